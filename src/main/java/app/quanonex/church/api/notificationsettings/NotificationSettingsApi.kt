/*
 * Declares suspending calls that read and replace notification settings, plus a plain setter for
 * the access token.
 */
package app.quanonex.church.api.notificationsettings

import androidx.annotation.Keep
import app.quanonex.church.model.NotificationSettings

@Keep
interface NotificationSettingsApi {

    suspend fun getNotificationSettings(): NotificationSettings

    suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): NotificationSettings

    fun setAccessToken(accessToken: String?)
}
