/*
 * Contract for fetching notifications, listing the unread ones and marking them as read;
 * setAccessToken is its only member that does not suspend.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.UnreadNotification

import okhttp3.ResponseBody

@Keep
interface NotificationsApi {
    suspend fun getNotifications(from: String?): NotificationsResponse

    suspend fun getUnreadNotifications(): List<UnreadNotification>

    suspend fun markAsRead(body: MarkAsReadBody?): ResponseBody

    /**
     * Takes a nullable token; null clears it.
     */
    fun setAccessToken(accessToken: String?)
}
