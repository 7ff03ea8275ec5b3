/*
 * Carries out the account session operations of sign-up, sign-in, password reset and change, token
 * refresh, sign-out and account deletion. Each one is a single Retrofit request to a v1/session
 * endpoint. Each public method builds its request body from its arguments and calls the nested Api
 * interface, created from the inherited retrofit instance. Methods that need an access token store
 * it on the shared authorizationInterceptor before the request and set it back to null in a
 * finally block.
 */
package app.quanonex.church.api.session

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.common.extension.android.languageTag
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

/**
 * The interceptor defaults to a new instance. That same object is handed to BackendClient and also
 * kept here, so a token set here is on the instance BackendClient received.
 */
@Keep
class SessionApiImpl(baseUrl: String, resources: Resources, private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()) :
    BackendClient(baseUrl, resources, authorizationInterceptor), SessionApi {
    /**
     * Created once per client from the inherited retrofit, and reused by every call below.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * The token is set right before the request and cleared in finally. It is cleared whether the
     * request returns or throws, so no later call finds the old token still set.
     */
    override suspend fun changePassword(accessToken: String, currentPassword: String, newPassword: String) = withExceptionHandler {
        try {
            authorizationInterceptor.accessToken = accessToken
            api.changePassword(ChangePasswordBody(currentPassword, newPassword))
        } finally {
            authorizationInterceptor.accessToken = null
        }
    }

    override suspend fun checkEmailAddress(emailAddress: String, applicationId: String): CheckEmailAddressResponse = withExceptionHandler {
        api.checkEmailAddress(CheckEmailAddressBody(emailAddress, applicationId))
    }

    /**
     * The body takes emailAddress before applicationId, the reverse of this method's parameter
     * order, so the arguments are reordered here.
     */
    override suspend fun confirmForgotPassword(confirmationCode: String, applicationId: String, emailAddress: String, newPassword: String) = withExceptionHandler {
        api.confirmForgotPassword(ConfirmForgotPasswordBody(confirmationCode, emailAddress, applicationId, newPassword))
    }

    override suspend fun confirmSignIn(body: ConfirmSignInBody): ConfirmSignInResponse = withExceptionHandler {
        api.confirmSignIn(body)
    }

    /**
     * Uses the same set-then-clear token steps as changePassword. Any exception from the request
     * reaches the caller after the token has been cleared.
     */
    override suspend fun deleteAccount(accessToken: String) {
        try {
            authorizationInterceptor.accessToken = accessToken
            api.deleteAccount()
        } finally {
            authorizationInterceptor.accessToken = null
        }
    }

    override suspend fun forgotPassword(emailAddress: String, applicationId: String) = withExceptionHandler {
        api.forgotPassword(ForgotPasswordBody(emailAddress, applicationId))
    }

    /**
     * Sends only the refresh token, so no access token is set on the interceptor.
     */
    override suspend fun refreshAccessToken(refreshToken: String): RefreshAccessTokenResponse = withExceptionHandler {
        api.refreshAccessToken(RefreshAccessTokenBody(refreshToken))
    }

    override suspend fun resendConfirmationCode(emailAddress: String, applicationId: String) = withExceptionHandler {
        api.resendConfirmationCode(ResendConfirmationCodeBody(emailAddress, applicationId))
    }

    override suspend fun signIn(emailAddress: String, password: String, applicationId: String): SignInResponse = withExceptionHandler {
        api.signIn(SignInBody(emailAddress, password, applicationId))
    }

    override suspend fun signOut(accessToken: String) = withExceptionHandler {
        try {
            authorizationInterceptor.accessToken = accessToken
            api.signOut()
        } finally {
            authorizationInterceptor.accessToken = null
        }
    }

    /**
     * The language tag comes from the Resources passed to this call, not from the one given to the
     * constructor.
     */
    override suspend fun signUp(emailAddress: String, password: String, applicationId: String, resources: Resources) = withExceptionHandler {
        api.signUp(SignUpBody(emailAddress, password, applicationId, resources.languageTag))
    }

    /**
     * Paths are relative to baseUrl. Methods without a return type return Unit, so any response
     * body is not read.
     */
    interface Api {
        @POST("v1/session/changepassword")
        suspend fun changePassword(@Body changePasswordBody: ChangePasswordBody)

        @POST("v1/session/checkemailaddress")
        suspend fun checkEmailAddress(@Body checkEmailAddressBody: CheckEmailAddressBody): CheckEmailAddressResponse

        @POST("v1/session/forgotpassword/confirm")
        suspend fun confirmForgotPassword(@Body confirmForgotPasswordBody: ConfirmForgotPasswordBody)

        @POST("v1/session/signin/confirm")
        suspend fun confirmSignIn(@Body body: ConfirmSignInBody): ConfirmSignInResponse

        /**
         * Sends no body; the account is identified only through the access token set by
         * deleteAccount.
         */
        @DELETE("v1/session/account")
        suspend fun deleteAccount()

        @POST("v1/session/forgotpassword")
        suspend fun forgotPassword(@Body forgotPasswordBody: ForgotPasswordBody)

        @POST("v1/session/accesstoken")
        suspend fun refreshAccessToken(@Body refreshAccessTokenBody: RefreshAccessTokenBody): RefreshAccessTokenResponse

        @POST("v1/session/signup/resendconfirmationcode")
        suspend fun resendConfirmationCode(@Body resendConfirmationCodeBody: ResendConfirmationCodeBody)

        @POST("v1/session/signin")
        suspend fun signIn(@Body signInBody: SignInBody): SignInResponse

        /**
         * Sends no body and depends on the token that signOut set.
         */
        @POST("v1/session/signout")
        suspend fun signOut()

        @POST("v1/session/signup")
        suspend fun signUp(@Body signUpBody: SignUpBody)
    }
}
