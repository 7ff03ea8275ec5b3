package app.quanonex.church.post.creatoredit

import app.quanonex.church.model.Group
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.SharedGroup

/**
 * What the create or edit post page opens with: the post to edit, or the group, style and content
 * a new post starts with (a message, a fundraiser, a shared group or post).
 */
data class CreateOrEditPostParameters(
    val group: Group? = null,
    val post: Post? = null,
    val createPostStyle: CreatePostStyle? = null,
    val contentType: PostContentType? = null,
    val message: String? = null,
    val fundraiser: PostFundraiser? = null,
    val sharedGroup: SharedGroup? = null,
    val sharedPost: Post? = null,
)
