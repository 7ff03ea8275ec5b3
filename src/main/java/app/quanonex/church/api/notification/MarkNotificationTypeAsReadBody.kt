/*
 * Selects notifications to mark read by type, optionally narrowed by groupId, postId and from.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.NotificationType

@Keep
class MarkNotificationTypeAsReadBody(
    val type: NotificationType,
    val groupId: String? = null,
    val postId: String? = null,
    val from: String? = null
)
