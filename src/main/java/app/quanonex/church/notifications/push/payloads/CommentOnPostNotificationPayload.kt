/*
 * Payload for a comment on a post, carrying its group, post and comment, always typed
 * COMMENT_ON_POST.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class CommentOnPostNotificationPayload(
	val group: PushNotificationGroup,
	val post: PushNotificationPost,
	val comment: PushNotificationComment,
) : PushNotificationPayload(NotificationType.COMMENT_ON_POST)
