/*
 * Drives the post detail page: it feeds the view its data, handles its button callbacks and keeps
 * the shown post in step with the post and comment repositories. Creation reads the launch
 * parameters into fields, and onViewCreate then loads the group, post, comments and user groups at
 * the same time before marking notifications as read. Repository observers are added in
 * onViewResume and removed in onViewPause, and each observer callback only calls
 * notifyDataChanged, so the view reads everything back through the DataSource getters. Network
 * actions run in supervisor-scoped coroutines on the main dispatcher, set a busy flag where the
 * view needs one and send failures to onErrorOccurred.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.feed.toFeed
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.Church
import app.quanonex.church.model.Comment
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isHome
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.sharedPost
import app.quanonex.church.post.isStart
import app.quanonex.church.post.toMinimalUser
import app.quanonex.church.post.updateSharedGroup
import app.quanonex.church.reportugc.ReportUGCController
import app.quanonex.church.repository.CommentRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Serves as both the DataSource and the Delegate of the view, and observes post and comment
 * updates, so every user action and repository change comes back here and ends in a call to
 * view.notifyDataChanged.
 */
class PostDetailController(
    internal val view: PostDetailView,
    private val church: Church,
    private val shareUrlBuilder: ShareUrlBuilder,
    internal val groupRepository: GroupRepository,
    internal val postRepository: PostRepository,
    internal val commentRepository: CommentRepository,
    private val notificationRepository: NotificationRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val userDetailRepository: UserDetailRepository,
    private val pdfRepository: PdfRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), PostDetailView.DataSource, PostDetailView.Delegate,
    PostRepository.Observer, CommentRepository.Observer {

    private val parameters = view.parameters
    /**
     * Group and post start as whatever the caller passed and may be null; the load and the restore
     * from saved state replace them later, which is why they are vars while the plain IDs stay
     * fixed.
     */
    internal var group = parameters?.group
    private val groupId = parameters?.groupId
    internal var post = parameters?.post
    private val postId = parameters?.postId
    /**
     * Both flags start from the launch parameters and are cleared the first time
     * navigateToCommentsSectionIfNeeded runs past its empty check, so the jump to the comments
     * section happens at most once.
     */
    private var createComment = parameters?.createComment == true
    private var showComments = parameters?.showComments == true
    private val highlightedCommentId = parameters?.commentId
    private val closePageTransitionType = parameters?.closePageTransitionType

    private var commentMessage = ""
    private var editingComment: Comment? = null
    private var isCreatingOrUpdatingComment = false
    private var isDeletingPost = false
    private var isLoading = false
    private var isLoadingComments = false

    /**
     * Filled only by getLikes and reused when a liker is opened, so that the user detail page gets
     * the same list of likers.
     */
    private var likes = listOf<PostLike>()

    init {
        view.dataSource = this
        view.delegate = this

        // If the page is launched from a push notification,
        // select the group of the post in the my church tab
        if (parameters?.isFromPushNotification == true) {
            // Selects the post's group in the My Church tab, so that going back from a page opened
            // by a push notification lands in that group.
            groupRepository.selectedMyChurchGroupId = parameters?.groupId
            deepLinkRepository.activeTab = MainView.Tab.MY_CHURCH
        }

        // Always reset the deeplink
        deepLinkRepository.deepLink = null
    }

    /*
     * Delegate
     */

    override fun onBackButtonClicked() {
        navigateBack()
    }

    override fun onCancelEditCommentClicked() {
        editComment(null)
    }

    override fun onCommentCreatorClicked(comment: Comment) {
        navigateToUserDetailPageIfPossible(user = comment.creator)
    }

    override fun onCommentMessageChanged(message: String) {
        commentMessageChanged(message)
    }

    override fun onCreateOrEditCommentButtonClicked() {
        createOrEditComment()
    }

    override fun onCreatorInfoClicked() {
        navigateToCreatorInfoPage(group, post)
    }

    override fun onDeleteCommentClicked(comment: Comment) {
        deleteComment(comment)
    }

    override fun onDeletePostButtonClicked() {
        deletePost()
    }

    override fun onEditCommentClicked(comment: Comment) {
        editComment(comment)
    }

    override fun onEditPostButtonClicked() {
        navigateToEditPostPage()
    }

    override fun onGiveToCharitiesButtonClicked() {
        navigateToGivingTab()
    }

    override fun onGiveToFundraiserButtonClicked(fundraiser: PostFundraiser) {
        navigateToGivingTab(fundraiser)
    }

    override fun onGroupNameClicked() {
        navigateToMainPage(group)
    }

    override fun onLikeButtonClicked(type: LikeType?) {
        likePost(type)
    }

    override fun onLikeCreatorClicked(user: MinimalUser) {
        navigateToUserDetailPageIfPossible(user = user, isReadOnly = true)
    }

    override fun onMediaButtonClicked(media: Media) {
        mediaButtonClicked(media)
    }

    override fun onRefresh() {
        loadGroupAndPostAndCommentsAndMarkAsRead(forceRefresh = true)
    }

    override fun onReportUGCButtonClicked() {
        navigateToReportUGCPage()
    }

    override fun onSharePostCreatorInfoClicked(post: Post) {
        navigateToCreatorInfoPage(null, post)
    }

    override fun onSharePostGroupNameClicked(post: Post) {
        navigateToSharedPostGroupPage(post)
    }

    override fun onSharePostInGroupClicked(group: Group, sharedPost: Post) {
        navigateToCreatePostPage(group, sharedPost)
    }

    override fun onSharedDiscoverGroupsButtonClicked() {
        navigateToDiscoverTab()
    }

    override fun onSharedGroupActionButtonClicked(sharedGroup: SharedGroup) {
        handleSharedGroupAction(sharedGroup)
    }

    override fun onSharedGroupButtonClicked(sharedGroup: SharedGroup) {
        navigateToGroupDetailPageIfPossible(sharedGroupId = sharedGroup.id)
    }

    override fun onShowLikesButtonClicked() {
        getLikes()
    }

    override fun onShowMoreMediaButtonClicked(media: Media) {
        mediaButtonClicked(media)
    }

    override fun onShowOriginalPostButtonClicked(post: Post) {
        navigateToOriginalPost(post)
    }

    override fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) {
        view.openUrl(linkPreviewResponse.url)
    }

    /*
     * Data Source
     */

    override fun canCreateOrEditComment(): Boolean {
        // True as soon as the typed message has non-blank text, for example "  " gives false and
        // "hi" gives true.
        return canCreateOrEditComment
    }

    override fun canEditOrDeletePost(): Boolean {
        return canEditOrDeletePost
    }

    override fun canReportUGC(): Boolean {
        return canReportUGC
    }

    override fun canShowOriginalPost(): Boolean {
        // The original post can be opened only when its group is one of the user's own groups
        // other than My Church.
        return groupOfSharedPost != null
    }

    override fun church(): Church {
        return church
    }

    override fun commentMessage(): String {
        return commentMessage
    }

    override fun comments(): List<Comment> {
        return comments
    }

    override fun group(): Group? {
        return group
    }

    override fun groupsWithPermissionToCreatePosts(): List<Group> {
        return groupRepository.myGroupsWithPermissionToCreatePosts
    }

    override fun highlightedCommentId(): String? {
        return highlightedCommentId
    }

    override fun isCreatingOrUpdatingComment(): Boolean {
        return isCreatingOrUpdatingComment
    }

    override fun isDeletingPost(): Boolean {
        return isDeletingPost
    }

    override fun isEditingComment(): Boolean {
        return editingComment != null
    }

    override fun isKeyboardVisible(): Boolean {
        // The keyboard is shown only while createComment is still set, and that flag is cleared
        // after the first jump to the comments section.
        return createComment
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun isLoadingComments(): Boolean {
        return isLoadingComments
    }

    override fun post(): Post? {
        return post
    }

    override fun postType(): PostType {
        // Uses the loaded post's type first, then the type passed at launch, and USER when neither
        // is known.
        return post?.type ?: parameters?.postType ?: PostType.USER
    }

    override fun sharePostUrl(post: Post): String {
        return shareUrlBuilder.postUrl(post.groupId, post.id)
    }

    /*
     * Observers
     */

    override fun onCommentsUpdated(postId: String, comments: List<Comment>) {
        // The repository is read through the comments getter. The view is redrawn only when the
        // update concerns the post shown on this page.
        if (postId == post?.id) {
            view.notifyDataChanged()
        }
    }

    override fun onPostLikesUpdated(post: Post) {
        // Ignores like updates until a post is loaded and redraws only when the same post arrives
        // with changed content.
        val oldPost = this.post ?: return

        if (oldPost.id == post.id && oldPost != post) {
            this@PostDetailController.post = post
            view.notifyDataChanged()
        }
    }

    override fun onPostsUpdated(groupId: String, posts: List<Post>) {
        val oldPost = this.post ?: return
        // Takes the matching post out of the updated group list and does nothing if this post is
        // not in it.
        val post = posts.firstOrNull { it.id == oldPost.id } ?: return

        if (this.post != post) {
            this@PostDetailController.post = post
            view.notifyDataChanged()
        }
    }

    /*
     * View Lifecycle
     */

    override fun onViewCreate() {
        super.onViewCreate()

        // Cancel any push notifications for the same
        // group and post ID.
        view.cancelPushNotification(parameters?.let(::getGroupNotificationId))
        view.cancelPushNotification(parameters?.let(::getPostNotificationId))

        // Starts the load and then jumps to comments already cached locally; if none are cached,
        // the flags survive until the load calls the same method again with force set.
        loadGroupAndPostAndCommentsAndMarkAsRead()
        navigateToCommentsSectionIfNeeded()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // A missing key leaves the field null, while JSON that fails to parse is printed and
        // rethrown, so restoring the page fails instead of going on with partial data.
        group = bundle.getString("group", null)?.let { json ->
            try {
                moshi.adapter(Group::class.java).fromJson(json)
            } catch (exception: Exception) {
                exception.printStackTrace()
                throw exception
            }
        }
        post = bundle.getString("post", null)?.let { json ->
            try {
                moshi.adapter(Post::class.java).fromJson(json)
            } catch (exception: Exception) {
                exception.printStackTrace()
                throw exception
            }
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val bundle = state.bundle
        // Local copies allow smart casts; a null value removes the key so that a later restore
        // does not read an old entry.
        val group = group
        if (group == null) {
            bundle.remove("group")
        } else {
            bundle.putString("group", moshi.adapter(Group::class.java).toJson(group))
        }
        val post = post
        if (post == null) {
            bundle.remove("post")
        } else {
            bundle.putString("post", moshi.adapter(Post::class.java).toJson(post))
        }
    }

    override fun onViewPause() {
        super.onViewPause()

        // Stops observing while the page is hidden; onViewResume adds the observers again, so the
        // two calls must stay paired.
        postRepository.removeObserver(this)
        commentRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()

        // Prefers the ID of a post that is already loaded over the launch ID.
        val postId = post?.id ?: postId

        // Don't continue when neither the group nor the group ID
        // is available or if neither the post nor the post ID
        // is available
        if ((group == null && groupId == null) || postId == null) {
            // Without a group or group ID, or without a post or post ID, nothing can be loaded, so
            // the page closes with no transition.
            view.navigateBack(TransitionType.NONE)
            return
        }

        postRepository.addObserver(this)
        commentRepository.addObserver(this)

        // When a group is known, the post is taken from the local post cache; if the cache lacks
        // it, the method returns with the observers already added and the current post kept.
        if (group != null) {
            post = postRepository.getLocalPost(postId) ?: return
            view.notifyDataChanged()
        }
    }

    /*
     * Helpers
     */

    private val canCreateOrEditComment: Boolean
        get() {
            return commentMessage.isNotBlank()
        }

    private val canEditOrDeletePost: Boolean
        get() {
            val post = post ?: return false
            // Editing or deleting needs the post's own permission and a local copy of the post in
            // the repository.
            return post.canEdit && postRepository.isPostLocallyAvailable(post.id)
        }

    /**
     * Treated as false when no user is signed in.
     */
    private val canReportUGC: Boolean get() = sessionRepository.signedInUser?.canReportUGC ?: false

    private val comments: List<Comment>
        get() {
            // Comments are never held in this class; they are always read from the repository by
            // post ID, and the list is empty while no post is loaded.
            val post = post ?: return listOf()
            return commentRepository.getComments(post.id)
        }

    private val groupOfSharedPost: Group?
        get() {
            // Looks up the shared post's group ID among the user's groups; a post that is not
            // shared gives a null ID, which matches no group.
            val groupId = post?.sharedPost?.groupId
            return groupsWithoutMyChurch.firstOrNull { it._id == groupId }
        }

    private val groupsWithoutMyChurch: List<Group>
        get() {
            return groupRepository.myGroupsWithoutMyChurch
        }

    private fun cancelCommentNotificationsIfNeeded() {
        val post = post ?: return
        // Cancels the push notification of each comment now in the repository, so it is useful
        // only after the comments have been loaded.
        comments.forEach { view.cancelCommentPushNotification(post, it) }
    }

    private fun commentMessageChanged(message: String) {
        commentMessage = message
        view.notifyDataChanged()
    }

    private fun createOrEditComment() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The checks run inside the coroutine: blank text, a request already in flight or a
            // missing post ends it before the busy flag is set, which blocks a second tap from
            // sending twice.
            if (!canCreateOrEditComment) return@launchWithSupervisorScope
            if (isCreatingOrUpdatingComment) return@launchWithSupervisorScope
            val postId = post?.id ?: return@launchWithSupervisorScope
            setCreatingOrUpdatingComment(true)
            try {
                val comment = editingComment
                if (comment != null) {
                    commentRepository.updateComment(postId, comment, commentMessage)
                } else {
                    commentRepository.createComment(postId, commentMessage)
                }
                // Clearing the edit state and the text only after the repository call succeeds
                // keeps the typed message in place when the request fails.
                editingComment = null
                commentMessage = ""

                // Only navigate to the comments section when a new comment was created
                if (comment == null) {
                    view.navigateToCommentsSections(false)
                }
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            // Runs after both success and the catch, so the busy flag is always released once the
            // request ends.
            setCreatingOrUpdatingComment(false)
        }
    }

    private fun deleteComment(comment: Comment) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Waits for the user to confirm; a refusal stops here and nothing is sent.
            if (!view.confirmDeleteComment()) return@launchWithSupervisorScope
            val post = post ?: return@launchWithSupervisorScope
            try {
                commentRepository.deleteComment(post.id, comment)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun deletePost() {
        launchWithSupervisorScope(Dispatchers.Main) {
            if (!view.confirmDeletePost()) return@launchWithSupervisorScope
            val post = post ?: return@launchWithSupervisorScope
            setDeletingPost(true)
            try {
                postRepository.deletePost(post)
                // Called after the delete succeeds, so the group's most recent post date can be
                // recalculated from the repository's remaining post information before the page
                // closes.
                groupRepository.updateMostRecentPostDateIfNeeded(
                    post, postRepository.postsInformationByGroupId
                )
                navigateBack()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setDeletingPost(false)
        }
    }

    private fun editComment(comment: Comment?) {
        editingComment = comment
        // Passing null leaves edit mode and clears the field; passing a comment fills the field
        // with that comment's text.
        commentMessage = comment?.message ?: ""
        view.notifyDataChanged()
    }

    private fun getLikes() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Falls back to the launch post ID so likes can be fetched before the full post has
            // loaded.
            val postId = post?.id ?: postId ?: return@launchWithSupervisorScope
            try {
                likes = postRepository.getLikes(postId)
                view.notifyLikesUpdated(likes)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun handleSharedGroupAction(group: SharedGroup) {
        // An approved member goes straight to the group in My Church when that group is in the
        // user's list; any other state requests access or withdraws the request.
        if (group.groupMemberState == GroupMemberState.APPROVED) {
            val group =
                groupsWithoutMyChurch.firstOrNull { it._id == group.id } ?: return
            navigateToMainPage(group)
        } else {
            requestOrWithdrawAccessToGroup(group)
        }
    }

    private fun likePost(type: LikeType?) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val post = post ?: return@launchWithSupervisorScope
            try {
                postRepository.likePost(post, type)
                view.notifyDataChanged()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun loadGroupAndPostAndCommentsAndMarkAsRead(forceRefresh: Boolean = false) {
        // Both IDs are required and each comes from the loaded object or the launch parameters;
        // without them the load does not start.
        val groupId = group?._id ?: groupId ?: return
        val postId = post?.id ?: postId ?: return
        // Example: opened with IDs only, needsToFetchData is true and the full-page loader shows.
        // Opened with both objects but no cached comments and without a pull to refresh, only the
        // comments loader shows.
        val needsToFetchData = group == null || post == null

        isLoading = needsToFetchData
        isLoadingComments = !forceRefresh && !needsToFetchData && comments.isEmpty()
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // Load groups, group, post and comments simultaneously
                val deferredGroups = async { loadGroupsIfNeeded() }
                val deferredGroup = async { groupRepository.getGroup(groupId) }
                val deferredPost = async { loadPost(postId) }
                val deferredComments = async { commentRepository.loadComments(postId) }

                // Wait for post and group because they are required
                val postFromNetwork = deferredPost.await()
                val group = deferredGroup.await()
                // The fetched objects replace any passed at launch or restored from saved state.
                post = postFromNetwork
                this@PostDetailController.group = group

                // Wait for the comments and groups to complete
                deferredComments.await()
                deferredGroups.await()

                // Receives the freshly fetched post, after the comments and groups have loaded, so
                // the post repository can check its cached list.
                postRepository.resetPostsIfNeeded(postFromNetwork)

                notificationRepository.markPostAsReadIfNeeded(postFromNetwork)

                // Like notifications are marked as read only for the post's creator, or for anyone
                // when the group is restricted.
                if (postFromNetwork.creatorId == sessionRepository.signedInUser?._id || group.isRestricted) {
                    notificationRepository.markLikesAsRead(postFromNetwork.id)
                }
                // Read through the getter, so this checks the comments the repository holds after
                // the load.
                if (comments.isNotEmpty()) {
                    notificationRepository.markCommentsAsRead(postFromNetwork.id)
                }

                // Cancel any push notifications based on the
                // loaded comments
                cancelCommentNotificationsIfNeeded()
                // force skips the empty-comments check, so any pending request to jump to the
                // comments is used now and then cleared, even when there are no comments.
                navigateToCommentsSectionIfNeeded(force = true)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // Both loaders are cleared after success or failure, so a failed load never leaves a
            // spinner showing.
            isLoadingComments = false
            isLoading = false
            view.notifyDataChanged()
        }
    }

    internal suspend fun loadGroupsIfNeeded() {
        // Groups are loaded only when the list is still empty; the lookups for shared posts and
        // shared groups depend on this list.
        if (groupRepository.myGroupsWithoutMyChurch.isEmpty()) {
            groupRepository.loadGroupsIfAllowed()
        }
    }

    private fun mediaButtonClicked(media: Media) {
        // PDFs are downloaded or opened, other media
        // is shown in the full screen gallery
        if (media is RemotePdf) {
            // PDFs go through the PDF repository with the view passed along; every other media
            // type opens in the gallery.
            launchWithSupervisorScope {
                pdfRepository.downloadOrOpenPdf(view, media)
            }
        } else {
            navigateToFullScreenMediaPage(media)
        }
    }

    private fun navigateBack() {
        view.navigateBack(closePageTransitionType)
    }

    private fun navigateToCommentsSectionIfNeeded(force: Boolean = false) {
        // Example: if createComment is true and no comments are loaded, a call without force
        // returns early and leaves both flags set for the call made after loading.
        if (!force && comments.isEmpty()) return
        if (createComment || showComments) {
            view.navigateToCommentsSections(createComment)
        }
        createComment = false
        showComments = false
    }

    private fun navigateToCreatePostPage(group: Group, post: Post) {
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = group,
                sharedPost = post,
            )
        )
    }

    private fun navigateToCreatorInfoPage(group: Group?, post: Post?) {
        post ?: return
        // Each post type opens its own detail page; any other type does nothing.
        when (post.type) {
            PostType.USER -> navigateToUserDetailPageIfPossible(post.creatorId)
            PostType.GROUP -> navigateToGroupDetailPageIfPossible(group, post)
            PostType.FEED -> navigateToFeedDetailPageIfPossible(post)
            else -> return
        }
    }

    private fun navigateToDiscoverTab() {
        deepLinkRepository.deepLink = ShareDiscoverGroups
        deepLinkRepository.activeTab = MainView.Tab.DISCOVER
        view.navigateToMainPage(
            MainParameters(activeTab = MainView.Tab.DISCOVER),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TOP,
        )
    }

    private fun navigateToEditPostPage() {
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = group,
                post = post,
                fundraiser = post?.fundraiser,
                sharedPost = post?.sharedPost,
                sharedGroup = post?.sharedGroup,
            )
        )
    }

    private fun navigateToFeedDetailPageIfPossible(post: Post) {
        // Returns when neither feed data nor a creator ID can be found in the post.
        if (post.toFeed() == null && post.creatorId == null) return
        view.navigateToFeedDetailPage(NavigateToFeedDetailPageIfPossible(post))
    }

    private fun navigateToFullScreenMediaPage(media: Media) {
        // Media comes from the shared post when there is one, so the gallery shows the images and
        // videos of the embedded post; the start index is -1 when the tapped item is not in that
        // list.
        val post = post?.sharedPost ?: post ?: return
        val mediaItems = post.images + post.videos
        view.navigateToFullscreenMediaGalleryPage(
            FullScreenMediaGalleryParameters(
                mediaItems.toFullscreenMediaItems(),
                mediaItems.indexOf(media),
            )
        )
    }

    private fun navigateToGivingTab(fundraiser: PostFundraiser? = null) {
        // The deep link carries the fundraiser ID, or null to open the giving tab in general, and
        // the main page reads it after navigation.
        deepLinkRepository.deepLink = Give(fundraiser?._id)
        view.navigateToMainPage(
            MainParameters(activeTab = MainView.Tab.GIVING),
            TransitionType.POP,
        )
    }

    private fun navigateToGroupDetailPageIfPossible(
        group: Group? = null,
        sharedPost: Post? = null,
        sharedGroupId: String? = null,
    ) {
        // Returns when no target is given, and also when the target is the home group, which has
        // no group detail page.
        if (group == null && sharedGroupId == null && sharedPost == null) return
        if ((group != null && group.isHome) || sharedPost?.isInHomeGroup == true) return

        // A shared group ID takes precedence over the shared post's group ID; a passed group is
        // handed on as it is.
        val groupId = sharedGroupId ?: sharedPost?.groupId

        view.navigateToGroupDetailPage(
            GroupDetailParameters(group, groupId),
            TransitionType.MODAL_PUSH,
        )
    }

    private fun navigateToMainPage(group: Group?) {
        group ?: return
        // The main page reads this selection to decide which group to show in the My Church tab.
        groupRepository.selectedMyChurchGroupId = group._id
        view.navigateToMainPage(
            MainParameters(activeTab = MainView.Tab.MY_CHURCH),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TOP,
        )
    }

    private fun navigateToOriginalPost(post: Post) {
        val group = groupOfSharedPost ?: return
        // The new page's controller is set up in the callback, so it starts with the group and the
        // shared post already present and skips fetching them.
        view.navigateToPostDetailPage { controller ->
            (controller as PostDetailController).group = group
            controller.post = post
        }
    }

    private fun navigateToReportUGCPage() {
        view.navigateToReportUGCPage { controller ->
            (controller as ReportUGCController).postId = post?.id
        }
    }

    private fun navigateToSharedPostGroupPage(post: Post) {
        // A group the user belongs to opens in My Church; otherwise the group detail page opens
        // for the post's group ID.
        val group = groupRepository.myGroupsWithoutMyChurch
            .firstOrNull { it._id == post.groupId }

        if (group == null) {
            navigateToGroupDetailPageIfPossible(sharedPost = post)
        } else {
            navigateToMainPage(group)
        }
    }

    private fun navigateToUserDetailPageIfPossible(
        userId: String? = null,
        user: MinimalUser? = null,
        isReadOnly: Boolean = false,
    ) {
        // An explicit user ID takes precedence over the user object's ID, and with neither the
        // page does not open.
        val userId = userId ?: user?.id ?: return
        // Only a page opened from the likes list gets the likers as its user list and is
        // read-only; other pages get an empty list and may offer deleting the user.
        val users = if (isReadOnly) likes.mapNotNull(PostLike::toMinimalUser) else listOf()
        userDetailRepository.users = users
        view.navigateToUserDetailPage(
            UserDetailParameters(
                user,
                userId,
                closePageTransitionType = TransitionType.MODAL_POP,
                canDeleteUserIfAllowed = !isReadOnly,
            ),
            TransitionType.MODAL_PUSH,
        )
    }

    private fun requestOrWithdrawAccessToGroup(sharedGroup: SharedGroup) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val post = post ?: return@launchWithSupervisorScope

            // Mark the shared group as loading
            this@PostDetailController.post = Post.updateSharedGroup(post, hasAppFeedback = true)
            view.notifyDataChanged()

            // Stays null when the request fails, so the final update passes a null member state.
            var group: Group? = null
            try {
                if (sharedGroup.groupMemberState == GroupMemberState.NONE) {
                    group = groupRepository.requestAccess(sharedGroup.id)

                    // Show the correct information message
                    val informationMessage = if (sharedGroup.isStart) {
                        InformationMessageType.ADDED_TO_GROUP
                    } else {
                        InformationMessageType.GROUP_ACCESS_REQUESTED
                    }
                    view.notifyInformationMessage(informationMessage, sharedGroup.name)
                } else {
                    group = groupRepository.withdrawAccessRequest(sharedGroup.id)

                    view.notifyInformationMessage(
                        InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN,
                        sharedGroup.name,
                    )
                }
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // Reset the loading state and update the group member state
            this@PostDetailController.post = Post.updateSharedGroup(
                post,
                hasAppFeedback = false,
                groupMemberState = group?.groupMemberState,
            )
            view.notifyDataChanged()
        }
    }

    private fun setCreatingOrUpdatingComment(value: Boolean) {
        // Every busy flag change redraws the view at once, so its buttons reflect the request
        // state.
        isCreatingOrUpdatingComment = value
        view.notifyDataChanged()
    }

    private fun setDeletingPost(value: Boolean) {
        // Same pattern as the comment flag: set, then redraw, so the view disables its delete
        // controls while the request runs.
        isDeletingPost = value
        view.notifyDataChanged()
    }
}
