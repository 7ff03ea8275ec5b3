package app.quanonex.church.model

import app.quanonex.church.user.MinimalUser

/**
 * A comment on a post; creator is null once the author is deleted, editedAt is set after an edit.
 */
data class Comment(
    val _id: String,
    val postId: String,
    val message: String,
    val creator: MinimalUser? = null,
    val createdAt: String,
    val editedAt: String? = null,
)
