/*
 * Request body for reporting a post, with a reason and a post id.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

@Keep
internal data class CreateUGCReportPostBody(val reason: String, val postId: String)
