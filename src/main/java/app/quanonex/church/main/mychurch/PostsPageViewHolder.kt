/*
 * Shows one group's page of posts: a swipe-to-refresh layout around a BetterRecyclerView whose row
 * layout depends on each post's row type, plus a "new posts" button that appears and hides with a
 * circular reveal. The owner calls updateWith, which stores the view model and then updates the
 * refresh spinner, diffs the model's posts into the local `posts` list, and shows or hides the new
 * posts button, in that order. The holder is the recycler's data source and delegate, so row
 * count, view types, binding and selection all read from `posts`. Clicks, scrolls, refreshes and
 * paging go out through `delegate` or the callback properties set by the owner, while `dataSource`
 * supplies the church, groups and read state.
 */
package app.quanonex.church.main.mychurch

import android.animation.Animator
import android.os.Parcelable
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewPropertyAnimator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.ui.BetterPageViewHolder
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.databinding.PagePostsBinding
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.post.Post
import app.quanonex.church.post.imagesAndVideos
import app.quanonex.church.post.sharedPost
import app.quanonex.church.post.rows.PostBaseRowViewHolder
import app.quanonex.church.post.rows.PostCharitiesRowViewHolder
import app.quanonex.church.post.rows.PostFundraiserRowViewHolder
import app.quanonex.church.post.rows.PostImageAndVideoRowViewHolder
import app.quanonex.church.post.rows.PostLinkPreviewRowViewHolder
import app.quanonex.church.post.rows.PostLoadingRowViewHolder
import app.quanonex.church.post.rows.PostMessageRowViewHolder
import app.quanonex.church.post.rows.PostPdfRowViewHolder
import app.quanonex.church.post.rows.PostRowType
import app.quanonex.church.post.rows.rowType
import app.quanonex.church.post.rows.PostSharedDiscoverGroupsRowViewHolder
import app.quanonex.church.post.rows.PostSharedGroupRowViewHolder
import app.quanonex.church.post.rows.PostSharedPostRowViewHolder

/**
 * Owns the page's views through `binding`; one instance may be recycled for different groups, so
 * prepareForReuse hands out the scroll state before the next updateWith.
 */
class PostsPageViewHolder(itemView: View) : BetterPageViewHolder(itemView),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    // ==============================================================================================
    // region Variables
    // ==============================================================================================

    internal val binding = PagePostsBinding.bind(itemView)
    /**
     * Holds the running circular reveal so the scroll listener added in onNewPostsButtonClicked
     * can cancel it when the user scrolls down instead.
     */
    internal var newPostsButtonAnimator: Animator? = null
    /**
     * Alpha animation of the activity indicator; cancelled on every updateNewPostsButton call and
     * when a pending scroll-to-top is abandoned.
     */
    internal var newPostsActivityIndicatorAnimator: ViewPropertyAnimator? = null
    /**
     * Mirror of what the recycler shows; replaced only inside the commit lambda given to
     * notifyDataSetChanged, so row counts and positions stay in step with the diff the recycler
     * applied.
     */
    private val posts = mutableListOf<Post>()

    /**
     * Last model passed to updateWith; while null, load-more, row binding and scroll-state saving
     * do nothing.
     */
    private var viewModel: GroupWithPostsViewModel? = null

    /**
     * Paging listener: the EndlessScrollListener base decides when to call onLoadMore, and
     * resetState is called whenever the list starts over (pull, refresh, reuse).
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            // Without a model there is no group to ask more posts for, so the request is dropped.
            val model = viewModel ?: return
            delegate?.onLoadMorePosts(model)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Every scroll is forwarded to the owner before the read check, including upward and
            // zero-distance scrolls.
            onScrolledListener?.invoke(recyclerView, dx, dy)
            // Only downward scrolls count as reading; scrolling back up never marks a post read.
            if (dy <= 0) return

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // The first visible row is treated as read; loading rows and any other non-post holder
            // fail the cast and mark nothing.
            val viewholder = binding.postsRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) as? PostBaseRowViewHolder ?: return
            // Uses the holder's own adapter position to pick the post; getOrNull guards against a
            // position that is -1 or past the end during a pending diff.
            val post = posts.getOrNull(viewholder.bindingAdapterPosition) ?: return
            delegate?.onPostRead(post)
        }
    }

    // ==============================================================================================
    // region Properties
    // ==============================================================================================

    var dataSource: MyChurchView.DataSource? = null
    var delegate: MyChurchView.Delegate? = null

    /**
     * Row-level actions the owner handles itself rather than through the delegate, each receiving
     * the post the row was bound to.
     */
    var onLikePostButtonLongClicked: ((LikeButton, Post) -> Unit)? = null
    var onNavigateToGroupButtonClicked: ((String) -> Unit)? = null
    /**
     * Receives the group id and the layout manager's saved state when this page is about to be
     * reused.
     */
    var onPrepareForReuse: ((String, Parcelable?) -> Unit)? = null
    var onScrolledListener: ((RecyclerView, Int, Int) -> Unit)? = null
    var onSharePostButtonClicked: ((Group, Post) -> Unit)? = null

    // ==============================================================================================
    // region Initializers
    // ==============================================================================================

    init {
        binding.swipeToRefreshPostsLayout.setColorSchemeColors(color(R.color.churchSpecificColor))
        // A user pull first clears paging state so load-more can fire again for the refreshed
        // list, then asks for a refresh with true; the other refresh paths in this class pass
        // false.
        binding.swipeToRefreshPostsLayout.setOnRefreshListener { resetAndRefreshPosts() }

        // Added before `dataSource` and `delegate` are set, and kept for the holder's lifetime.
        binding.postsRecyclerView.addOnScrollListener(endlessScrollListener)
        binding.postsRecyclerView.dataSource = this
        binding.postsRecyclerView.delegate = this

        binding.newPostsButton.setOnClickListener { onNewPostsButtonClicked(it) }
    }

    // ==============================================================================================
    // region Actions
    // ==============================================================================================

    private fun resetAndRefreshPosts() {
        endlessScrollListener.resetState()
        delegate?.onRefreshPosts(true)
    }

    /**
     * If the list is scrolled down, a one-shot listener watches the smooth scroll: when the top is
     * reached it removes itself and refreshes; if the user scrolls down first it removes itself,
     * cancels both animations, puts the button back and hides the indicator without refreshing.
     */
    private fun onNewPostsButtonClicked(view: View) {
        if (canScrollUp) {
            binding.postsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!canScrollUp) {
                        binding.postsRecyclerView.removeOnScrollListener(this)
                        delegate?.onRefreshPosts(false)
                    } else if (dy > 0) {
                        binding.postsRecyclerView.removeOnScrollListener(this)
                        newPostsButtonAnimator?.cancel()
                        newPostsActivityIndicatorAnimator?.cancel()
                        binding.newPostsButton.visibility = View.VISIBLE
                        binding.newPostsActivityIndicator.alpha = 0f
                    }
                }
            })
            // The scroll starts before the hide animation, so the watching listener is already
            // registered when the first scroll events arrive.
            binding.postsRecyclerView.smoothScrollToTop()
            toggleNewPostsButton(isVisible = false, showActivityIndicator = true)
        } else {
            // Already at the top: the refresh waits until the button has shrunk to the indicator's
            // size.
            toggleNewPostsButton(isVisible = false, showActivityIndicator = true, {
                delegate?.onRefreshPosts(false)
            })
        }
    }

    // ==============================================================================================
    // region Other Methods
    // ==============================================================================================

    private fun toggleNewPostsButton(isVisible: Boolean, showActivityIndicator: Boolean = false, onAnimationEnd: (() -> Unit)? = null) {
        // A circular reveal needs an attached view; when detached the method returns at once and
        // onAnimationEnd is not called.
        if (!binding.newPostsButton.isAttachedToWindow) return

        // Example: a 200 px wide button and a 40 px wide indicator give a reveal centred in the
        // button that runs from radius 20 to 200 when showing and from 200 to 20 when hiding.
        val cx = binding.newPostsButton.width / 2
        val cy = binding.newPostsButton.height / 2
        val initialRadius = binding.newPostsButton.width.toFloat()
        val endRadius = binding.newPostsActivityIndicator.width.toFloat() / 2

        if (showActivityIndicator) {
            newPostsActivityIndicatorAnimator = binding.newPostsActivityIndicator.animate().alpha(1f).apply { start() }
        }
        if (isVisible) {
            // Made visible before the reveal starts, otherwise the growing circle would draw
            // nothing.
            binding.newPostsButton.visibility = View.VISIBLE
        }

        // The start and end radii swap with isVisible, so one call site covers both growing and
        // shrinking.
        newPostsButtonAnimator = ViewAnimationUtils.createCircularReveal(
            binding.newPostsButton,
            cx,
            cy,
            if (isVisible) endRadius else initialRadius,
            if (!isVisible) endRadius else initialRadius).addOnAnimationEndListener {

            if (!isVisible) {
                // INVISIBLE rather than GONE keeps the button's layout space, and
                // updateNewPostsButton tests for "not VISIBLE" to decide whether to reveal it
                // again.
                binding.newPostsButton.visibility = View.INVISIBLE
            }
            onAnimationEnd?.invoke()
        }.apply { start() }
    }

    /**
     * Reassigns every row callback on each bind because holders are recycled and the lambdas
     * capture this row's post and group; with no delegate it returns early and the holder keeps
     * whatever callbacks it already had.
     */
    private fun setClickListeners(holder: PostBaseRowViewHolder, group: Group, post: Post) {
        val delegate = delegate ?: return

        holder.onCreatorInfoClicked = delegate::onPostCreatorInfoClicked
        // Navigates by the post's groupId, not by the `group` argument.
        holder.onNavigateToGroupClicked = { onNavigateToGroupButtonClicked?.invoke(post.groupId) }
        holder.onLikeButtonLongClicked = { button -> onLikePostButtonLongClicked?.invoke(button, post) }
        holder.onLikeButtonClicked = { type -> delegate.onLikeButtonClicked(post, type) }
        holder.onCreateCommentButtonClicked = { delegate.onCreateCommentClicked(post) }
        holder.onCommentsButtonClicked = { delegate.onCommentsClicked(post) }
        holder.onShareButtonClicked = {
            onSharePostButtonClicked?.invoke(group, post)
        }
        holder.onDeletePostButtonClicked = delegate::onDeletePostButtonClicked
        holder.onEditPostButtonClicked = delegate::onEditPostButtonClicked
        holder.onTryAgainButtonClicked = delegate::onTryAgainButtonClicked

        // Type-specific callbacks; charity, fundraiser and link-preview rows pass clicks straight
        // to the delegate, while media clicks are paired with the post they belong to.
        when (holder) {
            is PostImageAndVideoRowViewHolder -> {
                holder.onImageOrVideoClicked = { media -> delegate.onPostMediaButtonClicked(post, media) }
            }
            is PostPdfRowViewHolder -> {
                holder.onPdfButtonClicked = { pdf -> delegate.onPostMediaButtonClicked(post, pdf) }
            }
            is PostLinkPreviewRowViewHolder -> {
                holder.onLinkPreviewButtonClicked = delegate::onWebLinkPreviewButtonClicked
            }
            is PostCharitiesRowViewHolder -> {
                holder.onGiveToCharitiesButtonClicked = delegate::onGiveToCharitiesButtonClicked
            }
            is PostFundraiserRowViewHolder -> {
                holder.onGiveToFundraiserButtonClicked = delegate::onGiveToFundraiserButtonClicked
            }
            is PostSharedPostRowViewHolder -> {
                // Media inside a shared post is reported against the shared post, not the wrapping
                // one; with no shared post those clicks are ignored.
                val sharedPost = post.sharedPost
                holder.onImageOrVideoClicked = { media ->
                    sharedPost?.let { sp -> delegate.onPostMediaButtonClicked(sp, media) }
                }
                holder.onPdfButtonClicked = { pdf ->
                    sharedPost?.let { sp -> delegate.onPostMediaButtonClicked(sp, pdf) }
                }
                holder.onWebLinkPreviewButtonClicked = delegate::onWebLinkPreviewButtonClicked
                holder.onGiveToCharitiesButtonClicked = delegate::onGiveToCharitiesButtonClicked
                holder.onGiveToFundraiserButtonClicked = delegate::onGiveToFundraiserButtonClicked

                holder.onSharedGroupButtonClicked = delegate::onSharedGroupButtonClicked
                // Approved members go straight to the group; any other member state goes to the
                // delegate to request or withdraw access.
                holder.onSharedGroupActionButtonClicked = { group ->
                    if (group.groupMemberState == GroupMemberState.APPROVED) {
                        onNavigateToGroupButtonClicked?.invoke(group.id)
                    } else {
                        delegate.onRequestOrWithdrawAccessRequestButtonClicked(group)
                    }
                }
                holder.onSharedDiscoverGroupsButtonClicked = delegate::onDiscoverButtonClicked
            }
            is PostSharedGroupRowViewHolder -> {
                holder.onSharedGroupClicked = delegate::onSharedGroupButtonClicked
                holder.onActionButtonClicked = { group ->
                    if (group.groupMemberState == GroupMemberState.APPROVED) {
                        onNavigateToGroupButtonClicked?.invoke(group.id)
                    } else {
                        delegate.onRequestOrWithdrawAccessRequestButtonClicked(group)
                    }
                }
            }
            is PostSharedDiscoverGroupsRowViewHolder -> {
                holder.onDiscoverGroupsButtonClicked = delegate::onDiscoverButtonClicked
            }
        }
    }

    /**
     * Four cases: hidden button and newer posts start the reveal; visible button and newer posts
     * leave it alone; no newer posts hide it at once without animation; the indicator is always
     * cancelled and cleared first.
     */
    private fun updateNewPostsButton(model: GroupWithPostsViewModel) {
        val shouldShowNewPosts = binding.newPostsButton.visibility != View.VISIBLE && model.hasNewerPosts
        newPostsActivityIndicatorAnimator?.cancel()
        binding.newPostsActivityIndicator.alpha = 0f

        if (shouldShowNewPosts) {
            toggleNewPostsButton(isVisible = true)
        } else if (!model.hasNewerPosts) {
            binding.newPostsButton.visibility = View.INVISIBLE
        }
    }

    /**
     * A refreshing model resets paging and jumps to the top before the diff, so the new first page
     * is shown from its start.
     */
    private fun updatePostsRecyclerView(model: GroupWithPostsViewModel, parcelable: Parcelable?) {
        if (model.isRefreshing) {
            endlessScrollListener.resetState()
            binding.postsRecyclerView.scrollToTop()
        }

        val newPosts = model.posts
        // posts.toList() takes a snapshot, so clearing `posts` in the commit lambda cannot change
        // the old list the diff compares against; the parcelable is passed along with the diff.
        binding.postsRecyclerView.notifyDataSetChanged(
            DiffUtilCallback(posts.toList(), newPosts),
            parcelable,
            {
                // Runs as the commit step of the update, so `posts` is swapped together with the
                // diff being applied.
                posts.clear()
                posts.addAll(newPosts)
            }
        )
    }

    /**
     * The spinner is only ever switched off here: it copies model.isRefreshing only while it is
     * already spinning, and pulling is disabled while concept or editing posts exist.
     */
    private fun updateSwipeToRefreshLayout(model: GroupWithPostsViewModel) {
        val hasConceptOrEditingPosts = model.hasConceptOrEditingPosts
        if (binding.swipeToRefreshPostsLayout.isRefreshing) {
            binding.swipeToRefreshPostsLayout.isRefreshing = model.isRefreshing
        }
        updateIsSwipeToRefreshEnabled(!hasConceptOrEditingPosts)
    }

    // ==============================================================================================
    // region Public Methods
    // ==============================================================================================

    override val canScrollUp: Boolean
        get() = binding.postsRecyclerView.canScrollVertically(-1)

    override fun isScrollStateIdle(): Boolean = binding.postsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

    override val isScrolledToTop: Boolean get() = binding.postsRecyclerView.isScrolledToTop()

    /**
     * Shows the spinner, then asks for a refresh after 1000 ms; the spinner is cleared later by
     * updateSwipeToRefreshLayout once a model arrives that is no longer refreshing.
     */
    override fun manuallyPullToRefreshIfPossible() {
        // Skips the call while a refresh is already showing, so repeated calls do not queue extra
        // refreshes.
        if (binding.swipeToRefreshPostsLayout.isRefreshing) return

        binding.swipeToRefreshPostsLayout.isRefreshing = true
        binding.swipeToRefreshPostsLayout.postDelayed({
            delegate?.onRefreshPosts(false)
        }, 1000)
    }

    fun updateIsSwipeToRefreshEnabled(enabled: Boolean) {
        binding.swipeToRefreshPostsLayout.isEnabled = enabled
    }

    /**
     * The model is stored first because the steps below, and later row binding and paging, read
     * `viewModel`.
     */
    fun updateWith(viewModel: GroupWithPostsViewModel, parcelable: Parcelable? = null) {
        this.viewModel = viewModel

        updateSwipeToRefreshLayout(viewModel)
        updatePostsRecyclerView(viewModel, parcelable)
        updateNewPostsButton(viewModel)
    }

    // ==============================================================================================
    // region BetterRecyclerView Delegate
    // ==============================================================================================

    override fun prepareForReuse() {
        super.prepareForReuse()
        endlessScrollListener.resetState()

        // Save scroll position
        viewModel?.group?.let {
            onPrepareForReuse?.invoke(it._id, binding.postsRecyclerView.layoutManager?.onSaveInstanceState())
        }
    }

    /**
     * Full bind: any missing piece (non-post holder, data source, model, post at this position, or
     * its group) leaves the row unbound; otherwise the common parts are set, then the
     * type-specific content.
     */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        if (viewHolder !is PostBaseRowViewHolder) return
        val dataSource = dataSource ?: return
        val church = dataSource.church()
        val viewModel = viewModel ?: return
        val post = posts.getOrNull(position) ?: return
        val group = dataSource.getGroupById(post.groupId) ?: return

        setClickListeners(viewHolder, group, post)
        viewHolder.updateWith(church, post, dataSource.isRead(post), viewModel.group.isMyChurch)

        when (viewHolder) {
            is PostImageAndVideoRowViewHolder -> viewHolder.updateWith(post)
            is PostPdfRowViewHolder -> viewHolder.updateWith(post)
            is PostLinkPreviewRowViewHolder -> viewHolder.updateWith(post)
            is PostFundraiserRowViewHolder -> viewHolder.updateWith(post.fundraiser ?: return)
            is PostSharedPostRowViewHolder -> {
                viewHolder.updateWith(church, post)
            }
            is PostSharedGroupRowViewHolder -> viewHolder.updateWith(post.sharedGroup)
        }
    }

    /**
     * Partial bind from DiffUtilCallback payloads: when several Changes pile up for one row, the
     * first holds the oldest post and the last the newest, so only fields that differ between them
     * are redrawn; payloads must be non-empty and hold only Change objects with posts.
     */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
        // The first payload's Change holds the old post, and the last payload's Change holds the newest post
        val change = payloads.first() as Change<*>
        val oldPost = change.oldData as Post
        val newPost = (payloads.last() as Change<*>).newData as Post

        if (viewHolder !is PostBaseRowViewHolder) return
        val dataSource = dataSource ?: return
        val group = dataSource.getGroupById(newPost.groupId) ?: return

        setClickListeners(viewHolder, group, newPost)

        val church = dataSource.church()
        // Posted-at text is refreshed on every partial bind, even if no field changed.
        viewHolder.updatePostedAt(newPost)

        if (oldPost.creatorName != newPost.creatorName || oldPost.creatorId != newPost.creatorId || oldPost.creatorImage != newPost.creatorImage) {
            viewHolder.updatePostCreator(newPost)
        }

        // A new notification id for the post marks the row read.
        if (oldPost.postPlacedInGroupNotificationId != newPost.postPlacedInGroupNotificationId) {
            viewHolder.updateMarkedAsRead(true)
        }

        // Post status (is concept, editing, compressing progress, upload progress) / exception has changed
        if (oldPost.isConcept != newPost.isConcept
            || oldPost.isEditing != newPost.isEditing
            || oldPost.compressProgressByMedia != newPost.compressProgressByMedia
            || oldPost.uploadProgress != newPost.uploadProgress
            || oldPost.exception != newPost.exception
        ) {
            viewHolder.updateConceptView(newPost)
        }

        // Text has changed
        if (oldPost.message != newPost.message) {
            viewHolder.updateMessage(church, newPost)
        }

        if (viewHolder is PostImageAndVideoRowViewHolder) {
            if (oldPost.imagesAndVideos != newPost.imagesAndVideos) {
                viewHolder.updateWith(newPost)
            }
        }

        if (viewHolder is PostPdfRowViewHolder) {
            if (oldPost.pdfs != newPost.pdfs || oldPost.localPdfs != newPost.localPdfs) {
                viewHolder.updateWith(newPost)
            }
        }

        if (viewHolder is PostLinkPreviewRowViewHolder) {
            if (oldPost.linkPreviews != newPost.linkPreviews) {
                viewHolder.updateWith(newPost)
            }
        }

        if (viewHolder is PostFundraiserRowViewHolder) {
            if (oldPost.fundraiser != newPost.fundraiser) {
                // A null fundraiser returns from the whole method, so the likes and comment checks
                // below are skipped in that case.
                viewHolder.updateWith(newPost.fundraiser ?: return)
            }
        }

        if (viewHolder is PostSharedPostRowViewHolder) {
            if (oldPost.sharedPost != newPost.sharedPost) {
                viewHolder.updateWith(church, newPost)
            }
        }

        if (viewHolder is PostSharedGroupRowViewHolder) {
            if (oldPost.sharedGroup != newPost.sharedGroup) {
                viewHolder.updateWith(newPost.sharedGroup)
            }
        }

        // Likes and comment counts are compared separately so a like does not redraw the message
        // or media.
        if (oldPost.likes != newPost.likes) {
            viewHolder.updateLike(newPost)
        }

        if (oldPost.numberOfComments != newPost.numberOfComments) {
            viewHolder.updateNumberOfComments(newPost)
        }
    }

    /**
     * Jumps without animation, unlike smoothScrollToTop used by the new posts button.
     */
    override fun scrollToTop() {
        binding.postsRecyclerView.scrollToPosition(0)
    }

    /**
     * Loading rows and positions no longer in `posts` are not reported as selections.
     */
    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        if (viewHolder is PostLoadingRowViewHolder) return
        val post = posts.getOrNull(position) ?: return
        delegate?.onPostSelected(post)
    }

    // ==============================================================================================
    // region BetterRecyclerView DataSource
    // ==============================================================================================

    override fun numberOfRows(recyclerView: BetterRecyclerView) = posts.size

    /**
     * View types are layout ids from viewTypeForRow, so each layout maps back to its holder; any
     * other id gets a plain message row.
     */
    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder = when (viewType) {
        R.layout.row_loading -> PostLoadingRowViewHolder(itemView)
        R.layout.row_post_link_preview -> PostLinkPreviewRowViewHolder(itemView)
        R.layout.row_post_charities -> PostCharitiesRowViewHolder(itemView)
        R.layout.row_post_fundraiser -> PostFundraiserRowViewHolder(itemView)
        R.layout.row_post_images_and_videos -> PostImageAndVideoRowViewHolder(itemView)
        R.layout.row_post_pdf -> PostPdfRowViewHolder(itemView)
        R.layout.row_post_shared_discover_groups -> PostSharedDiscoverGroupsRowViewHolder(itemView)
        R.layout.row_post_shared_group -> PostSharedGroupRowViewHolder(itemView)
        R.layout.row_post_shared_post -> PostSharedPostRowViewHolder(itemView)
        else -> PostMessageRowViewHolder(itemView)
    }

    /**
     * Positions outside `posts` give a null row type and fall to the message layout, as do row
     * types not listed.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = when (posts.getOrNull(position)?.rowType) {
        PostRowType.LOADING -> R.layout.row_loading
        PostRowType.IMAGES_AND_VIDEOS -> R.layout.row_post_images_and_videos
        PostRowType.PDFS -> R.layout.row_post_pdf
        PostRowType.LINK_PREVIEWS -> R.layout.row_post_link_preview
        PostRowType.CHARITIES -> R.layout.row_post_charities
        PostRowType.FUNDRAISER -> R.layout.row_post_fundraiser
        PostRowType.SHARED_POST -> R.layout.row_post_shared_post
        PostRowType.SHARED_GROUP -> R.layout.row_post_shared_group
        PostRowType.SHARED_DISCOVER_GROUPS -> R.layout.row_post_shared_discover_groups
        else -> R.layout.row_post_message
    }

    /**
     * Diff used by updatePostsRecyclerView; getOrNull makes out-of-range positions compare as null
     * instead of throwing.
     */
    class DiffUtilCallback(
        private var oldItems: List<Post>,
        private var newItems: List<Post>
    ) : BetterDiffCallback<Post>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares whole posts through Post's equals, so any differing field triggers a change
            // payload for that row.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are the same item when their ids match, letting an edited post update in place
            // instead of being removed and reinserted.
            return oldItems.getOrNull(oldItemPosition)?.id == newItems.getOrNull(newItemPosition)?.id
        }

        /**
         * The Change of old and new post becomes the payload read by the partial
         * prepareViewHolderForDisplay.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldPost = oldItems.getOrNull(oldItemPosition) ?: return null
            val newPost = newItems.getOrNull(newItemPosition) ?: return null
            return Change(oldPost, newPost)
        }
    }
}
