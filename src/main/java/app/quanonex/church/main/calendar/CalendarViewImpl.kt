/*
 * Renders a calendar screen: a toolbar title and subtitle, a tab strip of groups, a sticky "my
 * church" tab item and a horizontal pager with one events page per group. The data comes from
 * `dataSource` (view models, the selected one, `canSeeGroups`, loading state), and user actions go
 * out through `delegate`. `updateUI` refreshes the toolbar, elevation, create-event button, tabs
 * and pager together. Pager and button updates are skipped while a scroll is in progress and run
 * again when `onPageScrollStateChanged` reports idle. Each page's state is saved by group id when
 * its holder is reused and handed back when that group is bound again.
 */
package app.quanonex.church.main.calendar

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.setScrollFlags
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewCalendarBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.events.EventsPageViewHolder
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewImpl
import app.quanonex.church.main.calendar.detail.EventDetailViewImpl
import app.quanonex.church.main.grouptabslayout.mapToGroupTabViewModel
import app.quanonex.church.main.grouptabslayout.toGroupTabViewModels
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.getToolbarSubtitle
import app.quanonex.church.model.hasUnapprovedMembers
import app.quanonex.church.model.isMyChurch
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import kotlin.math.roundToInt

class CalendarViewImpl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr), CalendarView, BetterViewPager.DataSource,
    BetterViewPager.Delegate {

    // region Properties
    override lateinit var dataSource: CalendarView.DataSource
    /**
     * Computed on every read from `dataSource`, so it throws until the lateinit `dataSource` is
     * assigned.
     */
    private val canSeeGroups get() = dataSource.canSeeGroups()
    /**
     * Null when the pager has no current holder or it is not an `EventsPageViewHolder`. The
     * callers below treat null as nothing to update.
     */
    private val currentViewHolder get() = (binding.calendarGroupEventsViewPager.currentViewHolder as? EventsPageViewHolder)
    override lateinit var delegate: CalendarView.Delegate

    /**
     * Inflated and attached to this view at construction, so every child view exists before
     * `onCreate` runs.
     */
    private val binding = ViewCalendarBinding.inflate(layoutInflater, this, true)
    /**
     * Created lazily on first use, which is from `updateToolbar` whenever the subtitle is shown.
     * The block re-reads the current selection instead of capturing one, so it acts on whichever
     * group is selected when it runs.
     */
    private val hideToolbarSubtitleTextViewHandler by lazy {
        debounceHandler(4_000, this) {
            val viewModel = dataSource.selectedViewModel()
                ?: return@debounceHandler
            // Keeps the subtitle only for a group with unapproved members; otherwise it is hidden.
            // A selection that is null by then makes the block do nothing.
            toggleSubtitleVisibilityAnimatedIfNeeded(viewModel.group.hasUnapprovedMembers)
        }
    }

    /**
     * Backing list for the pager's page count and index lookups. It is replaced only inside the
     * `notifyDataSetChanged` block, after the diff inputs were taken.
     */
    private val viewModels = mutableListOf<GroupWithEventsViewModel>()
    /**
     * Shared by every page holder. Any vertical scroll in a page recomputes the toolbar shadow on
     * the UI thread.
     */
    private var onChildScrolledListener: (RecyclerView, dx: Int, dy: Int) -> Unit = { _, _, _ ->
        onUiThread {
            updateElevation()
        }
    }

    /**
     * Holds each page's saved state keyed by group `_id`. `+=` builds a new map each time, and a
     * later entry for the same id replaces the earlier one.
     */
    private var savedInstanceByGroupId =
        emptyMap<String, Parcelable?>()
    // endregion

    // region Init
    override fun onCreate() {
        super.onCreate()

        with(binding) {
            calendarTitlesContainer.setOnClickListener(::onGroupTitleClick)

            profileButton.setOnClickListener(::onProfileClick)
            calendarStickyMyChurchGroupItemView.setOnClickListener(::onStickyGroupClick)
            calendarGroupsTabLayout.run {
                stickyMyChurchGroupView = calendarStickyMyChurchGroupItemView
                // An index outside `viewModels` is ignored. Otherwise the delegate hears about the
                // selection first, then the pager scrolls to the same index.
                onTabSelected = setOnTabSelected@{ index ->
                    val viewModel = viewModels.getOrNull(index) ?: return@setOnTabSelected
                    delegate.onViewModelSelected(viewModel)
                    calendarGroupEventsViewPager.scrollToPageAtIndex(index, smoothScroll = true)
                }
                // Tapping the tab that is already selected is treated like a tap on the title.
                onTabReselected = { delegate.onGroupTitleClicked() }
            }

            calendarGroupEventsViewPager.setPageMargin(dp(8))
            calendarGroupEventsViewPager.reduceDragSensitivity()
            // The pager asks this view for page count, view type and holders, and reports scroll
            // and selection events back here.
            calendarGroupEventsViewPager.dataSource = this@CalendarViewImpl
            calendarGroupEventsViewPager.delegate = this@CalendarViewImpl

            eventsPageCreateEventContainer.setOnClickListener(::onCreateEventClick)
        }

        // Make room for the status bar once the view has been laid out.
        doOnLayout {
            val statusBarHeight = this.statusBarHeight
            binding.calendarStatusBarView.layoutHeight = statusBarHeight
            binding.calendarAppBarLayout.marginTop = statusBarHeight
            // The pager's bottom margin is set to the same status bar height used for the top
            // offset.
            binding.calendarGroupEventsViewPager.marginBottom = statusBarHeight
        }

        // First render runs without a transition. It reads `dataSource`, so both lateinit
        // properties must be set before `onCreate`.
        updateUI(animated = false)
    }
    // endregion

    // region Overriding BetterViewPager.Delegate.
    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder, index: Int
    ) {
        // An index beyond the list leaves the holder untouched.
        val viewModel = viewModels.getOrNull(index) ?: return
        val eventsPageViewHolder = viewHolder as EventsPageViewHolder
        eventsPageViewHolder.dataSource = dataSource
        eventsPageViewHolder.delegate = delegate
        // Lets a page jump the tab strip to another group's tab.
        eventsPageViewHolder.onNavigateToGroupButtonClicked = ::navigateToGroupOnTimeline

        eventsPageViewHolder.onScrolledListener = onChildScrolledListener
        // When a holder is recycled, its group id and state are stored so a later bind of that
        // group can restore them.
        eventsPageViewHolder.onPrepareForReuse = { id, instance ->
            savedInstanceByGroupId += id to instance
        }

        // Null for a group never saved, in which case the page is bound without restored state.
        val savedInstanceState = savedInstanceByGroupId[viewModel.group._id]

        eventsPageViewHolder.updateWith(viewModel, savedInstanceState)
    }

    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        index: Int,
        payloads: List<Any?>
    ) {
        // Partial rebind. This relies on getChangePayload having put a Change as the newest, last
        // payload; an empty list would make last() throw.
        val payload = payloads.last() as Change<*>
        // Partial rebind passes no saved state, so the holder keeps its current position. The cast
        // throws if the `Change` carries another type.
        val newViewModel = payload.newData as GroupWithEventsViewModel
        val eventsPageViewHolder = viewHolder as EventsPageViewHolder

        eventsPageViewHolder.updateWith(newViewModel)
    }

    override fun viewHolderForItemView(
        viewPager: BetterViewPager, itemView: View, viewType: Int
    ): EventsPageViewHolder {
        return EventsPageViewHolder(itemView)
    }

    /**
     * Every page uses one layout, so the view type is that layout id for all positions.
     */
    override fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int) = R.layout.page_events

    override fun numberOfPages(viewPager: BetterViewPager) = viewModels.size

    override fun updateUI(animated: Boolean) {
        if (animated) beginDelayedTransition()

        // With groups visible, the toolbar scrolls away, comes back on any upward scroll and
        // snaps. Otherwise it stays fixed.
        binding.toolbar.setScrollFlags(if (canSeeGroups) SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP else SCROLL_FLAG_NO_SCROLL)
        binding.groupsAndButtonsContainer.isVisible = canSeeGroups
        // Shown instead of the groups area whenever the user cannot see groups.
        binding.calendarUnapprovedView.isVisible = !canSeeGroups

        updateToolbar(dataSource.selectedViewModel())

        // Elevation and button go before tabs and pager. The last step may return early while the
        // pager scrolls without affecting the others.
        updateElevation()
        updateCreateEventButton()
        updateTabsAndViewPagerAndStickyHomeGroup()
    }
    // endregion

    // region Private methods.
    private fun updateTabsAndViewPagerAndStickyHomeGroup() {
        // Skipped mid-scroll; `onPageScrollStateChanged` calls this again once the pager is idle.
        if (!binding.calendarGroupEventsViewPager.isScrollStateIdle) {
            return
        }

        val selectedViewModel = dataSource.selectedViewModel()
        val newViewModels = dataSource.viewModels()
        // Copied because `viewModels` is cleared and refilled below, while the diff needs the
        // previous contents.
        val oldViewModels = viewModels.toList()

        val myChurchGroupViewModel = newViewModels.find { it.group.isMyChurch }
        val currentVisibleGroupViewModel =
            oldViewModels.getOrNull(binding.calendarGroupEventsViewPager.currentPage)
        // True when the selected group differs from the page on screen. For example, with
        // selection B while page 0 shows A, the pager is moved to B after the diff. Null on both
        // sides gives false.
        val viewPagerIsUpdating =
            selectedViewModel?.group?._id != currentVisibleGroupViewModel?.group?._id

        // The spinner shows only while groups load and there is nothing to display yet.
        binding.calendarActivityIndicator.isVisible =
            dataSource.isLoadingGroups() && newViewModels.isEmpty()

        // region Update sticky group item view.
        binding.calendarStickyMyChurchGroupItemView.run {
            // Shown only when the tab strip would scroll for this many tabs and a "my church"
            // group exists. `isInvisible` keeps its space when hidden.
            isInvisible =
                !(binding.calendarGroupsTabLayout.isScrollable(newViewModels.size) && myChurchGroupViewModel != null)
            updateWith(myChurchGroupViewModel?.mapToGroupTabViewModel())
        }
        // endregion

        // region Update group tabs.
        with(binding.calendarGroupsTabLayout) {
            isVisible = canSeeGroups
            notifyDataChanged(newViewModels.toGroupTabViewModels())
        }
        // endregion

        // region Update view pager.
        with(binding.calendarGroupEventsViewPager) {
            setOverScrollMode(if (canSeeGroups) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER)
            isVisible = canSeeGroups

            val diffUtilCallback =
                DiffUtilCallback(
                    oldViewModels, newViewModels
                )
            // `viewModels` changes only within this block, pairing the list swap with the diff
            // built from the old copy.
            notifyDataSetChanged(diffUtilCallback) {
                viewModels.clear()
                viewModels += newViewModels
            }
        }
        // endregion

        if (viewPagerIsUpdating) {
            // Matches by full equality and gives -1 when nothing matches. The scroll waits for the
            // next layout so pages for the new list exist, and jumps without animation.
            val selectedViewModelIndex = newViewModels.indexOfFirst { it == selectedViewModel }
            binding.calendarGroupEventsViewPager.doOnNextLayout {
                binding.calendarGroupEventsViewPager.scrollToPageAtIndex(
                    selectedViewModelIndex, smoothScroll = false
                )
            }
        }
    }

    override fun navigateToCreateOrEditEventPage(controllerPreparationHandler: (Any) -> Unit) {
        // Creation and editing open with the modal transition, while `navigateToEventDetailPage`
        // below uses the push one.
        startActivity(
            CreateOrEditEventViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    override fun navigateToEventDetailPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            EventDetailViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    private fun beginDelayedTransition() {
        // These four views are excluded from the auto transition, so only the other children
        // animate.
        val autoTransition =
            ParallelAutoTransition().excludeTarget(binding.calendarTitlesContainer, true)
                .excludeTarget(binding.calendarGroupsTabLayout, true)
                .excludeTarget(binding.calendarStickyMyChurchGroupItemView, true)
                .excludeTarget(binding.calendarGroupEventsViewPager, true)
        beginDelayedTransition(autoTransition)
    }

    private fun navigateToGroupOnTimeline(group: Group) {
        // Gives -1 when the group is not in the current list, and that value is passed on
        // unchanged.
        val viewModelIndex = viewModels.indexOfFirst { it.group._id == group._id }
        binding.calendarGroupsTabLayout.scrollToAndSelectTab(viewModelIndex)
    }

    private fun toggleSubtitleVisibilityAnimatedIfNeeded(isVisible: Boolean) {
        onUiThread {
            // Returns early when the current visibility already matches, so the view is not set
            // again.
            val hasSameStatus =
                (binding.calendarSubtitleTextView.visibility == View.VISIBLE) == isVisible
            if (hasSameStatus) return@onUiThread

            binding.calendarSubtitleTextView.isVisible = isVisible
        }
    }

    private fun updateCreateEventButton(animated: Boolean = false) {
        // Runs only when both the pager and the current page's list are idle. A skipped call is
        // retried from `onPageScrollStateChanged`.
        if (!isViewPagerStateIdle()) {
            return
        }

        val viewHolder = currentViewHolder
        if (viewHolder != null && !viewHolder.isScrollStateIdle()) {
            return
        }

        if (animated) beginDelayedTransition()

        val viewModel = dataSource.selectedViewModel()
            ?: return
        with(binding) {
            calendarCreateEventFrameLayout.isVisible = viewModel.canCreateEvents
        }
    }

    private fun updateElevation(preventElevation: Boolean = false) {
        // Shadow appears only when the current page can scroll up, meaning its content is not at
        // the top. No holder means zero elevation.
        val elevation =
            if (currentViewHolder?.canScrollUp == true && !preventElevation) dimen(R.dimen.toolbar_elevation).toFloat() else 0f
        binding.calendarStatusBarView.elevation = elevation
        binding.calendarAppBarLayout.elevation = elevation
    }

    private fun updateToolbar(selectedViewModel: GroupWithEventsViewModel?) {
        if (selectedViewModel == null) {
            return
        }

        val group = selectedViewModel.group
        val subtitle = group.getToolbarSubtitle(context)
        binding.calendarTitleTextView.text =
            if (group.isMyChurch) getString(R.string.page_calendar) else group.name
        binding.calendarSubtitleTextView.text = subtitle
        binding.calendarSubtitleTextView.setTextColor(
            if (group.canEdit && group.hasUnapprovedMembers) {
                color(R.color.churchSpecificColor)
            } else {
                color(R.color.grey_1)
            }
        )
        binding.calendarSubtitleTextView.isVisible = !subtitle.isNullOrEmpty()

        // Each update that leaves the subtitle visible triggers the handler, which may hide it
        // again for groups without unapproved members.
        if (binding.calendarSubtitleTextView.isVisible) {
            hideToolbarSubtitleTextViewHandler()
        }
    }

    private fun isViewPagerStateIdle(): Boolean {
        return binding.calendarGroupEventsViewPager.isScrollStateIdle
    }
    // endregion

    // region Overriding public methods and callbacks.
    override fun notifyEventsUpdated(groupId: String) {
        onUiThread {
            // Ignored mid-scroll, without a selection, or when the update is for a group other
            // than the selected one.
            if (!isViewPagerStateIdle()) {
                return@onUiThread
            }

            val viewModel = dataSource.selectedViewModel() ?: return@onUiThread

            if (viewModel.group._id != groupId) {
                return@onUiThread
            }

            // With no holder yet, the update is scheduled for the next pager layout. The direct
            // call below does nothing in that case because of `?.`.
            if (currentViewHolder == null) {
                binding.calendarGroupEventsViewPager.doOnNextLayout {
                    currentViewHolder?.updateWith(viewModel)
                }
            }

            currentViewHolder?.updateWith(viewModel)
        }
    }

    fun onMainTabReselected() {
        onUiThread {
            val selectedViewModel = dataSource.selectedViewModel() ?: return@onUiThread
            // No holder counts as scrolled to the top.
            val isFullyScrolledUp = currentViewHolder?.isScrolledToTop ?: true

            // On a non-default selection, go to the first tab. On the default at the top, trigger
            // a pull to refresh. Otherwise expand the app bar, scroll the page to top and
            // recompute the shadow.
            when {
                !selectedViewModel.isDefault -> {
                    binding.calendarGroupsTabLayout.scrollToAndSelectTab(0)
                }
                isFullyScrolledUp -> {
                    currentViewHolder?.manuallyPullToRefreshIfPossible()
                }
                else -> {
                    binding.calendarAppBarLayout.setExpanded(true, true)
                    currentViewHolder?.scrollToTop()
                    updateElevation()
                }
            }
        }
    }

    override fun onPageScrollStateChanged(viewPager: BetterViewPager, state: Int) {
        binding.calendarGroupsTabLayout.onScrollStateUpdated(state, viewPager.currentPage)
        // Swipe-to-refresh is turned off while the pager is dragging or settling, and back on at
        // idle.
        currentViewHolder?.updateIsSwipeToRefreshEnabled(isViewPagerStateIdle())

        // At idle, re-runs the updates that were skipped during the scroll.
        if (isViewPagerStateIdle()) {
            onUiThread {
                updateElevation()
                updateCreateEventButton(animated = true)
                updateTabsAndViewPagerAndStickyHomeGroup()
            }
        }
    }

    override fun onPageScrolled(
        viewPager: BetterViewPager,
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // An offset of 0 means resting exactly on a page. Rounding picks the nearer page: position
        // 0 with offset 0.4 gives 0, so selected; with offset 0.6 it gives 1, so not selected.
        if (positionOffset > 0f) {
            val currentVisibleItemIndex = (position + positionOffset).roundToInt()
            binding.calendarStickyMyChurchGroupItemView.updateIsSelected(
                currentVisibleItemIndex == 0
            )
        }
        binding.calendarGroupsTabLayout.onScrollPositionUpdated(position, positionOffset)
    }

    override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
        // The toolbar follows the page shown, not `dataSource`'s selection; an index outside the
        // list is ignored.
        val viewModel = viewModels.getOrNull(position) ?: return
        updateToolbar(viewModel)
    }

    private fun onCreateEventClick(view: View) {
        delegate.onCreateEventButtonClicked()
    }

    private fun onStickyGroupClick(view: View) {
        // If the first tab is already selected, the sticky item opens the profile; otherwise it
        // selects the first tab.
        when (binding.calendarGroupsTabLayout.selectedPosition) {
            0 -> delegate.onUserProfileButtonClicked()
            else -> {
                binding.calendarGroupsTabLayout.scrollToAndSelectTab(0)
            }
        }
    }

    private fun onProfileClick(view: View) {
        delegate.onUserProfileButtonClicked()
    }

    private fun onGroupTitleClick(view: View) {
        delegate.onGroupTitleClicked()
    }
    // endregion

    // region Other classes
    class DiffUtilCallback(
        private var oldItems: List<GroupWithEventsViewModel>,
        private var newItems: List<GroupWithEventsViewModel>
    ) : BetterDiffCallback<GroupWithEventsViewModel>(oldItems, newItems) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems.getOrNull(oldItemPosition)?.group?._id == newItems.getOrNull(
                newItemPosition
            )?.group?._id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem =
                oldItems.getOrNull(oldItemPosition)
            val newItem =
                newItems.getOrNull(newItemPosition)

            return oldItem?.isSelected == newItem?.isSelected &&
                    oldItem?.eventViewModels == newItem?.eventViewModels &&
                    oldItem?.isRefreshing == newItem?.isRefreshing
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null
            // This `Change` of old and new item is the payload the partial
            // `prepareViewHolderForDisplay` reads. An out-of-range position returns null instead.
            return Change(oldItem, newItem)
        }
    }
    // endregion
}
