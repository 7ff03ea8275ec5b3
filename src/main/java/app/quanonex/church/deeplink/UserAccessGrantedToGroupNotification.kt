/*
 * Deep link wrapping the payload of a notification that access to a group was granted.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload

class UserAccessGrantedToGroupNotification(
    val payload: UserAccessGrantedToGroupNotificationPayload
) : DeepLink()
