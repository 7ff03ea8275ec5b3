/*
 * Implements NotificationsApi over Retrofit: each public method calls the matching endpoint in the
 * nested Api interface, wrapped in BackendClient's withExceptionHandler. The same
 * AuthorizationInterceptor instance is passed to the superclass and also kept here. Because of
 * that, setAccessToken changes the token on the very interceptor the superclass was built with.
 */
package app.quanonex.church.api.notification

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.notifications.UnreadNotification

import retrofit2.http.PATCH

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
class NotificationsApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), NotificationsApi {
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    /**
     * from is sent as the from query parameter; Retrofit leaves out a query parameter whose value
     * is null.
     */
    override suspend fun getNotifications(from: String?): NotificationsResponse {
        return withExceptionHandler { api.getNotifications(from) }
    }

    override suspend fun getUnreadNotifications(): List<UnreadNotification> {
        return withExceptionHandler { api.getUnreadNotifications() }
    }

    override suspend fun markAsRead(body: MarkAsReadBody?): ResponseBody {
        return withExceptionHandler { api.markNotificationsAsRead(body) }
    }

    interface Api {
        @GET("v2/notifications")
        suspend fun getNotifications(@Query("from") from: String?): NotificationsResponse

        @GET("v1/notifications/unread")
        suspend fun getUnreadNotifications(): List<UnreadNotification>

        /**
         * The body, which may be null, is sent with a PATCH request, and the raw ResponseBody is
         * returned to the caller without parsing.
         */
        @PATCH("v1/notifications/markasread")
        suspend fun markNotificationsAsRead(@Body body: MarkAsReadBody?): ResponseBody
    }

    /**
     * The superclass constructor has already run when this initialiser executes, so retrofit is
     * read once per instance.
     */
    private val api: Api = retrofit.create(Api::class.java)
}
