/*
 * Describes one entry of the notification centre, with optional links to a group, post or comment.
 */
package app.quanonex.church.notifications

import app.quanonex.church.model.Image

import org.joda.time.DateTime

/**
 * An entry of the notification centre. group and post are what it is about, if anything; date is
 * set once it has been read.
 */
data class Notification(
    val id: String,
    val type: NotificationType,
    val createdAt: DateTime,
    val group: Group? = null,
    val post: Post? = null,
    val commentId: String? = null,
    val homeGroupId: String? = null,
    val postIdOfFirstPostInHomeGroup: String? = null,
    val date: DateTime? = null,
) {
    /**
     * Its name fills the message template of a row.
     */
    data class Group(val id: String, val name: String, val image: Image? = null)

    data class Post(val id: String)
}

/**
 * Unread entries are drawn activated in the notification centre.
 */
val Notification.isRead: Boolean get() = date != null
