/*
 * Converts a like into a MinimalUser and gives the summary's like count as text.
 */
@file:JvmName("PostLikeKt")

package app.quanonex.church.post

import android.content.Context

import app.quanonex.church.user.MinimalUser

/**
 * Null for a like of a deleted user.
 */
fun PostLike.toMinimalUser(): MinimalUser? {
    // Only a missing userId gives null; missing names become empty strings.
    val userId = userId ?: return null
    return MinimalUser(
        id = userId,
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        image = image,
        functions = functions,
    )
}

/**
 * The text beside the like icons: the number of people who liked the post.
 */
fun PostLikeInfo.getLikeCountText(context: Context): String = totalLikeCount.toString()
