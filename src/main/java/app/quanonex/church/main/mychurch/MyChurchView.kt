/*
 * Declares the contract for the church feed screen, which shows groups that each have their own
 * posts page. The screen reads what to show by calling its DataSource and reports user actions to
 * its Delegate. The notify and navigate methods are how the owner of both pushes updates and page
 * changes into the screen.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.post.Post
import app.quanonex.church.post.SharedGroup

interface MyChurchView : DonkeyView {

    /**
     * Callbacks from the screen to its owner. Where an action concerns a post, group, media item,
     * fundraiser, link preview or group view model, that object is passed along.
     */
    interface Delegate {
        /**
         * likeType is nullable, so implementations must accept a call that has no like type.
         */
        fun onLikeButtonClicked(post: Post, likeType: LikeType?)
        fun onGroupTitleClicked()
        fun onCommentsClicked(post: Post)
        fun onSearchButtonClicked()
        fun onNotificationCenterButtonClicked()
        fun onUserProfileButtonClicked()
        fun onPostSelected(post: Post)
        fun onPostRead(post: Post)
        fun onCreateCommentClicked(post: Post)
        fun onPostCreatorInfoClicked(post: Post)
        fun onRequestOrWithdrawAccessRequestButtonClicked(sharedGroup: SharedGroup)
        fun onSharedGroupButtonClicked(sharedGroup: SharedGroup)
        fun onDeletePostButtonClicked(post: Post)
        fun onEditPostButtonClicked(post: Post)
        fun onPostMediaButtonClicked(post: Post, media: Media)
        fun onTryAgainButtonClicked(post: Post)
        fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)
        fun onCreateGroupButtonClicked()
        fun onCreatePostButtonClicked()
        fun onCreatePostWithMediaButtonClicked()
        fun onCreatePostWithPdfButtonClicked()
        fun onDiscoverButtonClicked()
        fun onGiveToFundraiserButtonClicked(fundraiser: PostFundraiser)
        fun onLoadMorePosts(viewModel: GroupWithPostsViewModel)
        fun onGiveToCharitiesButtonClicked()
        fun onSharePostInGroupClicked(group: Group, post: Post)
        fun onViewModelSelected(groupViewModel: GroupWithPostsViewModel)
        fun onRefreshPosts(showLoader: Boolean)
    }

    /**
     * Read by the screen for what it shows. getGroupById and selectedViewModel are nullable, so
     * callers must handle a null result.
     */
    interface DataSource {
        fun getGroupById(groupId: String): Group?
        fun church(): Church
        fun selectedViewModel(): GroupWithPostsViewModel?
        fun viewModels(): List<GroupWithPostsViewModel>
        fun groupsWithPermissionToCreatePosts(): List<Group>
        fun sharePostUrl(post: Post): String
        fun isRead(post: Post): Boolean
        fun hasUnreadNotifications(): Boolean
        fun isLoadingGroups(): Boolean
        fun canSeeGroups(): Boolean
        fun canCreateGroups(): Boolean
    }

    /**
     * Neither property is nullable, so each implementation must hold a non-null value for both.
     */
    var dataSource: DataSource
    var delegate: Delegate
    /**
     * Redraws the posts page of the group with this id.
     */
    fun notifyPostsUpdated(groupId: String)
    fun notifyPostCreating()
    fun notifyUnreadPostsUpdated()
    /**
     * The handler is handed on as given to the detail page's controller.
     */
    fun navigateToFeedDetailPage(controllerPreparationHandler: ControllerPreparationHandler)
    fun navigateToNotificationCenterPage()
}
