/*
 * Push payload telling the user that a group denied their access request.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserAccessDeniedToGroupNotificationPayload(
	val group: PushNotificationGroup,
) : PushNotificationPayload(NotificationType.USER_ACCESS_DENIED_TO_GROUP)
