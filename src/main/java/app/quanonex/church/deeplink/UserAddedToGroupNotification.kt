/*
 * Deep link wrapping the payload of an added-to-group notification.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload

class UserAddedToGroupNotification(
    val payload: UserAddedToGroupNotificationPayload
) : DeepLink()
