/*
 * Request body for markAsRead; every field has a default, so MarkAsReadBody() needs no arguments.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

@Keep
data class MarkAsReadBody(
    val isFromNotificationCenter: Boolean = false,
    val notificationIds: List<String> = emptyList(),
    val notifications: List<MarkNotificationTypeAsReadBody> = emptyList()
)
