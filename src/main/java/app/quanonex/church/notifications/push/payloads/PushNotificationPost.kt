/*
 * Post data; creatorName shows a null creator as deleted, and message may be null.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.post.PostType

data class PushNotificationPost(
	val _id: String,
	val type: PostType,
	val creator: PushNotificationUser?,
	val message: String?,
)
