package app.quanonex.church.post.detail

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Group
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostType

/**
 * What the post detail page opens with: the post itself or only its id, its group, and whether to
 * open the comments, start a comment or highlight one.
 */
data class PostDetailParameters(
    val group: Group? = null,
    val groupId: String? = null,
    val post: Post? = null,
    val postId: String? = null,
    val postType: PostType? = null,
    val commentId: String? = null,
    val showComments: Boolean = false,
    val createComment: Boolean = false,
    val closePageTransitionType: TransitionType? = null,
    val isFromPushNotification: Boolean = false,
)

/** The id of a push notification about the group of the page, see PushNotificationGroup.notificationId. */
fun getGroupNotificationId(parameters: PostDetailParameters): Int? = (parameters.groupId ?: parameters.group?._id)?.hashCode()

/** The id of a push notification about the post of the page, see PushNotificationPost.notificationId. */
fun getPostNotificationId(parameters: PostDetailParameters): Int? = (parameters.postId ?: parameters.post?.id)?.hashCode()
