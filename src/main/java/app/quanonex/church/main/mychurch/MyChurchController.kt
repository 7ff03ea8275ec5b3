/*
 * Keeps one GroupWithPostsViewModel per group and hands the list to the My Church view. Group,
 * post and notification observers are added when the view appears and removed when it disappears.
 * A group change rebuilds the whole list through mapGroupsToViewModels, a post change replaces
 * only that group's posts, and view callbacks navigate, call a repository or move the selection.
 * The selected group id is read and written through the group repository. Selecting a group that
 * has never been fetched starts its first page load. Written posts are compressed and uploaded
 * here, and their progress and failures are reported back through the post repository.
 */
package app.quanonex.church.main.mychurch

import android.net.Uri
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.common.extension.donkey.homeGroup
import app.quanonex.church.common.extension.donkey.myChurchGroup
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.donkey.CacheType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.MainView
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.creatoredit.CreatePostStyle
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.detail.UserDetailParameters
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

/**
 * The My Church tab: one page of posts per group of the user (with My Church, all posts, first),
 * newest first and loaded page by page. It also uploads the posts written on the create post page.
 */
class MyChurchController(
    internal val view: MyChurchView,
    private val church: Church,
    private val shareUrlBuilder: ShareUrlBuilder,
    internal val groupRepository: GroupRepository,
    internal val postRepository: PostRepository,
    private val notificationRepository: NotificationRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val pdfRepository: PdfRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    MyChurchView.DataSource,
    MyChurchView.Delegate,
    GroupRepository.Observer,
    PostRepository.Observer,
    NotificationRepository.Observer {

    // The group and post observers run on background threads, so every method that rebuilds this
    // list is synchronized: a rebuild that read the posts before a refresh stored them can't
    // overwrite the refreshed page.
    private var viewModels: List<GroupWithPostsViewModel> = listOf()

    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * Stored in the group repository rather than here, so every holder of that repository sees the
     * same selection.
     */
    private var selectedGroupId: String?
        get() = groupRepository.selectedMyChurchGroupId
        set(value) { groupRepository.selectedMyChurchGroupId = value }

    /**
     * With a single group the My Church page (all posts) would repeat it, so only that group is
     * shown; otherwise My Church comes first and is the default.
     */
    private val hasOnlyOneGroup: Boolean get() = groupRepository.myGroupsWithoutMyChurch.size == 1

    private val groups: List<Group>
        get() = if (hasOnlyOneGroup) groupRepository.myGroupsWithoutMyChurch else groupRepository.myGroupsWithMyChurch

    /**
     * Example: with exactly one group, this is the home group if that group is one, otherwise that
     * same group; with several groups it is the My Church group, which can be null.
     */
    private val defaultSelectedGroup: Group?
        get() = if (hasOnlyOneGroup) groups.homeGroup ?: groups.firstOrNull() else groups.myChurchGroup

    /**
     * Null when no view model matches, for example before the first mapping or while the selected
     * id is still unset.
     */
    private val selectedViewModel: GroupWithPostsViewModel?
        get() = viewModels.find { it.group._id == selectedGroupId }

    // region Private Functions

    /**
     * Concepts come first, then the posts newest first; a loading row closes the list while the
     * next page loads.
     */
    private fun postsOf(group: Group): List<Post> {
        // Example: a concept A and posts B at 10:00 and C at 12:00, while loading, give [A, C, B,
        // loading row]. An empty list never gets a loading row, and the id loading_<group id>
        // keeps each group's row distinct.
        val information = postRepository.getPostsInformation(group._id)
        val posts = information.posts.filter { it.isConcept } +
            information.posts.filterNot { it.isConcept }.sortedByDescending { it.createdAt }
        return if (information.isLoading && posts.isNotEmpty()) {
            posts + Post(id = "loading_${group._id}", groupId = group._id, isLoadingIndicator = true)
        } else posts
    }

    @Synchronized
    private fun mapGroupsToViewModels() {
        // Without any group nothing is rebuilt and the current view models stay.
        val home = groups.homeGroup ?: groups.firstOrNull() ?: return
        var selectedId = selectedGroupId
        // The default replaces a missing selection, or one that points at a group no longer
        // listed. While groups are still loading, an unknown id is kept until loading ends.
        if (selectedId == null || (!groupRepository.isLoadingGroups && groups.none { it._id == selectedId })) {
            selectedId = defaultSelectedGroup?._id
        }
        selectedGroupId = selectedId

        viewModels = groups.map { group ->
            val posts = postsOf(group)
            // The first entry that is neither a concept nor the loading row is the newest real
            // post, because postsOf puts concepts first and then sorts newest first.
            val newestPost = posts.firstOrNull { !it.isConcept && !it.isLoadingIndicator }
            // isRefreshing is carried over from the previous view model for the same group, so a
            // rebuild during pull-to-refresh keeps the spinner. canCreatePosts needs post rights
            // in at least one group, and then My Church always allows posting. For hasNewerPosts,
            // shown newest 09:00 and a group date of 10:00 give true; an unparsable date gives
            // false.
            GroupWithPostsViewModel(
                group = group,
                homeGroup = home,
                posts = posts,
                canCreatePosts = groupRepository.myGroupsWithPermissionToCreatePosts.isNotEmpty() &&
                    (group.isMyChurch || group.canCreatePosts),
                // The group has a post newer than the newest one shown, e.g. placed by someone else.
                hasNewerPosts = newestPost != null && newestPost.createdAt.toDateTime()?.let { group.mostRecentPostDate?.isAfter(it) } == true,
                isDefaultGroup = group._id == defaultSelectedGroup?._id,
                isRefreshing = viewModels.find { it.group._id == group._id }?.isRefreshing ?: false,
                isSelected = group._id == selectedId,
            )
        }
        // The view is told before any load starts, so the new selection shows before its posts
        // arrive.
        view.notifyDataChanged()

        // Only the selected group loads on demand; the other groups wait until they are selected.
        selectedViewModel?.let { if (!it.hasFetchedPostsAtLeastOneTime) loadPosts(it) }
    }

    private fun loadPosts(viewModel: GroupWithPostsViewModel, refresh: Boolean = false) {
        // A refresh passes no start date and marks pull-to-refresh; a normal load continues from
        // the view model's lastCreatedAt. onlyGetNewItems is always false from here.
        postRepository.loadPostsIfNeeded(
            group = viewModel.group,
            homeGroup = viewModel.homeGroup,
            fromDateTime = if (refresh) null else viewModel.lastCreatedAt,
            pulledToRefresh = refresh,
            onlyGetNewItems = false,
            pdfUri = view::pdfUri
        )
    }

    @Synchronized
    private fun refresh(showLoader: Boolean) {
        // Only the selected group's flag changes; the === check finds the exact instance read
        // above. The spinner ends when onPostsUpdated sets isRefreshing back to false.
        selectedViewModel?.let { selected ->
            viewModels = viewModels.map { if (it === selected) it.copy(isRefreshing = showLoader) else it }
            view.notifyDataChanged()
            loadPosts(selected, refresh = true)
        }
        // Groups are reloaded on every refresh, even when no group is selected.
        launchWithSupervisorScope(Dispatchers.IO) { groupRepository.loadGroupsIfAllowed() }
    }

    /**
     * Compresses the media of a written post and uploads it; a failure is kept on the post, which
     * then offers to try again.
     */
    private fun uploadPost(post: Post) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The Ref gives the progress handler and the catch block one shared holder for the
            // post. Clearing the exception means a retry starts without the earlier failure.
            val updatedPost = Ref.ObjectRef<Post>().apply { element = post.copy(exception = null) }
            val onProgress = CompressProgressUpdatedHandler(updatedPost, this@MyChurchController)
            try {
                // Publishes the post without its error before compression begins.
                postRepository.notifyPostUpdated(updatedPost.element)
                val images = view.localImagesToFiles(CacheType.POST_MEDIA, post.localImages, onProgress)
                val videos = view.localVideosToFiles(CacheType.POST_MEDIA, post.localVideos, onProgress)
                val pdfs = view.localPdfsToFiles(CacheType.POST_MEDIA, post.localPdfs, onProgress)
                // Images, then videos, then PDFs are converted in turn; this call marks the switch
                // from compressing to uploading.
                view.notifyPostCreating()
                // Any PDF the view can't resolve gets Uri.EMPTY.
                postRepository.createOrEditPost(updatedPost.element, images, videos, pdfs) { view.pdfUri(it) ?: Uri.EMPTY }
                groupRepository.loadGroupsIfAllowed()
            } catch (exception: Exception) {
                // The stored copy keeps the exception and resets uploadProgress to 0, and
                // onTryAgainButtonClicked passes it back to uploadPost.
                postRepository.notifyPostUpdated(updatedPost.element.copy(exception = exception, uploadProgress = 0))
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * My Church is never among these groups, so a My Church post gets a null group.
     */
    private fun groupOf(post: Post) = groupRepository.myGroupsWithoutMyChurch.find { it._id == post.groupId }

    private fun navigateToCreatePostPage(style: CreatePostStyle) {
        // The selected group is passed only when the user may post in it and it isn't My Church;
        // otherwise the create page opens without a group.
        val group = selectedViewModel?.group?.takeIf { it.canCreatePosts && !it.isMyChurch }
        view.navigateToCreateOrEditPostPage(CreateOrEditPostParameters(group = group, createPostStyle = style))
    }

    private fun navigateToGroupDetailPageIfPossible(group: Group?, groupId: String? = group?._id) {
        // My Church, the home group and a missing id have no detail page. group can be null while
        // an id is known, as with a shared group that isn't one of the user's.
        if (groupId == null || group?.isMyChurch == true || group?.isHome == true) return
        view.navigateToGroupDetailPage(GroupDetailParameters(group = group, groupId = groupId), TransitionType.MODAL_PUSH)
    }

    private fun navigateToPostDetailPage(post: Post, showComments: Boolean = false, createComment: Boolean = false) {
        view.navigateToPostDetailPage(
            PostDetailParameters(
                group = groupOf(post),
                groupId = post.groupId,
                post = post,
                postId = post.id,
                showComments = showComments,
                createComment = createComment,
            ),
            TransitionType.PUSH
        )
    }

    private fun navigateToTab(tab: MainView.Tab) {
        // The tab switches by setting the active tab in the deep link repository; this controller
        // never calls MainView itself.
        deepLinkRepository.activeTab = tab
    }

    // endregion

    // region DataSource

    override fun getGroupById(groupId: String): Group? = groupRepository.myGroupsWithMyChurch.find { it._id == groupId }
    override fun church() = church
    override fun selectedViewModel() = selectedViewModel
    override fun viewModels() = viewModels
    override fun groupsWithPermissionToCreatePosts() = groupRepository.myGroupsWithPermissionToCreatePosts
    override fun sharePostUrl(post: Post) = shareUrlBuilder.postUrl(post.groupId, post.id)
    override fun isRead(post: Post) = notificationRepository.isRead(post)
    override fun hasUnreadNotifications() = notificationRepository.hasUnreadNotifications
    override fun isLoadingGroups() = groupRepository.isLoadingGroups
    override fun canSeeGroups() = sessionRepository.canSeeGroups
    override fun canCreateGroups() = church.canCreateGroups

    // endregion

    // region Delegate

    override fun onLikeButtonClicked(post: Post, likeType: LikeType?) {
        // A failed like is shown through onErrorOccurred; nothing else is rolled back here.
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                postRepository.likePost(post, likeType)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    override fun onGroupTitleClicked() = navigateToGroupDetailPageIfPossible(selectedViewModel?.group)
    override fun onCommentsClicked(post: Post) = navigateToPostDetailPage(post, showComments = true)
    override fun onSearchButtonClicked() = view.navigateToSearchPage(TransitionType.MODAL_PUSH)
    override fun onNotificationCenterButtonClicked() = view.navigateToNotificationCenterPage()
    override fun onUserProfileButtonClicked() = view.navigateToUserProfilePage()
    override fun onPostSelected(post: Post) = navigateToPostDetailPage(post)
    override fun onPostRead(post: Post) = notificationRepository.markPostAsReadIfNeeded(post)
    override fun onCreateCommentClicked(post: Post) = navigateToPostDetailPage(post, createComment = true)

    override fun onPostCreatorInfoClicked(post: Post) {
        when (post.type) {
            PostType.USER -> post.creatorId?.let {
                view.navigateToUserDetailPage(UserDetailParameters(userId = it), TransitionType.MODAL_PUSH)
            }
            PostType.GROUP -> navigateToGroupDetailPageIfPossible(groupOf(post), post.groupId)
            // FEED posts open the feed detail page, and NavigateToFeedDetailAction prepares its
            // controller from the post.
            PostType.FEED -> view.navigateToFeedDetailPage { NavigateToFeedDetailAction(post)(it as FeedDetailController) }
            else -> Unit
        }
    }

    override fun onRequestOrWithdrawAccessRequestButtonClicked(sharedGroup: SharedGroup) {
        launchWithSupervisorScope(Dispatchers.Main) { requestOrWithdrawAccess(sharedGroup) }
    }

    override fun onSharedGroupButtonClicked(sharedGroup: SharedGroup) =
        navigateToGroupDetailPageIfPossible(groupRepository.myGroupsWithoutMyChurch.find { it._id == sharedGroup.id }, sharedGroup.id)

    override fun onDeletePostButtonClicked(post: Post) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                postRepository.deletePost(post)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    override fun onEditPostButtonClicked(post: Post) =
        view.navigateToCreateOrEditPostPage(CreateOrEditPostParameters(group = groupOf(post), post = post))

    override fun onPostMediaButtonClicked(post: Post, media: Media) {
        // PDFs are opened or downloaded through the PDF repository. Images and videos open the
        // gallery at the tapped item, with all images listed before the videos.
        if (media is RemotePdf) {
            launchWithSupervisorScope { pdfRepository.downloadOrOpenPdf(view, media) }
        } else {
            val mediaItems = post.images + post.videos
            view.navigateToFullscreenMediaGalleryPage(
                FullScreenMediaGalleryParameters(mediaItems.toFullscreenMediaItems(), mediaItems.indexOf(media))
            )
        }
    }

    override fun onTryAgainButtonClicked(post: Post) = uploadPost(post)
    override fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) = view.openUrl(linkPreviewResponse.url)
    override fun onCreateGroupButtonClicked() = view.navigateToCreateGroupPage()
    override fun onCreatePostButtonClicked() = navigateToCreatePostPage(CreatePostStyle.NORMAL)
    override fun onCreatePostWithMediaButtonClicked() = navigateToCreatePostPage(CreatePostStyle.WITH_MEDIA)
    override fun onCreatePostWithPdfButtonClicked() = navigateToCreatePostPage(CreatePostStyle.WITH_PDF)
    override fun onDiscoverButtonClicked() = navigateToTab(MainView.Tab.DISCOVER)

    override fun onGiveToFundraiserButtonClicked(fundraiser: PostFundraiser) {
        // The deep link is stored before the tab switch, so it is already set when the giving tab
        // becomes active.
        deepLinkRepository.deepLink = Give(fundraiser._id)
        navigateToTab(MainView.Tab.GIVING)
    }

    override fun onLoadMorePosts(viewModel: GroupWithPostsViewModel) = loadPosts(viewModel)

    override fun onGiveToCharitiesButtonClicked() {
        // Give(null) carries no fundraiser, unlike the fundraiser variant above.
        deepLinkRepository.deepLink = Give(null)
        navigateToTab(MainView.Tab.GIVING)
    }

    override fun onSharePostInGroupClicked(group: Group, post: Post) =
        view.navigateToCreateOrEditPostPage(CreateOrEditPostParameters(group = group, sharedPost = post))

    @Synchronized
    override fun onViewModelSelected(groupViewModel: GroupWithPostsViewModel) {
        // Tapping the group that is already selected does nothing.
        if (selectedGroupId == groupViewModel.group._id) return
        selectedGroupId = groupViewModel.group._id
        // Only isSelected changes here; posts and groups stay as they were last built.
        viewModels = viewModels.map { it.copy(isSelected = it.group._id == groupViewModel.group._id) }
        view.notifyDataChanged()
        if (!groupViewModel.hasFetchedPostsAtLeastOneTime) loadPosts(groupViewModel)
    }

    override fun onRefreshPosts(showLoader: Boolean) = refresh(showLoader)

    // endregion

    // region Observers

    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) =
        mapGroupsToViewModels()

    @Synchronized
    override fun onPostsUpdated(groupId: String, posts: List<Post>) {
        viewModels = viewModels.map {
            // Posts are rebuilt from the repository through postsOf rather than from the argument,
            // so the ordering and the loading row apply, and any refresh spinner for that group
            // ends. An unknown group id leaves the list unchanged.
            if (it.group._id == groupId) it.copy(posts = postsOf(it.group), isRefreshing = false) else it
        }
        view.notifyPostsUpdated(groupId)
    }

    override fun onConceptPostCreatedOrEdited(post: Post) = uploadPost(post)

    override fun onPostEdited(post: Post) = uploadPost(post)

    override fun onUnreadNotificationsUpdated() = view.notifyUnreadPostsUpdated()

    // endregion

    // region DonkeyView

    override fun onViewAppear() {
        super.onViewAppear()
        // Observing starts before the first rebuild, so an update that arrives in between is still
        // delivered.
        groupRepository.addObserver(this)
        postRepository.addObserver(this)
        notificationRepository.addObserver(this)
        mapGroupsToViewModels()
    }

    override fun onViewResume() {
        super.onViewResume()
        // The list is rebuilt on resume too, because changes made while the view was hidden were
        // not observed.
        mapGroupsToViewModels()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        // Removing the observers stops background rebuilds while the view is hidden.
        groupRepository.removeObserver(this)
        postRepository.removeObserver(this)
        notificationRepository.removeObserver(this)
    }

    // endregion
}
