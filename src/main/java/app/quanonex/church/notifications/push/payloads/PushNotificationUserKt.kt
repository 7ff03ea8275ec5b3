/*
 * Name joins first and last name with one space; notificationId is _id.hashCode().
 */
@file:JvmName("PushNotificationUserKt")

package app.quanonex.church.notifications.push.payloads

val PushNotificationUser.name: String get() = "$firstName $lastName"
val PushNotificationUser.notificationId: Int get() = this._id.hashCode()
