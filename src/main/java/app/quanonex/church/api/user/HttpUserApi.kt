/*
 * Implements the user operations over HTTP with Retrofit. The nested Api interface declares the
 * REST endpoints, and a proxy created from the inherited retrofit instance implements them. Each
 * override wraps its call in withExceptionHandler, sometimes after building a request body or
 * unwrapping a response. The same interceptor instance is handed to BackendClient, so
 * setAccessToken changes the object that base class received.
 */
package app.quanonex.church.api.user

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.user.MinimalUser
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.File

/**
 * The interceptor is kept as a property as well as passed to the superclass, so both refer to one
 * instance; by default each client gets its own new AuthorizationInterceptor.
 */
@Keep
class HttpUserApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), UserApi {

    /**
     * Retrofit generates the implementation of these suspend functions, and each path is resolved
     * against the base URL given to BackendClient.
     */
    interface Api {
        /**
         * Sends a multipart PATCH with two parts; the form-data field names come from
         * createPartBody in the override, not from the annotations here.
         */
        @Multipart
        @PATCH("v1/users/{userId}/image")
        suspend fun updateImage(
            @Path("userId") userId: String,
            @Part fullSizeImage: MultipartBody.Part,
            @Part thumbnailImage: MultipartBody.Part
        ): Image

        @PATCH("v1/users/{userId}")
        suspend fun updateUser(
            @Path("userId") userId: String,
            @Body updateUserBody: UpdateUserBody
        ): SignedInUser

        @PATCH("v1/users/{userId}/mfasettings")
        suspend fun updateMFASettings(
            @Path("userId") userId: String,
            @Body updateMFASettingsBody: UpdateMFASettingsBody,
        ): SignedInUser

        @POST("v1/users/mfasettings/confirm")
        suspend fun confirmMFA(@Body body: ConfirmMFABody): SignedInUser

        @POST("v1/users/mfasettings/resendconfirmationcode")
        suspend fun resendMFAConfirmationCode()

        @POST("v1/users/mfasettings/softwaretoken/enable")
        suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse

        @POST("v1/users/mfasettings/softwaretoken/confirm")
        suspend fun confirmSoftwareToken(@Body confirmMFABody: ConfirmMFABody)

        @POST("v1/users/mfasettings/softwaretoken/disable")
        suspend fun disableSoftwareToken()

        /**
         * getSignedInUser and getUser hit the same path and differ only in the type the response
         * is deserialized into.
         */
        @GET("v1/users/{userId}")
        suspend fun getSignedInUser(@Path("userId") userId: String): SignedInUser

        @GET("v1/users/{userId}")
        suspend fun getUser(@Path("userId") userId: String): User

        /**
         * The flag is sent as a query parameter, so getUsers(true) requests
         * v2/users?isApproved=true.
         */
        @GET("v2/users")
        suspend fun getUsers(@Query("isApproved") isApproved: Boolean): List<MinimalUser>

        /**
         * Returns a wrapper object; the override below reduces it to its boolean field.
         */
        @GET("v1/admin/users/{userId}/hasbalance")
        suspend fun hasBalance(@Path("userId") userId: String): HasBalanceResponse

        @PATCH("v1/users/{userId}/approve")
        suspend fun approveUser(@Path("userId") userId: String)

        @PATCH("v1/users/{userId}/deny")
        suspend fun denyUser(@Path("userId") userId: String)

        @DELETE("v1/users/{userId}")
        suspend fun deleteUser(@Path("userId") userId: String)
    }

    /**
     * Created once per client; retrofit is already set because the BackendClient constructor runs
     * before this initializer.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * Both parts are built from the same localImage, for the request body and for the file name,
     * and differ only in the source file and the form-data name.
     */
    override suspend fun updateImage(userId: String, localImage: LocalImage, fullSizeImage: File, thumbnailImage: File): Image = withExceptionHandler {
        val requestBodyImage = createRequestBody(localImage, fullSizeImage)
        val fullSizeImageBody = createPartBody(
            formDataName = "fullSizeImage",
            fileName = localImage.name,
            requestBodyImage
        )
        val requestBodyThumbnail = createRequestBody(localImage, thumbnailImage)
        val thumbnailImageBody = createPartBody(
            formDataName = "thumbnailImage",
            fileName = localImage.name,
            requestBodyThumbnail
        )
        // Both parts go in one request, so the upload either sends both images or neither.
        api.updateImage(userId, fullSizeImageBody, thumbnailImageBody)
    }

    /**
     * Converts the domain properties to the wire body before sending; the server's reply is
     * returned as the updated signed-in user.
     */
    override suspend fun updateUser(userId: String, updateUserProperties: UpdateUserProperties): SignedInUser = withExceptionHandler {
        val updateUserBody = updateUserProperties.toUpdateUserBody()
        api.updateUser(userId, updateUserBody)
    }

    override suspend fun updateMFASettings(userId: String, body: UpdateMFASettingsBody): SignedInUser = withExceptionHandler {
        api.updateMFASettings(userId, body)
    }

    override suspend fun confirmMFA(body: ConfirmMFABody): SignedInUser = withExceptionHandler {
        api.confirmMFA(body)
    }

    /**
     * The return type is inferred from withExceptionHandler wrapping a Unit-returning call.
     */
    override suspend fun resendMFAConfirmationCode() = withExceptionHandler {
        api.resendMFAConfirmationCode()
    }

    override suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse = withExceptionHandler {
        api.enableSoftwareToken()
    }

    override suspend fun confirmSoftwareToken(body: ConfirmMFABody) = withExceptionHandler {
        api.confirmSoftwareToken(body)
    }

    override suspend fun disableSoftwareToken() = withExceptionHandler {
        api.disableSoftwareToken()
    }

    override suspend fun getSignedInUser(userId: String): SignedInUser = withExceptionHandler {
        api.getSignedInUser(userId)
    }

    override suspend fun getUser(userId: String): User = withExceptionHandler {
        api.getUser(userId)
    }

    override suspend fun getUsers(isApproved: Boolean): List<MinimalUser> = withExceptionHandler {
        api.getUsers(isApproved)
    }

    /**
     * Unwraps the response so callers get a plain Boolean rather than the HasBalanceResponse
     * wrapper.
     */
    override suspend fun hasBalance(userId: String): Boolean = withExceptionHandler {
        api.hasBalance(userId).hasBalance
    }

    override suspend fun approveUser(userId: String) = withExceptionHandler {
        api.approveUser(userId)
    }

    override suspend fun denyUser(userId: String) = withExceptionHandler {
        api.denyUser(userId)
    }

    override suspend fun deleteUser(userId: String) = withExceptionHandler {
        api.deleteUser(userId)
    }

    /**
     * Writes the token, which may be null, onto the interceptor shared with BackendClient, so this
     * call affects requests made after it.
     */
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }
}
