/*
 * Implements the settings API through Retrofit. A nested interface maps a GET and a PUT on
 * v1/notificationsettings, and each public method runs its call inside the inherited
 * withExceptionHandler. setAccessToken writes the token onto the AuthorizationInterceptor instance
 * that was also handed to BackendClient.
 */
package app.quanonex.church.api.notificationsettings

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.NotificationSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

@Keep
class NotificationSettingsApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), NotificationSettingsApi {

    /**
     * This initializer runs after the BackendClient constructor, so the inherited retrofit is
     * already set up when the proxy is created.
     */
    private val api: Api = retrofit.create(Api::class.java)

    interface Api {
        @GET("v1/notificationsettings")
        suspend fun getNotificationSettings(): NotificationSettings

        @PUT("v1/notificationsettings")
        suspend fun updateNotificationSettings(@Body notificationSettings: NotificationSettings): NotificationSettings
    }

    override suspend fun getNotificationSettings(): NotificationSettings {
        return withExceptionHandler { api.getNotificationSettings() }
    }

    override suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): NotificationSettings {
        // Returns the settings parsed from the PUT response, not the object that was passed in.
        return withExceptionHandler { api.updateNotificationSettings(notificationSettings) }
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }
}
