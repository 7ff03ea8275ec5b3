/*
 * Request body for editing a comment, carrying only the new message.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep

@Keep
data class UpdateCommentBody(val message: String)
