/*
 * Joins first and last name with one space, so "A" and "B" give "A B".
 */
@file:JvmName("LikeOnPostNotificationPayloadKt")

package app.quanonex.church.notifications.push.payloads

fun LikeCreator.getName(): String {
	return "$firstName $lastName"
}
