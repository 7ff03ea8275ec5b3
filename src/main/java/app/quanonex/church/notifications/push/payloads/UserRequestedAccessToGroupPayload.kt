package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * user asked for access to the group with groupId.
 */
data class UserRequestedAccessToGroupPayload(
	val groupId: String,
	val user: PushNotificationUser,
) : PushNotificationPayload(NotificationType.USER_REQUESTED_ACCESS_TO_GROUP)
