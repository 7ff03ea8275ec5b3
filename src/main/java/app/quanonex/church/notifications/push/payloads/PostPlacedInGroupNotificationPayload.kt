/*
 * Payload announcing a post placed in a group, always typed COMMENT_ON_POST's sibling
 * POST_PLACED_IN_GROUP.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class PostPlacedInGroupNotificationPayload(
	val post: PushNotificationPost,
	val group: PushNotificationGroup,
) : PushNotificationPayload(NotificationType.POST_PLACED_IN_GROUP)
