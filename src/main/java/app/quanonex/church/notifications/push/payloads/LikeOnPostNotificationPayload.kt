/*
 * Like-on-post payload whose notificationType defaults to POST_LIKED, though any value passed in
 * replaces it and reaches the base constructor.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.model.LikeType
import app.quanonex.church.notifications.NotificationType

data class LikeOnPostNotificationPayload(
	val groupId: String,
	val postId: String,
	val likeType: LikeType,
	val likeCreator: LikeCreator,
	override val notificationType: NotificationType = NotificationType.POST_LIKED,
) : PushNotificationPayload(notificationType)
