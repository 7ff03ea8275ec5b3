/*
 * Shows a user's groups as tabs above a horizontal pager of post pages, together with a toolbar,
 * notification and search buttons, and create-post and create-group buttons. Display data is read
 * from dataSource and user actions are passed to delegate. updateUI recomputes all visible state,
 * but the tab and pager refresh waits while the pager is mid-swipe and runs again from
 * onPageScrollStateChanged once it is idle. The private viewModels list is the pager's own copy of
 * the groups, and each page's saved scroll state is kept by group id across view holder reuse.
 * DiffUtilCallback matches groups by id and produces the Change payloads used by the partial-bind
 * overload.
 */
package app.quanonex.church.main.mychurch

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.*
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewMyChurchBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.feed.detail.FeedDetailViewImpl
import app.quanonex.church.main.grouptabslayout.CreateGroupTabViewModel
import app.quanonex.church.main.grouptabslayout.DiscoverTabViewModel
import app.quanonex.church.main.grouptabslayout.TabViewModel
import app.quanonex.church.main.grouptabslayout.mapToGroupTabViewModel
import app.quanonex.church.main.grouptabslayout.mapToGroupTabViewModels
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.getToolbarSubtitle
import app.quanonex.church.model.hasUnapprovedMembers
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.notifications.center.NotificationCenterActivity
import app.quanonex.church.post.Post
import app.quanonex.church.post.creatorName
import app.quanonex.church.post.hasSharedPost
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

/**
 * Acts as its own pager data source and delegate, so page count and page binding come from
 * viewModels rather than straight from dataSource.
 */
class MyChurchViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr),
    MyChurchView,
    BetterViewPager.DataSource,
    BetterViewPager.Delegate {

    /**
     * Both lateinit properties must be assigned before onCreate, because onCreate calls updateUI,
     * which reads dataSource; reading either one earlier throws.
     */
    override lateinit var dataSource: MyChurchView.DataSource
    override lateinit var delegate: MyChurchView.Delegate

    private val binding = ViewMyChurchBinding.inflate(layoutInflater, this, true)

    /**
     * Created lazily on first use. updateToolbar invokes it each time a subtitle is shown, and
     * after the 4_000 ms delay it hides the subtitle through
     * toggleSubtitleVisibilityAnimatedIfNeeded(false).
     */
    private val hideToolbarSubtitleTextViewHandler by lazy {
        debounceHandler(4_000L, this) { toggleSubtitleVisibilityAnimatedIfNeeded(false) }
    }

    /**
     * Pager snapshot. It is replaced only inside the block passed to
     * viewPager.notifyDataSetChanged, so it can lag behind dataSource.viewModels() while a swipe
     * is in progress.
     */
    private val viewModels = arrayListOf<GroupWithPostsViewModel>()

    private val shareSheet by lazy { ShareSheet(context) }

    /**
     * One listener is shared by every page holder, so scrolling any page recomputes the app bar
     * elevation on the UI thread.
     */
    private var onChildScrolledListener: (RecyclerView, Int, Int) -> Unit = { _, _, _ ->
        onUiThread { updateElevation() }
    }

    /**
     * Each page holder's state is keyed by group id when the holder is reused. Every += builds a
     * new map, and a later entry for the same id replaces the earlier one.
     */
    private var savedInstanceByGroupId = emptyMap<String, Parcelable?>()

    /**
     * This and the other getters below query again on every access. No value is cached.
     */
    private val canSeeGroups get() = dataSource.canSeeGroups()

    /**
     * Null when no page is bound or when the bound holder is not a PostsPageViewHolder.
     */
    private val currentViewHolder get() = binding.viewPager.currentViewHolder as? PostsPageViewHolder

    private val isLoadingGroups get() = dataSource.isLoadingGroups()

    private val isViewPagerStateIdle get() = binding.viewPager.isScrollStateIdle

    override fun navigateToFeedDetailPage(controllerPreparationHandler: ControllerPreparationHandler) {
        startActivity(FeedDetailViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    override fun navigateToNotificationCenterPage() {
        startActivity(NotificationCenterActivity::class, ModalPushActivityTransition)
    }

    /**
     * Wires every click and tab callback to delegate, then renders once without animation.
     */
    override fun onCreate() {
        super.onCreate()

        binding.apply {
            titlesContainer.setOnClickListener { delegate.onGroupTitleClicked() }
            notificationCenterButton.setOnClickListener { delegate.onNotificationCenterButtonClicked() }
            searchButton.setOnClickListener { delegate.onSearchButtonClicked() }
            profileButton.setOnClickListener { delegate.onUserProfileButtonClicked() }

            // If the first tab is already selected, the sticky item acts like the profile button.
            // Otherwise it jumps to tab 0.
            stickyMyChurchGroupItemView.setOnClickListener {
                if (groupsTabLayout.selectedPosition == 0) {
                    delegate.onUserProfileButtonClicked()
                } else {
                    groupsTabLayout.scrollToAndSelectTab(0)
                }
            }

            groupsTabLayout.stickyMyChurchGroupView = stickyMyChurchGroupItemView
            // Indexes past the end of viewModels, such as the Discover or Create tabs appended
            // after the groups, return before the pager moves. For a real group, delegate is told
            // first and then the pager smooth-scrolls.
            groupsTabLayout.onTabSelected = onTabSelected@{
                viewModels.getOrNull(it)
                    ?.also(delegate::onViewModelSelected)
                    ?: return@onTabSelected

                viewPager.scrollToPageAtIndex(it, smoothScroll = true)
            }
            groupsTabLayout.onTabReselected = { delegate.onGroupTitleClicked() }
            groupsTabLayout.onDiscoverTabSelected = { delegate.onDiscoverButtonClicked() }
            groupsTabLayout.onCreateTabSelected = { delegate.onCreateGroupButtonClicked() }

            viewPager.setPageMargin(dp(8))
            viewPager.reduceDragSensitivity()
            viewPager.dataSource = this@MyChurchViewImpl
            viewPager.delegate = this@MyChurchViewImpl

            createPostButton.clipToOutline = true
            createPostButton.setOnClickListener { delegate.onCreatePostButtonClicked() }
            createPostWithPdfButton.setOnClickListener { delegate.onCreatePostWithPdfButtonClicked() }
            createPostWithMediaButton.setOnClickListener { delegate.onCreatePostWithMediaButtonClicked() }
            createGroupButton.setOnClickListener { delegate.onCreateGroupButtonClicked() }

            // Make sure everything appears below the status bar
            this@MyChurchViewImpl.doOnLayout {
                // Read once after layout, so the status bar view, the app bar top margin and the
                // pager bottom margin all use the same value. doOnLayout does not run this block
                // again later.
                val statusBarHeight = statusBarHeight
                statusBarView.layoutHeight = statusBarHeight
                appBarLayout.marginTop = statusBarHeight
                viewPager.marginBottom = statusBarHeight
            }
        }

        updateUI(false)
    }

    /**
     * Order matters: the toolbar, buttons and elevation are updated before the tab and pager
     * refresh, which can return early mid-swipe.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition()
        }

        binding.apply {
            (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (canSeeGroups) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
            groupsAndButtonsContainer.isVisible = canSeeGroups
            unapprovedView.isVisible = !canSeeGroups
        }

        updateToolbar(dataSource.selectedViewModel())
        updateNotificationButton()
        updateSearchButton()
        updateCreatePostAndGroupButton()
        updateElevation()
        updateTabsAndViewPagerAndStickyHomeGroup()
    }

    /**
     * A null model leaves the toolbar unchanged. The subtitle is tinted only when the user can
     * edit the group and it has unapproved members.
     */
    private fun updateToolbar(model: GroupWithPostsViewModel?) {
        model?.group?.also { group ->
            val subtitleText = group.getToolbarSubtitle(context)
            val highlight = group.canEdit && group.hasUnapprovedMembers

            binding.apply {
                titleTextView.text = group.name
                subtitleTextView.text = subtitleText
                subtitleTextView.setTextColor(
                    color(if (highlight) R.color.churchSpecificColor else R.color.grey_1)
                )
                subtitleTextView.isVisible = !subtitleText.isNullOrEmpty()

                if (subtitleTextView.isVisible) {
                    hideToolbarSubtitleTextViewHandler()
                }
            }
        }
    }

    /**
     * Goes through onUiThread because it is also called from the debounce handler. A request that
     * matches the current visibility does nothing.
     */
    private fun toggleSubtitleVisibilityAnimatedIfNeeded(isVisible: Boolean) {
        onUiThread {
            if (binding.subtitleTextView.isVisible == isVisible) {
                return@onUiThread
            }
            binding.subtitleTextView.isVisible = isVisible
        }
    }

    /**
     * The bell is made invisible, keeping its space, only when groups can't be seen and there are
     * no view models. For example, canSeeGroups false with one view model and unread notifications
     * shows both the bell and the badge.
     */
    private fun updateNotificationButton() {
        val hasPosts = dataSource.viewModels().isNotEmpty()
        val hasUnreadNotifications = dataSource.hasUnreadNotifications()

        binding.notificationCenterButton.apply {
            setImageDrawable(drawable(if (hasUnreadNotifications) R.drawable.ic_notification_bell_active else R.drawable.ic_notification_bell_inactive))
            isInvisible = !canSeeGroups && !hasPosts
        }

        binding.unreadNotificationsBadgeView.apply {
            isInvisible = !(hasPosts && hasUnreadNotifications)
        }
    }

    /**
     * Hidden only when groups can't be seen and there are no view models.
     */
    private fun updateSearchButton() {
        val hasPosts = dataSource.viewModels().isNotEmpty()

        binding.searchButton.apply {
            isInvisible = !(canSeeGroups || hasPosts)
        }
    }

    /**
     * Returns without change while the pager or the current page is scrolling, or when nothing is
     * selected. onPageScrollStateChanged calls it again with animated = true once the pager is
     * idle. The transition starts only after every early exit has passed.
     */
    private fun updateCreatePostAndGroupButton(animated: Boolean = false) {
        if (!isViewPagerStateIdle) {
            return
        }

        val viewHolder = currentViewHolder

        if (viewHolder != null && !viewHolder.isScrollStateIdle()) {
            return
        }

        val allGroups = dataSource.viewModels()
        val groupWithPost = dataSource.selectedViewModel() ?: return

        if (animated) {
            beginDelayedTransition()
        }

        val isMyChurch = groupWithPost.isDefaultGroup
        val showCreateGroupButton = isMyChurch && groupWithPost.isSelected

        // Example: the default group is selected, groups can be created and there are 3 groups, so
        // this is true. createPostButton then gets width 0, and the PDF button shows only if the
        // screen is wider than 720 px. With a single group, the post button fills the width and
        // the PDF button stays visible.
        val showCreateButton = dataSource.canCreateGroups() && allGroups.size > 1 && showCreateGroupButton

        binding.apply {
            myChurchButtonsContainer.isVisible = groupWithPost.canCreatePosts
            createPostButton.layoutWidth = if (showCreateButton) dp(0) else ViewGroup.LayoutParams.MATCH_PARENT
            createPostWithPdfButton.isVisible = !showCreateButton || context.screenWidthInPixels > 720
            createGroupButton.isVisible = showCreateButton
        }
    }

    /**
     * Uses toolbar_elevation only when the current page can scroll up and forceFlat is false, and
     * 0 otherwise. The app bar and the status bar view always get the same value.
     */
    private fun updateElevation(forceFlat: Boolean = false) {
        val viewHolder = currentViewHolder
        val elevation = when {
            viewHolder != null && viewHolder.canScrollUp && !forceFlat -> dimen(R.dimen.toolbar_elevation).toFloat()
            else -> 0f
        }

        binding.appBarLayout.elevation = elevation
        binding.statusBarView.elevation = elevation
    }

    private fun updateTabsAndViewPagerAndStickyHomeGroup() {
        if (!binding.viewPager.isScrollStateIdle) {
            // Delay the business logic while sliding between two pages.
            // The call is made again in onPageScrollStateChanged at the end
            // of the gesture
            return
        }

        val canCreate = dataSource.canCreateGroups()
        val currentViewModel = dataSource.selectedViewModel()
        val newList = dataSource.viewModels()
        val oldList = viewModels.toList()

        val myChurchModel = newList.find { it.group.isMyChurch }
        // Counts the Discover tab plus the Create tab when groups can be created. Example: 4
        // groups with canCreate gives isScrollable(6). The sticky My Church item is shown only if
        // that tab count would scroll and a My Church group exists.
        val extraItems = if (canCreate) 2 else 1
        val showMyChurchSticky = myChurchModel != null && binding.groupsTabLayout.isScrollable(newList.size + extraItems)

        // An empty group list produces no tabs at all, not even Discover.
        val tabViewModelList: List<TabViewModel> = when {
            newList.isEmpty() -> emptyList()

            canCreate -> newList.mapToGroupTabViewModels(showMyChurchSticky) +
                DiscoverTabViewModel() +
                CreateGroupTabViewModel()

            else -> newList.mapToGroupTabViewModels(showMyChurchSticky) +
                DiscoverTabViewModel()
        }

        // The selection is compared with the page actually shown from the old snapshot, not with
        // earlier data-source state. Matching is by group id, so two null ids count as unchanged.
        val currentPagerViewModelIndex = binding.viewPager.currentPage
        val currentPagerViewModel = oldList.getOrNull(currentPagerViewModelIndex)

        val currentViewModelChanged = currentViewModel?.group?._id != currentPagerViewModel?.group?._id

        binding.apply {
            // The spinner shows only while groups are loading and none have arrived yet.
            activityIndicator.isVisible = isLoadingGroups && newList.isEmpty()

            stickyMyChurchGroupItemView.isInvisible = !showMyChurchSticky // Keep as invisible to keep correct layout
            stickyMyChurchGroupItemView.updateWith(myChurchModel?.mapToGroupTabViewModel(hideBadge = false))

            groupsTabLayout.isVisible = canSeeGroups
            groupsTabLayout.notifyDataChanged(tabViewModelList)

            viewPager.isVisible = canSeeGroups
            // Diffs the old snapshot against the new list. viewModels is swapped inside the block,
            // so numberOfPages and later binds read the new list.
            viewPager.notifyDataSetChanged(DiffUtilCallback(oldList, newList)) {
                viewModels.clear()
                viewModels.addAll(newList)
            }

            if (currentViewModelChanged) {
                val newPageIndex = newList.indexOf(currentViewModel)

                // Waits for the next layout so the pages built from the new data exist before the
                // pager jumps to the selected group's index in newList.
                viewPager.doOnNextLayout {
                    // Switch to selected page without animation
                    viewPager.scrollToPageAtIndex(newPageIndex, false)
                }
            }
        }
    }

    /**
     * Every page uses the same layout, so viewType is the same for all positions.
     */
    override fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int) = R.layout.page_posts

    override fun viewHolderForItemView(viewPager: BetterViewPager, itemView: View, viewType: Int) = PostsPageViewHolder(itemView)

    /**
     * Full bind. A position outside viewModels is ignored. Callbacks are reassigned on every bind
     * because holders are reused across groups. The stored state for this group id is restored, or
     * null is passed when none was saved.
     */
    override fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder, position: Int) {
        viewModels.getOrNull(position)?.also { viewModel ->
            val postsPageViewHolder = viewHolder as PostsPageViewHolder
            postsPageViewHolder.dataSource = dataSource
            postsPageViewHolder.delegate = delegate

            postsPageViewHolder.onNavigateToGroupButtonClicked = ::navigateToGroupOnTimeline
            postsPageViewHolder.onLikePostButtonLongClicked = ::showLikeSelector
            postsPageViewHolder.onSharePostButtonClicked = ::showShareSheet
            postsPageViewHolder.onScrolledListener = onChildScrolledListener
            postsPageViewHolder.onPrepareForReuse = { groupId, state -> savedInstanceByGroupId += groupId to state }
            postsPageViewHolder.updateWith(viewModel, savedInstanceByGroupId[viewModel.group._id])
        }
    }

    /**
     * Assumes the last payload is a Change built by DiffUtilCallback.getChangePayload; any other
     * payload type throws.
     */
    override fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder, position: Int, payloads: List<Any?>) {
        // Only the last payload is applied and earlier ones are ignored. An empty payload list
        // makes last() throw.
        val change = payloads.last() as Change<*>
        val payload = change.newData as GroupWithPostsViewModel
        payload.also {
            val postsPageViewHolder = viewHolder as PostsPageViewHolder
            postsPageViewHolder.updateWith(it)
        }
    }

    /**
     * Explicitly picks the BetterViewPager.Delegate default implementation.
     */
    override fun prepareViewHolderForReuse(pager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder) {
        super<BetterViewPager.Delegate>.prepareViewHolderForReuse(pager, viewHolder)
    }

    /**
     * Follows the snapshot, not dataSource.
     */
    override fun numberOfPages(viewPager: BetterViewPager) = viewModels.size

    override fun stableIdForPageAt(pager: BetterViewPager, position: Int) = super<BetterViewPager.DataSource>.stableIdForPageAt(pager, position)

    /**
     * Swipe-to-refresh on the current page is enabled only while the pager is idle, so a
     * pull-to-refresh cannot start during a horizontal swipe. When idle, the updates deferred
     * during the swipe run here.
     */
    override fun onPageScrollStateChanged(viewPager: BetterViewPager, state: Int) {
        binding.groupsTabLayout.onScrollStateUpdated(state, viewPager.currentPage)

        currentViewHolder?.updateIsSwipeToRefreshEnabled(isViewPagerStateIdle)

        if (isViewPagerStateIdle) {
            onUiThread {
                updateElevation()
                updateCreatePostAndGroupButton(true)
                updateTabsAndViewPagerAndStickyHomeGroup()
            }
        }
    }

    override fun onPageScrolled(viewPager: BetterViewPager, position: Int, positionOffset: Float, positionOffsetPx: Int) {
        // positionOffset is above 0 only between two pages. Rounding position + offset gives the
        // nearest page: 0 + 0.4 rounds to 0, so the sticky item is selected, while 0 + 0.6 rounds
        // to 1, so it is deselected.
        if (positionOffset > 0) {
            val px = position + positionOffset
            val closestInt = px.roundToInt()
            binding.stickyMyChurchGroupItemView.updateIsSelected(closestInt == 0)
        }

        binding.groupsTabLayout.onScrollPositionUpdated(position, positionOffset)
    }

    /**
     * The toolbar follows the page shown. A position outside viewModels is ignored.
     */
    override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
        viewModels.getOrNull(position)?.also(::updateToolbar)
    }

    /**
     * The update is dropped mid-swipe and for any group other than the selected one. If no holder
     * is bound yet, the rebind waits for the next pager layout.
     */
    override fun notifyPostsUpdated(groupId: String) {
        onUiThread {
            if (!isViewPagerStateIdle) {
                return@onUiThread
            }

            val viewModel = dataSource.selectedViewModel() ?: return@onUiThread

            // Ignore updates for groups that are not selected
            if (viewModel.group._id != groupId) {
                return@onUiThread
            }

            if (currentViewHolder == null) {
                // Wait for the viewholder to be bound
                binding.viewPager.doOnNextLayout { currentViewHolder?.updateWith(viewModel) }
            } else {
                currentViewHolder?.updateWith(viewModel)
            }
        }
    }

    /**
     * Scrolls the current page to the top, or does so after the next layout if no page holder is
     * bound yet.
     */
    override fun notifyPostCreating() {
        onUiThread {
            if (currentViewHolder == null) {
                // Wait for the viewholder to be bound
                binding.viewPager.doOnNextLayout { currentViewHolder?.scrollToTop() }
            } else {
                currentViewHolder?.scrollToTop()
            }
        }
    }

    override fun notifyUnreadPostsUpdated() {
        onUiThread { updateNotificationButton() }
    }

    /**
     * A non-default group jumps to tab 0. On the default group, a page already at the top, or no
     * holder (treated as at the top), triggers pull-to-refresh. Otherwise the app bar expands, the
     * page scrolls to the top, and the elevation is forced flat at once instead of waiting for
     * scroll callbacks.
     */
    fun onMainTabReselected() {
        onUiThread {
            val viewModel = dataSource.selectedViewModel() ?: return@onUiThread
            val isScrolledToTop = currentViewHolder?.isScrolledToTop ?: true

            if (!viewModel.isDefaultGroup) {
                binding.groupsTabLayout.scrollToAndSelectTab(0)
            } else if (isScrolledToTop) {
                currentViewHolder?.manuallyPullToRefreshIfPossible()
            } else {
                binding.appBarLayout.setExpanded(true, true)
                currentViewHolder?.scrollToTop()
                updateElevation(true)
            }
        }
    }

    private fun navigateToGroupOnTimeline(groupId: String) {
        // Uses the index of the matching group in the pager snapshot as the tab index.
        val index = viewModels.indexOfFirst { it.group._id == groupId }

        binding.groupsTabLayout.scrollToAndSelectTab(index)
    }

    private fun showLikeSelector(button: LikeButton, post: Post) {
        // The callback is replaced on each show so the chosen reaction goes to this post. The
        // selector is placed at the app bar's bottom edge, y + height.
        binding.likeSelectorView.onLikeSelected = { type -> delegate.onLikeButtonClicked(post, type) }
        binding.likeSelectorView.show(button, binding.appBarLayout.run { y + height })
    }

    private fun showShareSheet(group: Group, post: Post) {
        // The creator's name is included only for unrestricted groups with a known creatorId.
        // Otherwise only the group name is shown. A post that already has a shared post gets no
        // groups to share into.
        shareSheet.description = if (!group.isRestricted && post.creatorId != null) {
            getString(R.string.from_from, post.creatorName(context), group.name)
        } else {
            getString(R.string.from) + " " + group.name
        }
        shareSheet.onShareInGroupSelected = { delegate.onSharePostInGroupClicked(it, post) }
        shareSheet.groups = if (!post.hasSharedPost) dataSource.groupsWithPermissionToCreatePosts() else emptyList()
        shareSheet.shareUrl = dataSource.sharePostUrl(post)
        shareSheet.show()
    }

    /**
     * Excludes the toolbar, tab layout, sticky item and pager from the automatic transition, so
     * only the other views animate.
     */
    private fun beginDelayedTransition() {
        val transition = ParallelAutoTransition()
            .excludeTarget(binding.toolbar, true)
            .excludeTarget(binding.groupsTabLayout, true)
            .excludeTarget(binding.stickyMyChurchGroupItemView, true)
            .excludeTarget(binding.viewPager, true)

        beginDelayedTransition(transition)
    }

    /**
     * Items match by group id. Contents are equal when selection, most recent post date, posts and
     * refreshing state all match, so changes to any other field do not rebind. The Change payload
     * carries both the old and new model.
     */
    class DiffUtilCallback(
        private val oldItems: List<GroupWithPostsViewModel>,
        private val newItems: List<GroupWithPostsViewModel>
    ) : BetterDiffCallback<GroupWithPostsViewModel>(oldItems, newItems) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldId = oldItems.getOrNull(oldItemPosition)?.group?._id
            val newId = newItems.getOrNull(newItemPosition)?.group?._id

            return oldId == newId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems.getOrNull(oldItemPosition)
            val new = newItems.getOrNull(newItemPosition)

            return old?.isSelected == new?.isSelected &&
                old?.group?.mostRecentPostDate == new?.group?.mostRecentPostDate &&
                old?.posts == new?.posts &&
                old?.isRefreshing == new?.isRefreshing
        }

        /**
         * Returns null when either position is outside its list, so no payload is produced.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val old = oldItems.getOrNull(oldItemPosition) ?: return null
            val new = newItems.getOrNull(newItemPosition) ?: return null

            return Change(old, new)
        }
    }
}
