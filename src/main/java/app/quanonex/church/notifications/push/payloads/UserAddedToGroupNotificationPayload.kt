/*
 * Push payload telling the user that someone added them to a group.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserAddedToGroupNotificationPayload(
	val group: PushNotificationGroup,
) : PushNotificationPayload(NotificationType.USER_ADDED_TO_GROUP)
