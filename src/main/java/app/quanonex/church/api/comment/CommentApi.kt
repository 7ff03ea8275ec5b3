/*
 * Declares suspending create, list, update and delete operations for comments keyed by post or
 * comment ID, plus a plain access token setter.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep
import app.quanonex.church.model.Comment

@Keep
interface CommentApi {
    suspend fun createComment(postId: String, message: String): Comment
    suspend fun deleteComment(commentId: String)
    suspend fun getComments(postId: String): List<Comment>
    fun setAccessToken(accessToken: String?)
    suspend fun updateComment(commentId: String, message: String): Comment
}
