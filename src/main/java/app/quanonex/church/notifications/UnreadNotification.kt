/*
 * Holds an unread notification's id, its type, and its optional group and post ids.
 */
package app.quanonex.church.notifications

data class UnreadNotification(
    val id: String,
    val type: NotificationType,
    val groupId: String?,
    val postId: String?
)
