/*
 * Declares the account and session calls, all suspending, so they must be called from a coroutine.
 * Calls on an existing session take the access token, while calls made without a session take the
 * applicationId. Calls that yield data return one of the response classes; the others just
 * complete.
 */
package app.quanonex.church.api.session

import android.content.res.Resources

import androidx.annotation.Keep

@Keep
interface SessionApi {
    suspend fun changePassword(accessToken: String, currentPassword: String, newPassword: String)

    suspend fun checkEmailAddress(emailAddress: String, applicationId: String): CheckEmailAddressResponse

    suspend fun confirmForgotPassword(confirmationCode: String, applicationId: String, emailAddress: String, newPassword: String)

    suspend fun confirmSignIn(body: ConfirmSignInBody): ConfirmSignInResponse

    suspend fun deleteAccount(accessToken: String)

    suspend fun forgotPassword(emailAddress: String, applicationId: String)

    /**
     * The response carries no refresh token, only a new access token and its expiresIn.
     */
    suspend fun refreshAccessToken(refreshToken: String): RefreshAccessTokenResponse

    suspend fun resendConfirmationCode(emailAddress: String, applicationId: String)

    /**
     * Without two-step verification the response holds the session; with it, mfaSession and
     * mfaMethod, and confirmSignIn completes the sign-in.
     */
    suspend fun signIn(emailAddress: String, password: String, applicationId: String): SignInResponse

    suspend fun signOut(accessToken: String)

    suspend fun signUp(emailAddress: String, password: String, applicationId: String, resources: Resources)
}
