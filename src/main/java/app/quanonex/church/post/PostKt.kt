/*
 * Derives what the feed needs from a Post: the shared post, which kinds of content it has, its
 * read state, the creator name and message to display, and updates of the group it shares.
 * Creating a concept post makes a local Post with a random UUID id, isConcept set and the device's
 * media, ready to be uploaded later.
 */
@file:JvmName("PostKt")

package app.quanonex.church.post

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.model.Church
import app.quanonex.church.model.firstPostInHomeGroupMessage
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.PostFundraiser

/**
 * Only the first element counts; it is null when nothing is shared.
 */
val Post.sharedPost: Post? get() = sharedPosts.firstOrNull()

/**
 * Uploaded media first, then the ones still on the device.
 */
val Post.imagesAndVideos: List<ImageOrVideo> get() = images + videos + localImages + localVideos

val Post.hasImagesAndVideos: Boolean get() = imagesAndVideos.isNotEmpty()
/**
 * Counts PDFs still on the device, so a concept post with only local PDFs already has PDFs.
 */
val Post.hasPdfs: Boolean get() = pdfs.isNotEmpty() || localPdfs.isNotEmpty()
val Post.hasLinkPreviews: Boolean get() = linkPreviews.isNotEmpty()
val Post.hasFundraiser: Boolean get() = fundraiser != null

/**
 * A giving post without a fundraiser asks to give to the charities.
 */
val Post.hasCharities: Boolean get() = contentType == PostContentType.GIVING && fundraiser == null
/**
 * Depends on the id only, so it is true even while sharedPosts is still empty.
 */
val Post.hasSharedPost: Boolean get() = sharedPostId != null
val Post.hasSharedGroup: Boolean get() = sharedGroupId != null

/**
 * A published post that is being edited; it is updated, not created.
 */
val Post.isExistingButEditingPost: Boolean get() = !isConcept && isEditing

/**
 * The post counts as read once no "post placed in group" notification points at it.
 */
val Post.isRead: Boolean get() = postPlacedInGroupNotificationId == null

/**
 * A missing creator means the author is gone; user posts say deleted user, others deleted source.
 */
fun Post.creatorName(context: Context): String = creatorName ?: context.getString(
    if (type == PostType.USER) R.string.deleted_user else R.string.deleted_source
)

/**
 * The text shown for a post: the first post of the home group is the welcome message of the church.
 */
fun Post.message(context: Context, church: Church): String? =
    if (isFirstInGroup && isInHomeGroup) church.appType.firstPostInHomeGroupMessage(context, groupName) else message

/**
 * Updates the group shared by this post or by the post it shares: its loading state, its member
 * state, its data, or drops it when the group was deleted. Null arguments keep what is there.
 */
fun Post.Companion.updateSharedGroup(
    post: Post,
    hasAppFeedback: Boolean? = null,
    isRequestingOrWithdrawingAccess: Boolean? = null,
    isSharedGroupDeleted: Boolean = false,
    groupMemberState: GroupMemberState? = null,
    sharedGroup: Group? = null,
): Post {
    // Deletion always wins and gives null. Otherwise new group data replaces the current group,
    // and the flags are applied on top. If neither exists, the result stays null.
    val update = { current: SharedGroup? ->
        if (isSharedGroupDeleted) null
        else (sharedGroup?.toSharedGroup() ?: current)?.let {
            // isLoading takes hasAppFeedback first, then isRequestingOrWithdrawingAccess, then the
            // old value. E.g. false and true give false.
            it.copy(
                isLoading = hasAppFeedback ?: isRequestingOrWithdrawingAccess ?: it.isLoading,
                groupMemberState = groupMemberState ?: it.groupMemberState,
            )
        }
    }
    val sharedPost = post.sharedPost
    // The update goes to the shared post's group only when the post itself shares no group but
    // does share a post. A post with sharedGroupId "g" updates its own group.
    return if (post.sharedGroupId == null && sharedPost != null) {
        post.copy(sharedPosts = listOf(sharedPost.copy(sharedGroup = update(sharedPost.sharedGroup))))
    } else {
        post.copy(sharedGroup = update(post.sharedGroup))
    }
}

/**
 * A post made on this device that is not uploaded yet.
 */
fun createConceptPost(
    group: Group,
    userId: String,
    userName: String,
    userImage: Image?,
    fundraiser: PostFundraiser?,
    sharedPost: Post?,
    sharedGroup: SharedGroup?,
    contentType: PostContentType,
    message: String?,
    linkPreviews: List<LinkPreview>,
    localVideos: List<LocalVideo>,
    localImages: List<LocalImage>,
    localPdfs: List<LocalPdf>,
) = Post(
    id = java.util.UUID.randomUUID().toString(),
    groupId = group._id,
    groupName = group.name,
    contentType = contentType,
    creatorId = userId,
    creatorName = userName,
    creatorImage = userImage,
    message = message,
    linkPreviews = linkPreviews,
    fundraiser = fundraiser,
    sharedPostId = sharedPost?.id,
    sharedPosts = listOfNotNull(sharedPost),
    sharedGroupId = sharedGroup?.id,
    sharedGroup = sharedGroup,
    isConcept = true,
    localImages = localImages,
    localVideos = localVideos,
    localPdfs = localPdfs,
)
