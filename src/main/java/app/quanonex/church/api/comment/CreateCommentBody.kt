/*
 * Request body for creating a comment, naming its target post.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep

@Keep
data class CreateCommentBody(
    val postId: String,
    val message: String
)
