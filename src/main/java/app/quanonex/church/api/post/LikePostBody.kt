/*
 * Wraps a single LikeType as the type field of a like request.
 */
package app.quanonex.church.api.post

import androidx.annotation.Keep
import app.quanonex.church.model.LikeType

@Keep
data class LikePostBody(val type: LikeType)
