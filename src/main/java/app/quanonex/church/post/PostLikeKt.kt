@file:JvmName("PostLikeKt")

package app.quanonex.church.post

import app.quanonex.church.user.MinimalUser

/**
 * Null for a like of a deleted user.
 */
fun PostLike.toMinimalUser(): MinimalUser? {
    val userId = userId ?: return null
    return MinimalUser(
        id = userId,
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        image = image,
        functions = functions,
    )
}
