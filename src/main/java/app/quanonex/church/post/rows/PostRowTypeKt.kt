/*
 * Maps each post to exactly one row kind by testing its content in a fixed order.
 */
@file:JvmName("PostRowTypeKt")

package app.quanonex.church.post.rows

import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.hasCharities
import app.quanonex.church.post.hasFundraiser
import app.quanonex.church.post.hasImagesAndVideos
import app.quanonex.church.post.hasLinkPreviews
import app.quanonex.church.post.hasPdfs
import app.quanonex.church.post.hasSharedGroup
import app.quanonex.church.post.hasSharedPost

/**
 * The first matching branch wins, so the loading indicator is checked before any content. A post
 * with both images and a PDF gets IMAGES_AND_VIDEOS, and a post matching nothing falls back to
 * MESSAGE_ONLY.
 */
val Post.rowType: PostRowType get() = when {
    isLoadingIndicator -> PostRowType.LOADING
    hasImagesAndVideos -> PostRowType.IMAGES_AND_VIDEOS
    hasPdfs -> PostRowType.PDFS
    hasLinkPreviews -> PostRowType.LINK_PREVIEWS
    hasCharities -> PostRowType.CHARITIES
    hasFundraiser -> PostRowType.FUNDRAISER
    hasSharedPost -> PostRowType.SHARED_POST
    hasSharedGroup -> PostRowType.SHARED_GROUP
    contentType == PostContentType.DISCOVER_GROUPS -> PostRowType.SHARED_DISCOVER_GROUPS
    else -> PostRowType.MESSAGE_ONLY
}
