package app.quanonex.church.post

import app.quanonex.church.model.Image
import app.quanonex.church.model.LikeType

/**
 * One like of a post; the user fields are null once the user is deleted.
 */
data class PostLike(
    val type: LikeType,
    val userId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val image: Image? = null,
    val functions: List<String> = emptyList(),
)
