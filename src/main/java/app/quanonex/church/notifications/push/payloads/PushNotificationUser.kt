/*
 * User identity; the name and notificationId extensions derive from these fields.
 */
package app.quanonex.church.notifications.push.payloads

data class PushNotificationUser(
	val _id: String,
	val firstName: String,
	val lastName: String
)
