package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * The push message carries no payload for this type.
 */
class UserApprovedNotificationPayload : PushNotificationPayload(NotificationType.USER_APPROVED)
