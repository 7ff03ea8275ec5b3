/*
 * First and last name of whoever liked a post; getName joins them.
 */
package app.quanonex.church.notifications.push.payloads

data class LikeCreator(
	val firstName: String,
	val lastName: String,
)
