/*
 * Models a post in a group feed, with the server's fields plus state that exists only on the
 * device while a concept post is compressed and uploaded. Moshi skips the fields marked ignore, so
 * they are never written into JSON, and posts parsed from JSON get their defaults (not a concept,
 * no local media, no progress, no exception). Copies made with copy carry the upload state forward
 * as the upload proceeds. A shared post is nested as another Post in sharedPosts.
 */
package app.quanonex.church.post

import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video

import com.squareup.moshi.Json

/**
 * A post as the server sends it. A concept post is one the device has not uploaded yet (or
 * failed to upload, see exception); the fields marked ignore live only on the device.
 */
data class Post(
    val id: String,
    val groupId: String,
    val groupName: String = "",
    val type: PostType = PostType.USER,
    val contentType: PostContentType = PostContentType.NORMAL,
    val creatorId: String? = null,
    val creatorName: String? = null,
    val creatorImage: Image? = null,
    val createdAt: String = "",
    val message: String? = null,
    val images: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    val pdfs: List<RemotePdf> = emptyList(),
    val linkPreviews: List<LinkPreview> = emptyList(),
    val fundraiser: PostFundraiser? = null,
    val sharedPostId: String? = null,
    val sharedPosts: List<Post> = emptyList(),
    val sharedGroupId: String? = null,
    val sharedGroup: SharedGroup? = null,
    val isInHomeGroup: Boolean = false,
    val isFirstInGroup: Boolean = false,
    val canEdit: Boolean = false,
    val numberOfComments: Int = 0,
    val likes: PostLikeInfo? = null,
    val postPlacedInGroupNotificationId: String? = null,
    @Json(ignore = true)
    val isConcept: Boolean = false,
    @Json(ignore = true)
    val isEditing: Boolean = false,
    @Json(ignore = true)
    val isLoadingIndicator: Boolean = false,
    @Json(ignore = true)
    val localImages: List<LocalImage> = emptyList(),
    @Json(ignore = true)
    val localVideos: List<LocalVideo> = emptyList(),
    @Json(ignore = true)
    val localPdfs: List<LocalPdf> = emptyList(),
    @Json(ignore = true)
    val compressProgressByMedia: Map<Media, Int> = emptyMap(),
    @Json(ignore = true)
    val uploadProgress: Int = 0,
    @Json(ignore = true)
    val exception: Exception? = null,
) {
    // Compression progress is kept apart in compressProgressByMedia, so this stays false until the
    // upload itself reports more than 0 percent.
    val hasStartedUploading: Boolean
        get() = uploadProgress > 0

    // Empty, but needed so that extension functions such as updateSharedGroup can be called as
    // Post.updateSharedGroup.
    companion object
}
