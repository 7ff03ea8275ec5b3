package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * user registered and waits to be approved.
 */
data class UserRegisteredNotificationPayload(
	val user: PushNotificationUser,
) : PushNotificationPayload(NotificationType.USER_REGISTERED)
