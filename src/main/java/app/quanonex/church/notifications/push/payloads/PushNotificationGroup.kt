/*
 * Group id and display name carried inside push payloads.
 */
package app.quanonex.church.notifications.push.payloads

data class PushNotificationGroup(
	val _id: String,
	val name: String,
)
