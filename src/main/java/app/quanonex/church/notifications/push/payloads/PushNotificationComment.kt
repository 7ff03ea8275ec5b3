/*
 * Comment data whose creatorName falls back to deleted_user when creator is null, and whose
 * notificationId is the String hash of _id.
 */
package app.quanonex.church.notifications.push.payloads

import android.content.Context

import app.quanonex.church.R

data class PushNotificationComment(
	val _id: String,
	val creator: PushNotificationUser?,
	val message: String,
) {
	fun creatorName(context: Context): String {
		return creator?.name
			?: context.getString(R.string.deleted_user)
	}

	val notificationId: Int
		get() = _id.hashCode()
}
