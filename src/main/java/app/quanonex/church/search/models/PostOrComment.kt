package app.quanonex.church.search.models

import app.quanonex.church.api.search.PostOrCommentType
import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.post.PostType

import org.joda.time.DateTime

/**
 * A post or comment that matched a search. For a comment, postId is the post it belongs to.
 */
data class PostOrComment(
    val id: String,
    val type: PostOrCommentType,
    val postId: String,
    val postType: PostType,
    val groupId: String,
    val groupName: String,
    val creatorName: String? = null,
    val message: String? = null,
    val images: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    val pdfs: List<RemotePdf> = emptyList(),
    val linkPreviews: List<LinkPreview> = emptyList(),
    val createdAt: DateTime,
)
