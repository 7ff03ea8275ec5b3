/*
 * Defines what the post detail screen and its controller exchange. The screen reads all post,
 * comment and permission state through DataSource whenever it redraws and forwards taps as
 * Delegate calls. The controller drives the screen through navigation calls and suspend
 * confirmations. A delete confirmation suspends its caller until a dialog button is pressed, so it
 * must be called from a coroutine.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.Church
import app.quanonex.church.model.Comment
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.user.MinimalUser

/**
 * Screen contract for one post with its comments: the view asks DataSource for state and reports
 * user actions to Delegate.
 */
interface PostDetailView : DonkeyView {

    /**
     * Queried afresh on each redraw, so the answers always reflect the controller's current state.
     */
    interface DataSource {
        /**
         * Controls whether the send button is enabled.
         */
        fun canCreateOrEditComment(): Boolean
        /**
         * Shows or hides edit and delete in the options menu, once a post is loaded and not
         * loading.
         */
        fun canEditOrDeletePost(): Boolean
        fun canReportUGC(): Boolean
        fun canShowOriginalPost(): Boolean
        fun church(): Church
        /**
         * The comment draft; the screen compares its field against this to tell user typing from
         * programmatic fills.
         */
        fun commentMessage(): String
        fun comments(): List<Comment>
        fun group(): Group?
        fun groupsWithPermissionToCreatePosts(): List<Group>
        /**
         * Id of the comment to scroll to; an id matching no comment scrolls nowhere.
         */
        fun highlightedCommentId(): String?
        fun isCreatingOrUpdatingComment(): Boolean
        fun isDeletingPost(): Boolean
        fun isEditingComment(): Boolean
        fun isKeyboardVisible(): Boolean
        /**
         * True with no post shows the full-page spinner; true with a post shows the
         * pull-to-refresh spinner.
         */
        fun isLoading(): Boolean
        fun isLoadingComments(): Boolean
        /**
         * Null until loaded; while null only the loading indicators are drawn.
         */
        fun post(): Post?
        fun postType(): PostType
        fun sharePostUrl(post: Post): String
    }

    /**
     * Every call reports a user gesture or a text change on the screen.
     */
    interface Delegate {
        fun onBackButtonClicked()
        fun onCancelEditCommentClicked()
        fun onCommentCreatorClicked(comment: Comment)
        fun onCommentMessageChanged(message: String)
        fun onCreateOrEditCommentButtonClicked()
        fun onCreatorInfoClicked()
        fun onDeleteCommentClicked(comment: Comment)
        fun onDeletePostButtonClicked()
        fun onEditCommentClicked(comment: Comment)
        fun onEditPostButtonClicked()
        fun onGiveToCharitiesButtonClicked()
        fun onGiveToFundraiserButtonClicked(fundraiser: PostFundraiser)
        fun onGroupNameClicked()
        /**
         * A null type removes the user's like.
         */
        fun onLikeButtonClicked(type: LikeType?)
        /**
         * Reached when a user in the likers sheet is tapped.
         */
        fun onLikeCreatorClicked(user: MinimalUser)
        fun onMediaButtonClicked(media: Media)
        fun onRefresh()
        fun onReportUGCButtonClicked()
        fun onSharePostCreatorInfoClicked(post: Post)
        fun onSharePostGroupNameClicked(post: Post)
        fun onSharePostInGroupClicked(group: Group, sharedPost: Post)
        fun onSharedDiscoverGroupsButtonClicked()
        fun onSharedGroupActionButtonClicked(sharedGroup: SharedGroup)
        fun onSharedGroupButtonClicked(sharedGroup: SharedGroup)
        fun onShowLikesButtonClicked()
        fun onShowMoreMediaButtonClicked(media: Media)
        fun onShowOriginalPostButtonClicked(post: Post)
        fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)
    }

    /**
     * Both must be assigned before the screen is created, since onCreate wires listeners to them.
     */
    var dataSource: DataSource
    var delegate: Delegate

    /**
     * The parameters the page was opened with; null when it was opened with a preparation handler.
     */
    val parameters: PostDetailParameters?

    /**
     * Suspends until the user answers; true means delete.
     */
    suspend fun confirmDeleteComment(): Boolean

    /**
     * Same contract as confirmDeleteComment; both show one shared dialog.
     */
    suspend fun confirmDeletePost(): Boolean

    /**
     * The null default lets callers omit the transition.
     */
    fun navigateBack(transitionType: TransitionType? = null)

    /**
     * Scrolls to the comments; with createComment the comment field gets the keyboard.
     */
    fun navigateToCommentsSections(createComment: Boolean)

    /**
     * The handler prepares the next page's controller; feed details open with a modal push.
     */
    fun navigateToFeedDetailPage(controllerPreparationHandler: ControllerPreparationHandler)

    fun navigateToPostDetailPage(controllerPreparationHandler: ControllerPreparationHandler)

    fun navigateToReportUGCPage(controllerPreparationHandler: ControllerPreparationHandler)

    /**
     * Shows the likers sheet with these likes.
     */
    fun notifyLikesUpdated(likes: List<PostLike>)
}
