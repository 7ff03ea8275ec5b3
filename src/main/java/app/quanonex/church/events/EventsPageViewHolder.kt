/*
 * Shows one group's events as a scrolling list of date sections, event rows and a loading row,
 * with pull-to-refresh and endless scrolling. updateWith stores the GroupWithEventsViewModel, sets
 * the empty message and the refresh spinner, diffs the new rows against the cached eventViewModels
 * through DiffUtilCallback, and may ask the delegate for more events. The holder acts as its own
 * DataSource and Delegate, so row types, binding and selection all read the cached list, which is
 * replaced only inside the block passed to notifyDataSetChanged. prepareForReuse reports the group
 * id and saved layout state, and a caller can hand that state back through updateWith's
 * recyclerViewState.
 */
package app.quanonex.church.events

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.BetterPageViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.databinding.PageEventsBinding
import app.quanonex.church.main.calendar.CalendarView
import app.quanonex.church.main.calendar.GroupWithEventsViewModel
import app.quanonex.church.main.calendar.hasFetchedAllEvents
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.isMyChurch

/**
 * Page holder for one group; it needs updateWith before its rows, load-more or reuse callbacks do
 * anything.
 */
class EventsPageViewHolder(
    itemView: View
) : BetterPageViewHolder(itemView),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    // Private state
    private val binding = PageEventsBinding.bind(itemView)
    /**
     * Stays null until the first updateWith; load-more, event-row binding and the reuse callback
     * all return early while it is null.
     */
    private var viewModel: GroupWithEventsViewModel? = null
    /**
     * Rows currently shown, indexed by adapter position. It is replaced as a whole after each
     * diff, so positions always refer to the list the diff last produced.
     */
    private val eventViewModels = ArrayList<EventViewModel>()
    /**
     * Its state is reset on reuse, on a swipe refresh and when the page reports isRefreshing, so
     * each new list starts paging from scratch.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {

        override fun onLoadMore() {
            // Without a page view model there is nothing to page, so the request is dropped.
            val viewModel = viewModel ?: return
            delegate?.onLoadMoreEvents(viewModel)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            // The base class gets the event first so its paging bookkeeping runs before outside
            // listeners see the scroll.
            onScrolledListener?.let { it(recyclerView, dx, dy) }
        }
    }

    // api
    var dataSource: CalendarView.DataSource? = null
    var delegate: CalendarView.Delegate? = null
    /**
     * Called from prepareForReuse with the group id and the layout manager's saved state, only
     * when a group id is known.
     */
    var onPrepareForReuse: ((
        groupId: String,
        recyclerViewState: Parcelable?
    ) -> Unit)? = null
    var onNavigateToGroupButtonClicked: ((Group) -> Unit)? = null
    var onScrolledListener: ((
        recyclerView: RecyclerView,
        dx: Int, dy: Int
    ) -> Unit)? = null

    /**
     * Wires refresh, paging and row callbacks once per holder, before any updateWith.
     */
    init {
        // Swipe to refresh
        binding.swipeToRefreshEventsLayout.setColorSchemeColors(
            color(
                R.color.churchSpecificColor
            )
        )
        binding.swipeToRefreshEventsLayout.setOnRefreshListener {
            resetAndRefreshEvents()
        }

        // Endless scroll listener
        binding.eventsPageEventsRecyclerView.addOnScrollListener(
            endlessScrollListener
        )

        // DataSource/Delegate
        binding.eventsPageEventsRecyclerView.dataSource = this
        binding.eventsPageEventsRecyclerView.delegate = this
    }

    /*
     * BetterRecyclerView.DataSource/Delegate implementation
     */
    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // View types are layout resource ids, as produced by viewTypeForRow; any id other than
        // section or loading gets an event row.
        return when (viewType) {
            R.layout.row_event_section -> EventSectionViewHolder(itemView)
            R.layout.row_loading -> EventLoadingRowViewHolder(itemView)
            else -> EventRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int
    ): Int {
        // An out-of-range position yields null, and like any view model that is not loading or
        // section it maps to row_event.
        return when (eventViewModels.getOrNull(position)) {
            is EventLoadingViewModel -> R.layout.row_loading
            is EventSectionViewModel -> R.layout.row_event_section
            else -> R.layout.row_event
        }
    }

    override fun numberOfRows(
        recyclerView: BetterRecyclerView
    ): Int {
        return eventViewModels.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Positions past the cached list leave the holder untouched.
        val viewModel = this.eventViewModels.getOrNull(position) ?: return

        // Holder and view model types must both match; a mismatched pair is skipped without
        // binding.
        if (viewHolder is EventSectionViewHolder &&
            viewModel is EventSectionViewModel
        ) {
            viewHolder.updateWith(date = viewModel.date)
        } else if (viewHolder is EventRowViewHolder &&
            viewModel is EventItemViewModel
        ) {
            // The page view model supplies isMyChurch, which decides whether rows show their group
            // name, so rows stay unbound without it.
            val groupViewModel = this.viewModel ?: return
            viewHolder.onGroupNameClicked = {
                onNavigateToGroupButtonClicked?.invoke(viewModel.group)
            }
            viewHolder.onGroupImageClicked = {
                this.delegate?.onGroupTitleClicked()
            }
            // The last item of a date section draws no divider, leaving the gap before the next
            // section header.
            viewHolder.hasDivider = viewModel.isLastInSection.not()
            viewHolder.updateWith(
                viewModel = viewModel,
                showGroupName = groupViewModel.group.isMyChurch
            )
        }
    }

    /**
     * Partial rebind from diff payloads. Several queued payloads are folded by taking old data
     * from the first and new data from the last, so each field is compared across the whole batch
     * of changes.
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val change = payloads.first() as Change<*>
        val oldData = change.oldData as EventItemViewModel
        val newData = (payloads.last() as Change<*>).newData as EventItemViewModel

        val oldGroup = oldData.group
        val oldEvent = oldData.event
        val newGroup = newData.group
        val newEvent = newData.event

        // Only event rows take partial updates; other holder types ignore payloads here.
        if (viewHolder is EventRowViewHolder) {
            viewHolder.hasDivider = newData.isLastInSection.not()

            // Each part is redrawn only when its inputs differ; for example a change only in pdfs
            // still triggers updateTitle, while an unchanged image is left alone.
            if (oldGroup.image != newGroup.image) {
                viewHolder.updateImage(newGroup)
            }

            if (oldEvent.title != newEvent.title ||
                oldEvent.pdfs != newEvent.pdfs
            ) {
                viewHolder.updateTitle(newEvent)
            }

            if (oldEvent.numberOfDaysFromInitialStart !=
                newEvent.numberOfDaysFromInitialStart ||
                oldEvent.totalNumberOfDaysFromInitialStart !=
                newEvent.totalNumberOfDaysFromInitialStart
            ) {
                viewHolder.updateDayOfDays(newEvent)
            }

            if (oldEvent.start != newEvent.start ||
                oldEvent.end != newEvent.end ||
                oldEvent.isAllDay != newEvent.isAllDay
            ) {
                viewHolder.updateTime(newEvent)
            }

            if (oldGroup.name != newGroup.name) {
                viewHolder.updateGroupName(newGroup)
            }

            if (oldEvent.location != newEvent.location) {
                viewHolder.updateLocation(newEvent)
            }
        }
    }

    /**
     * Section headers and the loading row are not selectable; only event items reach the delegate.
     */
    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {

        val viewModel = this.eventViewModels.getOrNull(position) ?: return

        if (viewModel is EventItemViewModel) {
            delegate?.onEventSelected(
                event = viewModel.event
            )
        }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()

        // Reset before the holder is rebound to another group, so paging does not carry over
        // thresholds from the old list.
        this.endlessScrollListener.resetState()

        // The saved state is keyed by the group that was shown, so it can be restored when that
        // group appears again.
        val groupId = this.viewModel?.group?._id
        if (groupId != null) {
            onPrepareForReuse?.invoke(
                groupId,
                binding.eventsPageEventsRecyclerView.layoutManager?.onSaveInstanceState()
            )
        }
    }

    /*
     * API
     */
    override fun scrollToTop() {
        binding.eventsPageEventsRecyclerView.scrollToPosition(0)
    }

    /**
     * Order matters: the view model is stored first because the diff block, binding and load-more
     * read it, and loadMoreIfNeeded runs last so it sees the current layout.
     */
    fun updateWith(
        viewModel: GroupWithEventsViewModel,
        recyclerViewState: Parcelable? = null
    ) {
        this.viewModel = viewModel

        // Update 'No Events' message
        binding.noEventsMessageTextView.text = this.getString(
            R.string.agenda_zero_events_message,
            viewModel.group.name
        )

        // Render components
        updateSwipeToRefreshLayout(viewModel = viewModel)
        updateEventsRecyclerView(
            viewModel = viewModel,
            recyclerViewState = recyclerViewState
        )
        loadMoreIfNeeded(viewModel = viewModel)
    }

    fun updateIsSwipeToRefreshEnabled(isEnabled: Boolean) {
        binding.swipeToRefreshEventsLayout.isEnabled = isEnabled
    }

    override val isScrolledToTop: Boolean
        get() = binding.eventsPageEventsRecyclerView.isScrolledToTop()

    override fun isScrollStateIdle(): Boolean =
        binding.eventsPageEventsRecyclerView.scrollState ==
                RecyclerView.SCROLL_STATE_IDLE

    override val canScrollUp: Boolean
        get() = binding.eventsPageEventsRecyclerView.canScrollVertically(
            -1
        )

    /**
     * A no-op when a refresh is already showing. The spinner appears at once and the delegate is
     * asked to refresh 1000 ms later.
     */
    override fun manuallyPullToRefreshIfPossible() {
        if (binding.swipeToRefreshEventsLayout.isRefreshing) return
        binding.swipeToRefreshEventsLayout.isRefreshing = true
        binding.swipeToRefreshEventsLayout.postDelayed({
            this.delegate?.onRefreshEvents()
        }, 1000)
    }

    /*
     * Private implementation
     */
    private fun isLoadingGroups(): Boolean {
        // Treated as not loading when no data source is set.
        return this.dataSource?.isLoadingGroups() ?: false
    }

    /**
     * Skips paging while groups load, when this page is not selected, or once every event has been
     * fetched. Otherwise it loads when the last visible row is within 10 of the end: with 100
     * rows, a last visible position of 95 gives 105 > 100 and loads, while 85 gives 95 and does
     * not.
     */
    private fun loadMoreIfNeeded(
        viewModel: GroupWithEventsViewModel
    ) {
        if (isLoadingGroups()) return
        if (viewModel.isSelected.not()) return
        if (viewModel.hasFetchedAllEvents) return

        val eventViewModels = viewModel.eventViewModels
        val numberOfItemsBeforeBottom = 10
        val lastVisibleItemPosition =
            binding.eventsPageEventsRecyclerView.findLastVisibleItemPosition()

        if (lastVisibleItemPosition + numberOfItemsBeforeBottom >
            eventViewModels.size
        ) {
            // Load more if the user scrolled (anticipate) to the bottom of the
            // list
            this.delegate?.onLoadMoreEvents(viewModel = viewModel)
        }
    }

    /**
     * Paging state is cleared before the refresh so the fresh list can trigger load-more again.
     */
    private fun resetAndRefreshEvents() {
        this.endlessScrollListener.resetState()
        delegate?.onRefreshEvents()
    }

    private fun updateEventsRecyclerView(
        viewModel: GroupWithEventsViewModel,
        recyclerViewState: Parcelable?
    ) {
        // Update loading and no events views
        val hasFetchedAllEvents = viewModel.hasFetchedAllEvents
        val eventViewModels = viewModel.eventViewModels

        // A refreshing page will receive a new list, so paging restarts.
        if (viewModel.isRefreshing) {
            this.endlessScrollListener.resetState()
        }

        // Update 'no events'
        binding.noEventsContainer.visibility =
            if (hasFetchedAllEvents && eventViewModels.isEmpty())
                // The message shows only when fetching is complete and nothing came back; while
                // more may arrive, it stays hidden.
                View.VISIBLE
            else View.GONE

        // Diff with events RecyclerView data + update state
        binding.eventsPageEventsRecyclerView.notifyDataSetChanged(
            DiffUtilCallback(
                this.eventViewModels.toList(),
                eventViewModels
            ),
            recyclerViewState
        ) {
            // The diff received a copy made with toList, so clearing here does not change the old
            // list the callback compares against.
            this.eventViewModels.clear()
            this.eventViewModels.addAll(eventViewModels)
        }
    }

    private fun updateSwipeToRefreshLayout(
        viewModel: GroupWithEventsViewModel
    ) {
        // The spinner is never started from the view model; this only turns it off once the page
        // reports the refresh finished.
        if (binding.swipeToRefreshEventsLayout.isRefreshing) {
            binding.swipeToRefreshEventsLayout.isRefreshing =
                viewModel.isRefreshing
        }
    }

    /*
     * DiffUtilCallback
     */
    class DiffUtilCallback(
        private var oldItems: List<EventViewModel>,
        private var newItems: List<EventViewModel>
    ) : BetterDiffCallback<EventViewModel>(
        oldItems,
        newItems
    ) {

        /**
         * Identity rules: sections match by date, items by event _id, any two loading rows match,
         * and rows of different kinds never match.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = this.oldItems.getOrNull(oldItemPosition)
                ?: return false
            val newItem =
                this.newItems.getOrNull(newItemPosition) ?: return false

            val oldId: Any?
            val newId: Any?

            if (oldItem is EventSectionViewModel &&
                newItem is EventSectionViewModel
            ) {
                oldId = oldItem.date
                newId = newItem.date
            } else if (oldItem is EventItemViewModel &&
                newItem is EventItemViewModel
            ) {
                oldId = oldItem.event._id
                newId = newItem.event._id
            } else if (oldItem is EventLoadingViewModel &&
                newItem is EventLoadingViewModel
            ) {
                return true
            } else return false

            return oldId == newId
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = this.oldItems.getOrNull(oldItemPosition)
            val newItem = this.newItems.getOrNull(newItemPosition)

            // Relies on the view models' equals; a false result for matching items leads to
            // getChangePayload.
            return oldItem == newItem
        }

        /**
         * A payload is built only for item-to-item changes; any other pair yields null, so no
         * payload is produced for it.
         */
        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            val oldItem = this.oldItems.getOrNull(oldItemPosition)
                ?: return null
            val newItem =
                this.newItems.getOrNull(newItemPosition) ?: return null

            val change: Change<EventItemViewModel>?

            if (oldItem is EventItemViewModel &&
                newItem is EventItemViewModel
            ) {
                change = Change(
                    oldData = oldItem,
                    newData = newItem
                )
            } else return null

            return change
        }
    }
}
