package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.UnreadNotification

import okhttp3.ResponseBody

@Keep
interface NotificationsApi {
    suspend fun getNotifications(from: String?): NotificationsResponse

    suspend fun getUnReadNotifications(): List<UnreadNotification>

    suspend fun markAsRead(body: MarkAsReadBody?): ResponseBody

    /**
     * Takes a nullable token, unlike GroupsApi.setAccessToken, which requires one.
     */
    fun setAccessToken(accessToken: String?)
}
