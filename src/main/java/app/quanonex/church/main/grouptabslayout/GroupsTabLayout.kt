/*
 * Shows a horizontally scrolling strip of group tabs followed by create-group and discover tabs,
 * with this view acting as the data source and delegate of its BetterRecyclerView. A separate
 * indicator view is placed under the selected tab by setting its translationX. Paging callbacks
 * (onScrollPositionUpdated, onScrollStateUpdated) scroll the strip and move the indicator, and
 * they set isProgrammaticallyScrolling so the scroll listener and item animator stop moving the
 * indicator meanwhile. notifyDataChanged diffs the new tab list against a copy of the current one
 * and swaps viewModels in once the diff completes. Tabs that slide under stickyMyChurchGroupView
 * are faded by changing their alpha.
 */
package app.quanonex.church.main.grouptabslayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.children
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.screenWidthInPixels
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.ViewGroupsTabLayoutBinding
import app.quanonex.church.model.Change
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

class GroupsTabLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding: ViewGroupsTabLayoutBinding = ViewGroupsTabLayoutBinding.inflate(layoutInflater, this, true)
    /**
     * Adapter-ordered tab list; positions used by every delegate method index into it, and it is
     * replaced only in the completion block of notifyDataChanged.
     */
    private val viewModels: MutableList<TabViewModel> = mutableListOf()
    private val itemWidth = dp(80f)
    /**
     * True while paging offsets are driving the strip; cleared when an offset of exactly zero
     * arrives.
     */
    private var isProgrammaticallyScrolling = false
    private val centerOfScreen = context.screenWidthInPixels / 2
    /**
     * dp(40f) is half of itemWidth, so this is the left edge of a tab centred on screen, e.g. 540
     * - 110 = 430 px when the screen is 1080 px wide and itemWidth is 220 px.
     */
    private val centerForIndicatorX = centerOfScreen - dp(40f)
    var selectedPosition: Int = 0
        private set
    var onTabSelected: ((Int) -> Unit)? = null
    /**
     * When null, per-tab alpha updates are skipped entirely.
     */
    var stickyMyChurchGroupView: View? = null
    var onTabReselected: ((Int) -> Unit)? = null
    var onCreateTabSelected: (() -> Unit)? = null
    var onDiscoverTabSelected: (() -> Unit)? = null

    /**
     * Inclusive range between the first and last positions the recycler view reports as visible.
     */
    private fun getVisibleTabPositions(): IntProgression {
        val firstVisibleItem = binding.groupsTabLayoutRecyclerView.findFirstVisibleItemPosition()
        val lastVisibleItem = binding.groupsTabLayoutRecyclerView.findLastVisibleItemPosition()
        return firstVisibleItem..lastVisibleItem
    }

    init {
        binding.groupsTabLayoutRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A zero dx forces every child back to full alpha instead of computing the overlap
                // fade.
                updateAlphaOfTabs(dx == 0)
                if (isProgrammaticallyScrolling) {
                    return
                }

                // Shifts the indicator opposite to the scroll so it stays over the same tab while
                // the user drags the strip.
                binding.groupsTabLayoutIndicator.translationX -= dx
            }
        })
        binding.groupsTabLayoutRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            // After an item animation, a selected group tab re-anchors the indicator at its x and
            // shows it; this is how the indicator reappears after notifyDataChanged hides it.
            override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                if (isProgrammaticallyScrolling) {
                    return
                }

                val viewModel = viewModels.getOrNull(viewHolder.absoluteAdapterPosition)
                if (viewModel is GroupTabViewModel && viewModel.isSelected) {
                    binding.groupsTabLayoutIndicator.translationX = viewHolder.itemView.x
                    binding.groupsTabLayoutIndicator.isVisible = true
                }
                updateAlphaOfTab(viewHolder.itemView)
            }
        }
        binding.groupsTabLayoutRecyclerView.dataSource = this
        binding.groupsTabLayoutRecyclerView.delegate = this
        binding.groupsTabLayoutIndicator.isInvisible = true
    }

    /**
     * Group tabs are matched by id and all other tabs by type; only group tab pairs produce a
     * Change payload for partial rebinding.
     */
    class DiffCallback(oldList: List<TabViewModel>, newList: List<TabViewModel>) : BetterDiffCallback<TabViewModel>(oldList, newList) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            if (oldItem is GroupTabViewModel && newItem is GroupTabViewModel) {
                return oldItem.id == newItem.id
            }

            return oldItem?.type == newItem?.type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return oldItem == newItem
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.getOrNull(oldItemPosition) ?: return null
            val newItem = newList.getOrNull(newItemPosition) ?: return null

            if (oldItem is GroupTabViewModel && newItem is GroupTabViewModel) {
                return Change(oldData = oldItem, newData = newItem)
            }

            return null
        }
    }

    /**
     * Compares the oldest payload's old data with the newest payload's new data, so several
     * coalesced changes collapse into one update of each differing field.
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (viewHolder) {
            is GroupTabViewHolder -> {
                @Suppress("UNCHECKED_CAST")
                val change = payloads.first() as Change<GroupTabViewModel>
                val oldViewModel = change.oldData
                @Suppress("UNCHECKED_CAST")
                val newViewModel = (payloads.last() as Change<GroupTabViewModel>).newData

                if (oldViewModel.badge != newViewModel.badge) {
                    viewHolder.updateBadge(newViewModel.badge, true)
                }

                if (oldViewModel.image != newViewModel.image) {
                    viewHolder.updateImage(newViewModel.image, true)
                }

                if (oldViewModel.name != newViewModel.name) {
                    viewHolder.updateName(newViewModel.name)
                }

                if (oldViewModel.isSelected != newViewModel.isSelected) {
                    viewHolder.updateIsSelected(newViewModel.isSelected)
                }
            }
        }
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val tab = viewModels.getOrNull(position)

        when (viewHolder) {
            is GroupTabViewHolder -> {
                if (tab is GroupTabViewModel) {
                    viewHolder.updateWith(tab)
                }
            }
            is CreateGroupOrDiscoverTabViewHolder -> {
                // Any tab that is not a discover tab is shown as the create-group tab.
                val type = if (tab is DiscoverTabViewModel) TabType.DISCOVER else TabType.CREATE_GROUP
                viewHolder.updateWith(type)
            }
        }
    }

    private fun hideIndicator() {
        binding.groupsTabLayoutIndicator.isInvisible = true
    }

    private fun scrollTo(position: Int) {
        // The offset centres the tab, e.g. width 1080 and itemWidth 220 give an offset of 430 px
        // from the left edge.
        binding.groupsTabLayoutRecyclerView.scrollToPositionWithOffset(position, (width / 2 - itemWidth / 2).toInt())
    }

    /**
     * Compares the total tab width with the screen width, e.g. 5 tabs at 220 px need 1100 px, more
     * than 1080, so the strip is scrollable.
     */
    fun isScrollable(numberOfTabs: Int): Boolean {
        return numberOfTabs * itemWidth > context.screenWidthInPixels
    }

    /**
     * Tabs left of x = 0 are hidden; tabs starting inside the sticky view's width fade in
     * proportion to x, e.g. x = 55 with a sticky width of 110 gives alpha 0.5.
     */
    private fun updateAlphaOfTab(view: View) {
        val myChurchTabView = stickyMyChurchGroupView ?: return
        val isHidden = view.x < 0
        val isOverlapping = myChurchTabView.isVisible && myChurchTabView.width >= view.x

        view.alpha = when {
            isHidden -> 0.0f
            isOverlapping -> abs(min(view.x / myChurchTabView.width, 1.0f))
            else -> 1.0f
        }
    }

    /**
     * Children are not touched before the view is attached to a window.
     */
    private fun updateAlphaOfTabs(force: Boolean = false) {
        if (!isAttachedToWindow) return
        binding.groupsTabLayoutRecyclerView.children.forEachIndexed { index, view ->
            if (view == null) return@forEachIndexed // continue
            if (force) view.alpha = 1f
            else updateAlphaOfTab(view)
        }
    }

    /**
     * On a selection change, the indicator is hidden, alpha is forced to 1 when the strip cannot
     * scroll, and the strip is centred on the new tab before the diff is applied.
     */
    fun notifyDataChanged(newViewModels: List<TabViewModel>) {
        val shouldAnimate = isScrollable(newViewModels.size)
        val newSelectedPosition = newViewModels.indexOfFirst { it is GroupTabViewModel && it.isSelected }

        if (newSelectedPosition > -1 && selectedPosition != newSelectedPosition) {
            selectedPosition = newSelectedPosition
            hideIndicator()
            updateAlphaOfTabs(!shouldAnimate)
            scrollTo(selectedPosition)
        }

        // toList takes a snapshot, so clearing viewModels in the completion block cannot alter the
        // old list the diff reads.
        binding.groupsTabLayoutRecyclerView.notifyDataSetChanged(DiffCallback(viewModels.toList(), newViewModels)) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = viewModels.size

    /**
     * Tapping the selected group tab reports a reselection; tapping another group tab updates
     * selectedPosition before notifying. Create and discover taps leave selectedPosition
     * unchanged.
     */
    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val tab = viewModels.getOrNull(position) ?: return

        when (tab) {
            is GroupTabViewModel -> {
                if (position == selectedPosition) {
                    onTabReselected?.invoke(position) ?: return
                } else {
                    selectedPosition = position
                    onTabSelected?.invoke(position) ?: return
                }
            }

            is DiscoverTabViewModel -> {
                onDiscoverTabSelected?.invoke() ?: return
            }

            is CreateGroupTabViewModel -> {
                onCreateTabSelected?.invoke() ?: return
            }
        }
    }

    /**
     * Updates the scrolling indicator's position.
     *
     * @param position Indicates the current scrolling position.
     * @param positionOffset Offset relative to the given position, as a fraction of a tab's width.
     */
    fun onScrollPositionUpdated(position: Int, positionOffset: Float) {
        // A zero offset means paging has settled on a page, so programmatic scrolling ends and the
        // indicator is not moved.
        if (positionOffset == 0.0f) {
            isProgrammaticallyScrolling = false
            return
        }

        // Rounds to the page that is mostly in view, e.g. position 2 with offset 0.6 gives 3.
        val nearestPosition = (position + positionOffset).roundToInt()
        val maxPosition = viewModels.size
        if (nearestPosition < 0 || nearestPosition > maxPosition) return
        isProgrammaticallyScrolling = true

        // Among the visible group tabs, only the nearest one gets the selected text colour.
        for (otherPosition in getVisibleTabPositions()) {
            val otherViewHolder = binding.groupsTabLayoutRecyclerView.findViewHolderForAdapterPosition(
                otherPosition
            ) as? GroupTabViewHolder
            otherViewHolder?.hideIndicatorAndUpdateSelectedTextColor(otherPosition == nearestPosition)
        }

        val viewHolder = binding.groupsTabLayoutRecyclerView.findViewHolderForAdapterPosition(
            position
        ) as? GroupTabViewHolder

        // If the tab for position has no laid-out holder yet, the strip jumps to it and the
        // indicator waits for the next offset update.
        if (viewHolder == null) {
            binding.groupsTabLayoutRecyclerView.scrollToPosition(position)
            return
        }

        val indicatorX = viewHolder.itemView.x + itemWidth * positionOffset
        // Distance that brings the point positionOffset past the tab's centre to the strip's
        // centre, e.g. x 300, itemWidth 220, width 1080, offset 0.5 gives 300 + 110 - 540 + 110 =
        // -20.
        val scrollDistance = viewHolder.itemView.x + (itemWidth / 2) - (width / 2) +  (itemWidth * positionOffset).toInt()

        val canScrollBack = binding.groupsTabLayoutRecyclerView.canScrollHorizontally(-1)
        val canScrollForward = binding.groupsTabLayoutRecyclerView.canScrollHorizontally(1)
        // floor for negative and ceil for positive values round the distance away from zero.
        binding.groupsTabLayoutRecyclerView.scrollBy(if (scrollDistance < 0) floor(scrollDistance).toInt() else ceil(scrollDistance).toInt(), 0)
        binding.groupsTabLayoutIndicator.isVisible = true
        // While the strip can still scroll both ways the indicator stays centred; at either end it
        // follows the tab's own x plus the offset.
        binding.groupsTabLayoutIndicator.translationX = when {
            canScrollForward && canScrollBack -> centerForIndicatorX
            else -> indicatorX
        }
    }

    /**
     * Only an idle paging state on a different page updates selectedPosition and notifies the
     * listener.
     */
    fun onScrollStateUpdated(state: Int, position: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE && position != selectedPosition) {
            selectedPosition = position
            onTabSelected?.invoke(selectedPosition)
        }
    }

    override fun prepareViewHolderForReuse(view: BetterRecyclerView, viewHolder: BetterViewHolder) {
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(view, viewHolder)
    }

    /**
     * The selection is recorded and reported right away, while the smooth scroll runs afterwards.
     */
    fun scrollToAndSelectTab(position: Int) {
        selectedPosition = position
        binding.groupsTabLayoutRecyclerView.smoothScrollToPosition(position)
        onTabSelected?.invoke(position)
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return if (viewType == R.layout.row_group_tab) {
            GroupTabViewHolder(itemView)
        } else {
            CreateGroupOrDiscoverTabViewHolder(itemView)
        }
    }

    /**
     * The row layout id doubles as the view type, which viewHolderForItemView maps back to a
     * holder class.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val viewModel = viewModels.getOrNull(position)

        return if (viewModel is GroupTabViewModel) {
            R.layout.row_group_tab
        } else {
            R.layout.row_create_group_or_discover_tab
        }
    }
}
