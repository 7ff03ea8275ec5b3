package app.quanonex.church.group.detail

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image

/**
 * What the group detail page opens with: the group itself or only its id (and image), optionally a
 * post to show, and how the page closes.
 */
data class GroupDetailParameters(
    val group: Group? = null,
    val groupId: String? = null,
    val postId: String? = null,
    val image: Image? = null,
    val closePageTransitionType: TransitionType? = null,
    val isFromPushNotification: Boolean = false,
    val canGoToGroupOnTimeline: Boolean = false,
)
