/*
 * Display helpers for PushNotificationPost: a creator name with a fallback when creator is null,
 * and an Int id from the hash of _id.
 */
@file:JvmName("PostPlacedInGroupNotificationPayloadKt")

package app.quanonex.church.notifications.push.payloads

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.post.PostType

fun PushNotificationPost.creatorName(context: Context): String {
	// A null creator picks deleted_user for USER posts and deleted_source for every other
	// PostType.
	return creator?.name
		?: context.getString(
			if (type == PostType.USER) R.string.deleted_user
			else R.string.deleted_source
		)
}

val PushNotificationPost.notificationId: Int
	get() = _id.hashCode()
