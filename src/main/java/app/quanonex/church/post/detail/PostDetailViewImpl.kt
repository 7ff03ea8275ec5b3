/*
 * Renders the post detail activity from its data source and sends every gesture to its delegate.
 * onCreate inflates the layout, attaches forwarding callbacks to each content view, then draws
 * once. Each later updateUI call re-reads all state, toggles each section by what the post
 * contains, and diffs the comment list into the recycler. The recycler's row methods read a local
 * comments copy, which changes only through updateComments. Confirmation dialogs bridge to suspend
 * calls, and the likes and share sheets are built lazily.
 */
package app.quanonex.church.post.detail

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.toCreatedAtString
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.PopupMenus
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewPostDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.feed.detail.FeedDetailViewImpl
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.Comment
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostType
import app.quanonex.church.post.creatorName
import app.quanonex.church.post.hasCharities
import app.quanonex.church.post.hasSharedPost
import app.quanonex.church.post.imagesAndVideos
import app.quanonex.church.post.likerssheet.PostLikesSheet
import app.quanonex.church.post.message
import app.quanonex.church.post.sharedPost
import app.quanonex.church.reportugc.ReportUGCViewImpl
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The post detail page: the post with its media, likes and actions, and below it the comments with
 * a field to write one. Its listeners are small function objects that hand each tap to the delegate.
 */
class PostDetailViewImpl : DonkeyBaseActivity(), PostDetailView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Both are lateinit and must be assigned before onCreate, which wires listeners to delegate
     * and draws from dataSource; reading either earlier throws.
     */
    override lateinit var dataSource: PostDetailView.DataSource
    override lateinit var delegate: PostDetailView.Delegate

    lateinit var binding: ViewPostDetailBinding

    /**
     * The recycler's rows come from this copy, not straight from dataSource, so the diff in
     * updateComments has an old list to compare with.
     */
    private var comments = listOf<Comment>()

    /**
     * Built on first use and captures delegate at that moment; the qualified this is needed
     * because inside apply, this is the sheet.
     */
    private val likesSheet by lazy { PostLikesSheet(this).apply { onUserClicked = LikeCreatorClickHandler(this@PostDetailViewImpl.delegate) } }

    private val shareSheet by lazy { ShareSheet(this) }

    /**
     * Read fresh from dataSource each time, never cached.
     */
    val highlightedCommentId: String? get() = dataSource.highlightedCommentId()

    /** The scroll position just below the like and comment buttons, where the comments start. */
    val bottomOfActionsView: Int get() = binding.postDetailActionsView.bottom

    /**
     * Parsed anew on every read from the JSON string in the parameters extra; a missing extra
     * gives null, and malformed JSON is printed and also gives null.
     */
    override val parameters: PostDetailParameters?
        get() = intent?.extras?.getString("parameters")?.let { json ->
            try {
                moshi.adapter(PostDetailParameters::class.java).fromJson(json)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }

    /**
     * Order matters: the binding must exist before setContentView and the listener setup, and the
     * closing updateUI draws the first state without animation.
     */
    override fun onCreate() {
        super.onCreate()
        binding = ViewPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_arrow_back)

        with(binding) {
            // Pull-to-refresh only asks for a reload; the spinner is switched off later by
            // updateUI reading isLoading.
            commentsSwipeRefreshLayout.setOnRefreshListener { delegate.onRefresh() }
            creatorThumbnailView.setOnClickListener { delegate.onCreatorInfoClicked() }
            creatorTextView.setOnClickListener { delegate.onCreatorInfoClicked() }
            groupNameTextView.setOnClickListener { delegate.onGroupNameClicked() }

            // Every content view is put in read-only mode, since this page only displays the post.
            postDetailImageAndVideoView.isEditable = false
            postDetailImageAndVideoView.onImageOrVideoButtonClicked = MediaButtonClickAction(delegate)
            postDetailImageAndVideoView.onShowMoreImagesOrVideosButtonClicked = ShowMoreMediaButtonClickAction(delegate)
            postDetailPdfView.isEditable = false
            // The PDF view reuses the media action, so PDF taps arrive at onMediaButtonClicked.
            postDetailPdfView.onPdfButtonClicked = MediaButtonClickAction(delegate)
            postDetailWebLinkPreview.isEditable = false
            postDetailWebLinkPreview.onLinkPreviewClicked = LinkPreviewClickAction(delegate)
            postDetailGivingCharitiesView.isEditable = false
            postDetailGivingCharitiesView.onGiveButtonClicked = GiveToCharitiesClickAction(delegate)
            postDetailGivingFundraiserView.isEditable = false
            postDetailGivingFundraiserView.onGiveButtonClicked = GiveToFundraiserClickHandler(delegate)

            // Inside a shared post, media, PDF and link taps reach the same handlers as the
            // top-level views, while creator and group-name taps go to the onSharePost delegate
            // methods.
            postDetailSharedPostView.onCreatorInfoClicked = SharedPostCreatorInfoClickAction(delegate)
            postDetailSharedPostView.onNavigateToGroupClicked = SharedPostGroupNameClickAction(delegate)
            postDetailSharedPostView.onImageOrVideoButtonClicked = MediaButtonClickAction(delegate)
            postDetailSharedPostView.onShowMoreImagesOrVideosButtonClicked = ShowMoreMediaButtonClickAction(delegate)
            postDetailSharedPostView.onPdfButtonClicked = MediaButtonClickAction(delegate)
            postDetailSharedPostView.onLinkPreviewButtonClicked = LinkPreviewClickAction(delegate)
            postDetailSharedPostView.onGiveToCharitiesButtonClicked = SharedPostGiveToCharitiesClickAction(delegate)
            postDetailSharedPostView.onGiveToFundraiserButtonClicked = SharedPostGiveToFundraiserClickAction(delegate)
            postDetailSharedPostView.onShowOriginalPostButtonClicked = ShowOriginalPostClickAction(delegate)
            postDetailSharedPostView.onSharedGroupButtonClicked = SharedGroupClickAction(delegate)
            postDetailSharedPostView.onSharedGroupActionButtonClicked = SharedGroupActionClickAction(delegate)
            postDetailSharedPostView.onSharedDiscoverGroupsButtonClicked = SharedDiscoverGroupsClickAction(delegate)
            // A standalone shared group uses the same two actions as one nested in a shared post.
            postDetailSharedGroupView.onButtonClicked = SharedGroupClickAction(delegate)
            postDetailSharedGroupView.onActionButtonClicked = SharedGroupActionClickAction(delegate)
            postDetailSharedDiscoverGroupsView.isEditable = false
            postDetailSharedDiscoverGroupsView.onActionButtonClicked = SharedDiscoverGroupsClickAction(delegate)

            postDetailActionsView.onLikeButtonClicked = LikeClickAction(delegate)
            // A long press opens the selector at the pressed button and passes the toolbar's
            // bottom edge, y + height; with y 0 and height 168 that is 168.
            postDetailActionsView.onLikeButtonLongClicked = { button ->
                postDetailLikeSelectorView.show(button, toolbar.run { y + height })
            }
            // A plain tap and a choice in the selector both end in onLikeButtonClicked.
            postDetailLikeSelectorView.onLikeSelected = LikeClickAction(delegate)
            postDetailActionsView.onShowPostLikersButtonClicked = { delegate.onShowLikesButtonClicked() }
            // Both buttons scroll to the comments; only the create button asks for the keyboard on
            // the comment field.
            postDetailActionsView.onCommentsButtonClicked = { navigateToCommentsSections(false) }
            postDetailActionsView.onCreateCommentButtonClicked = { navigateToCommentsSections(true) }
            postDetailActionsView.onShareButtonClicked = ::showShareSheet

            // The activity itself supplies the recycler's rows and handles its events.
            commentsRecyclerView.dataSource = this@PostDetailViewImpl
            commentsRecyclerView.delegate = this@PostDetailViewImpl
            commentEditText.doAfterTextChanged { text ->
                // The field is also filled from the data source, so only the user's own edits go on.
                if (text.toString() != dataSource.commentMessage()) delegate.onCommentMessageChanged(text.toString())
            }
            createCommentButton.setOnClickListener { delegate.onCreateOrEditCommentButtonClicked() }
            cancelEditCommentButton.setOnClickListener { delegate.onCancelEditCommentClicked() }
        }
        updateUI(false)
    }

    /**
     * Inflates all items; which ones are visible is decided in onPrepareOptionsMenu on each
     * invalidation.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.post_detail, menu)
        return true
    }

    /**
     * Edit and delete are offered to whoever may change the post, report to everyone allowed to
     * report content.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Items stay hidden while loading even with a post shown; during pull-to-refresh isLoading
        // is true, so all three items hide.
        val hasPost = dataSource.post() != null && !dataSource.isLoading()
        menu.findItem(R.id.editPostMenuItem).isVisible = hasPost && dataSource.canEditOrDeletePost()
        menu.findItem(R.id.deletePostMenuItem).isVisible = hasPost && dataSource.canEditOrDeletePost()
        menu.findItem(R.id.reportPostMenuItem).isVisible = hasPost && dataSource.canReportUGC()
        return true
    }

    /**
     * The toolbar home arrow goes to the delegate like other back taps; unmatched ids fall through
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.editPostMenuItem -> delegate.onEditPostButtonClicked()
            R.id.deletePostMenuItem -> delegate.onDeletePostButtonClicked()
            R.id.reportPostMenuItem -> delegate.onReportUGCButtonClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Redraws everything from dataSource on each call; animated is passed only to the actions
     * view.
     */
    override fun updateUI(animated: Boolean) {
        val post = dataSource.post()
        val group = dataSource.group()
        val church = dataSource.church()
        with(binding) {
            // Makes Android call onPrepareOptionsMenu again, so menu visibility follows the new
            // state.
            invalidateOptionsMenu()
            // isLoading picks one spinner: with no post the full-page indicator, with a post the
            // refresh spinner, never both.
            postDetailActivityIndicator.isVisible = dataSource.isLoading() && post == null
            blockingActivityIndicator.root.isVisible = dataSource.isDeletingPost()
            commentsSwipeRefreshLayout.isRefreshing = dataSource.isLoading() && post != null
            postDetailContentView.isVisible = post != null
            commentsActivityIndicator.isVisible = dataSource.isLoadingComments()
            bottomToolbar.isVisible = post != null
            // Returns from updateUI itself, as with is inline, so updateComments is also skipped
            // until a post exists.
            post ?: return

            creatorThumbnailView.updateWith(post)
            creatorTextView.text = post.creatorName(this@PostDetailViewImpl)
            // The loaded group's name wins over the name stored on the post.
            groupNameTextView.text = group?.name ?: post.groupName
            postedAtTextView.text = post.createdAt.toDateTime()?.toCreatedAtString(this@PostDetailViewImpl)
            val message = post.message(this@PostDetailViewImpl, church)
            postDetailMessageTextView.isVisible = message.isNotNullOrBlank()
            postDetailMessageTextView.setText(message, post.type == PostType.FEED)

            postDetailImageAndVideoView.isVisible = post.imagesAndVideos.isNotEmpty()
            postDetailImageAndVideoView.setImagesAndVideos(post.imagesAndVideos)
            // Only the first PDF and the first link preview are shown, even if the post has more.
            val pdf = post.pdfs.firstOrNull()
            postDetailPdfView.isVisible = pdf != null
            pdf?.let { postDetailPdfView.updateWith(it, true) }
            val linkPreview = post.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
            postDetailWebLinkPreview.isVisible = linkPreview != null
            // Without a preview the hidden view still gets a state: UNKNOWN with null.
            postDetailWebLinkPreview.updateWith(if (linkPreview == null) LinkPreviewState.UNKNOWN else LinkPreviewState.SUCCEEDED, linkPreview)
            postDetailGivingCharitiesView.isVisible = post.hasCharities
            val fundraiser = post.fundraiser
            postDetailGivingFundraiserView.isVisible = fundraiser != null
            fundraiser?.let { postDetailGivingFundraiserView.updateWith(it) }
            postDetailSharedPostView.isVisible = post.hasSharedPost
            if (post.hasSharedPost) postDetailSharedPostView.updateWith(church, post.sharedPost, false, dataSource.canShowOriginalPost(), true)
            postDetailSharedGroupView.isVisible = post.sharedGroup != null
            post.sharedGroup?.let { postDetailSharedGroupView.updateWith(it, false) }
            // Shown by content type alone; nothing from the post is passed to this view.
            postDetailSharedDiscoverGroupsView.isVisible = post.contentType == PostContentType.DISCOVER_GROUPS
            postDetailActionsView.updateWith(post, animated)

            val isEditingComment = dataSource.isEditingComment()
            editCommentTextView.isVisible = isEditingComment
            cancelEditCommentButton.isVisible = isEditingComment
            // Writes only when the text differs, so redraws keep the user's cursor; after a write,
            // the watcher in onCreate sees text equal to commentMessage and reports nothing.
            if (commentEditText.text.toString() != dataSource.commentMessage()) commentEditText.setText(dataSource.commentMessage())
            val isSending = dataSource.isCreatingOrUpdatingComment()
            createOrUpdateCommentActivityIndicator.isVisible = isSending
            // The send button and its spinner swap places while a comment is being sent.
            createCommentButton.isVisible = !isSending
            createCommentButton.isEnabled = dataSource.canCreateOrEditComment()
        }
        updateComments()
    }

    /**
     * Brings the recycler to dataSource.comments() with an animated diff instead of a full reload.
     */
    private fun updateComments() {
        val newComments = dataSource.comments()
        // List equality compares element by element, so an unchanged list skips the diff.
        if (newComments == comments) return
        // Captured first because comments is reassigned in the trailing lambda, while the diff
        // callback must keep reading the old rows.
        val oldComments = comments
        binding.commentsRecyclerView.notifyDataSetChanged(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldComments.size
            override fun getNewListSize() = newComments.size
            // Rows match by _id and are equal by value, so an edited comment that keeps its _id is
            // updated in place instead of removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldComments[oldItemPosition]._id == newComments[newItemPosition]._id
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldComments[oldItemPosition] == newComments[newItemPosition]
        }) { comments = newComments }
    }

    private fun showShareSheet() {
        // Does nothing until a post is loaded.
        val post = dataSource.post() ?: return
        shareSheet.description = getString(R.string.from) + " " + (dataSource.group()?.name ?: post.groupName)
        // Callbacks are set on every opening so they capture the current post.
        shareSheet.onShareInGroupSelected = { delegate.onSharePostInGroupClicked(it, post) }
        // Sharing into a group is offered only for original posts; a post that already shares
        // another gets an empty group list.
        shareSheet.groups = if (!post.hasSharedPost) dataSource.groupsWithPermissionToCreatePosts() else emptyList()
        shareSheet.shareUrl = dataSource.sharePostUrl(post)
        shareSheet.show()
    }

    /**
     * Edit and delete of a comment are offered in a popup at the touch position; the server only
     * allows them on the user's own comments.
     */
    private fun showCommentPopupMenu(comment: Comment) {
        // The menu opens at lastTouchDownPosition.
        PopupMenus.popupMenu(this, R.menu.comment, lastTouchDownPosition) { item ->
            when (item.itemId) {
                R.id.editCommentMenuItem -> delegate.onEditCommentClicked(comment)
                R.id.deleteCommentMenuItem -> delegate.onDeleteCommentClicked(comment)
            }
        }.show()
    }

    /**
     * Does nothing when no comment has the highlighted id or its row is not laid out yet, since
     * findViewByPosition then gives null.
     */
    fun scrollToHighlightedCommentId() {
        val index = comments.indexOfFirst { it._id == highlightedCommentId }
        if (index < 0) return
        val row = binding.commentsRecyclerView.layoutManager?.findViewByPosition(index) ?: return
        // Scrolls the outer scroll view to the recycler's top plus the row's top, e.g. 900 + 240 =
        // 1140.
        binding.postDetailNestedScrollView.smoothScrollTo(0, binding.commentsRecyclerView.top + row.top)
    }

    override fun navigateBack(transitionType: TransitionType?) = finish(transitionType)

    /**
     * Handed to onUiThread, like notifyLikesUpdated, rather than run in place.
     */
    override fun navigateToCommentsSections(createComment: Boolean) =
        onUiThread(ShowCommentsSectionAction(createComment, this))

    /**
     * Feed details and reports open with a modal transition, another post with a push.
     */
    override fun navigateToFeedDetailPage(controllerPreparationHandler: ControllerPreparationHandler) =
        startActivity(FeedDetailViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)

    override fun navigateToPostDetailPage(controllerPreparationHandler: ControllerPreparationHandler) =
        startActivity(PostDetailViewImpl::class, controllerPreparationHandler, PushActivityTransition)

    override fun navigateToReportUGCPage(controllerPreparationHandler: ControllerPreparationHandler) =
        startActivity(ReportUGCViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)

    override fun notifyLikesUpdated(likes: List<PostLike>) = onUiThread {
        likesSheet.notifyDataChanged(likes)
        // Repeated updates refresh an open sheet's data without showing it again.
        if (!likesSheet.isShowing) likesSheet.show()
    }

    override suspend fun confirmDeleteComment() = confirm()

    override suspend fun confirmDeletePost() = confirm()

    /**
     * Shared by both delete confirmations; the dialog cannot be cancelled, so the coroutine
     * resumes only through one of its two buttons.
     */
    private suspend fun confirm(): Boolean = suspendCoroutine { continuation ->
        Dialogs.confirmation(
            context = this,
            title = getString(R.string.are_you_sure),
            positiveText = getString(R.string.menu_remove),
            negativeText = getString(R.string.cancel),
            positiveAction = ConfirmDeletePostYesClickAction(continuation),
            negativeAction = ConfirmDeletePostNoClickAction(continuation)
        ).setCancelable(false).show()
    }

    /**
     * The base activity's back handling is routed to the delegate, so the controller decides how
     * to leave.
     */
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * The row count comes from the local copy, matching what the last diff committed.
     */
    override fun numberOfRows(recyclerView: BetterRecyclerView) = comments.size

    /**
     * The layout id doubles as the only view type.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = R.layout.row_comment

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int) = CommentRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // getOrNull leaves a row unbound if position is beyond the local list.
        val comment = comments.getOrNull(position) ?: return
        (viewHolder as CommentRowViewHolder).apply {
            // The flag is true at odd positions: rows 0, 1 and 2 get false, true and false.
            updateWith(comment, position % 2 == 1)
            // Callbacks are set on every bind so a recycled holder acts on its current comment.
            onCreatorInfoClicked = { delegate.onCommentCreatorClicked(comment) }
            onMessageLongClicked = { showCommentPopupMenu(comment) }
        }
    }
}
