package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * Base class for push notifications.
 * Every subtype needs to have a [NotificationType] assigned.
 */
sealed class PushNotificationPayload(
	open val notificationType: NotificationType
)
