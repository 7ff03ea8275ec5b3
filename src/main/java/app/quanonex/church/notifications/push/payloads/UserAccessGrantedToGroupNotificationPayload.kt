/*
 * Push payload telling the user that a group granted their access request.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserAccessGrantedToGroupNotificationPayload(
	val group: PushNotificationGroup,
) : PushNotificationPayload(NotificationType.USER_ACCESS_GRANTED_TO_GROUP)
