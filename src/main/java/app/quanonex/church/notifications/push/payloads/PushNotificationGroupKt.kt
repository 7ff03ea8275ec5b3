/*
 * Derives a group's notification Int from _id.hashCode(), so equal ids give equal Ints.
 */
@file:JvmName("PushNotificationGroupKt")

package app.quanonex.church.notifications.push.payloads

val PushNotificationGroup.notificationId: Int
	get() = _id.hashCode()
