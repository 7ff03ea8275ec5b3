/*
 * Drives one page of the giving screen, which shows a charity list, the user's thumbnail and a
 * balance. updateWith takes a CharityListViewModel and switches the loading, empty and list views
 * on or off. It then diffs the new charities into the RecyclerView, whose data source and delegate
 * are this holder itself. Row count, view type and row binding all read the shared
 * charityViewModels list, and when canAddCharities is set one add-charity row follows the
 * charities. Taps, long presses, amount edits and refreshes go to the delegate or to callback
 * properties that callers assign after construction.
 */
package app.quanonex.church.main.giving.charity.list

import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getRectOnScreen
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.PageCharityListBinding
import app.quanonex.church.main.giving.GivingView

class CharityListPageViewHolder(
    itemView: View
) : PageViewHolder(itemView), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding = PageCharityListBinding.bind(itemView)

    /**
     * Backing list for the rows. It is changed only inside updateWith's notifyDataSetChanged
     * block, so row count and bindings stay in step with the diff.
     */
    private val charityViewModels = mutableListOf<CharityViewModel>()

    /**
     * When true, numberOfRows adds one trailing row at index charityViewModels.size, which
     * viewTypeForRow maps to the add-charity layout.
     */
    private var canAddCharities = false

    var bottomSheetHeight: Int = 0
        set(value) {
            field = value
            // Keeps the list and spinner clear of the sheet. For example, where dp(16) is 32
            // pixels, a value of 200 gives a margin of 232.
            val bottomMargin = dp(16) + value
            binding.charityRecyclerView.marginBottom = bottomMargin
            binding.charitiesActivityIndicator.marginBottom = bottomMargin
        }

    var delegate: GivingView.Delegate? = null

    var onCharityLongPress: ((CharityViewModel) -> Unit)? = null

    var onProfileButtonClicked: (() -> Unit)? = null

    var onScrollChangeListener: (() -> Unit)? = null

    fun getActivityIndicator(): View = binding.charitiesActivityIndicator

    override val canScrollUp: Boolean
        get() = binding.charityRecyclerView.canScrollVertically(-1)

    override fun isScrolledToTop(): Boolean = binding.charityListNestedScrollView.isScrolledToTop

    override fun isScrollStateIdle(): Boolean = binding.charityListNestedScrollView.isScrollStateIdle

    /**
     * Returns early if a refresh is already showing, so a second call cannot schedule a second
     * onRefresh. Otherwise it shows the spinner and calls the delegate 1,000 ms later.
     */
    override fun manuallyPullToRefreshIfPossible() {

        if (binding.swipeToRefreshCharitiesLayout.isRefreshing()) {
            return
        }

        binding.swipeToRefreshCharitiesLayout.setRefreshing(true)

        binding.swipeToRefreshCharitiesLayout.postDelayed({ delegate?.onRefresh() }, 1_000)
    }

    /**
     * Only rows currently bound to a CharityRowViewHolder are measured; positions with no bound
     * holder are dropped. If no row is bound, it returns -1 rather than 0. Example: bound titles
     * with bottoms at 400, 700 and 900 and a belowY of 650 give 2.
     */
    fun numberOfHiddenCharityNames(belowY: Int): Int {
        return charityViewModels.mapIndexedNotNull { index, _ ->
            binding.charityRecyclerView.findViewHolderForAdapterPosition(index)
        }
            .filterIsInstance<CharityRowViewHolder>()
            .map {
                it.charityRowTitleTextView.getRectOnScreen().bottom > belowY
            }
            .takeIf { it.isNotEmpty() }?.count { it } ?: -1
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView) =
        if (canAddCharities) charityViewModels.size + 1 else charityViewModels.size

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Any holder that is not a charity row is the add row. For a charity row, a position past
        // the list is ignored through getOrNull.
        if (viewHolder is CharityRowViewHolder) {
            val charityViewModel = charityViewModels.getOrNull(position) ?: return
            delegate?.onCharityNameClicked(charityViewModel) ?: return
        } else {
            delegate?.onCreateCharityButtonClicked()
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {

        // Callbacks are reassigned on every bind because holders are recycled. Each lambda
        // captures this position's view model, so a tap reports the charity now shown.
        if (viewHolder !is CharityRowViewHolder) return

        val charityViewModel = charityViewModels.getOrNull(position) ?: return

        viewHolder.onCharityAmountUpdated = { _, amount ->
            delegate?.onCharityAmountUpdated(charityViewModel, amount)
        }

        viewHolder.onCharityClicked = {
            delegate?.onCharityNameClicked(charityViewModel)
        }

        viewHolder.onCharityAmountClicked = {
            delegate?.onCharityAmountClicked(charityViewModel)
        }

        viewHolder.updateWith(charityViewModel)

        viewHolder.setOnLongClickListener {
            onCharityLongPress?.invoke(charityViewModel)
        }
    }

    fun scrollToBottom(): Boolean {
        return binding.charityListNestedScrollView.scrollToBottom()
    }

    override fun scrollToTop() {
        binding.charityListNestedScrollView.scrollToTop()
    }

    fun updateWith(charityListViewModel: CharityListViewModel) {

        // Values are taken by component order: loading flag, user, balance, charities, then
        // canAddCharities.
        val (
            isLoading,
            user,
            balance,
            charityViewModels,
            canAddCharities
        ) = charityListViewModel

        // Set before the diff runs, so numberOfRows already counts the add row for the new data.
        this.canAddCharities = canAddCharities

        binding.charityPageUserThumbnailView.updateWith(user)
        binding.charityPageBalanceTextView.text = balance?.formatAsCurrency()
        binding.charityPageBalanceTextView.isInvisible = isLoading
        updateSwipeToRefreshLayout(isLoading)
        // The central indicator stays hidden while the pull-to-refresh spinner shows, so only one
        // spinner is visible.
        binding.charitiesActivityIndicator.isVisible = isLoading && !binding.swipeToRefreshCharitiesLayout.isRefreshing
        binding.zeroCharitiesTextView.text = if (canAddCharities) {
            getString(R.string.donation_zero_charities_available_admin)
        } else getString(R.string.donation_zero_charities_available)

        // This also shows when canAddCharities is true. In that case the list stays visible too,
        // holding only the add row.
        binding.zeroCharitiesTextView.isVisible =
            !isLoading && charityViewModels.isEmpty()

        // Example: not loading, no charities and canAddCharities true makes the list visible with
        // just the add row.
        val charityRecyclerVisible = !isLoading && (charityViewModels.isNotEmpty() || canAddCharities)
        binding.charityRecyclerView.isInvisible = !charityRecyclerVisible

        binding.charityRecyclerView.notifyDataSetChanged(
            DiffCallback(this.charityViewModels.toList(), charityViewModels)
        ) {
            this.charityViewModels.clear()
            this.charityViewModels.addAll(charityViewModels)
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder = when (viewType) {
        R.layout.row_add_charity -> BetterViewHolder(itemView)
        else -> CharityRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int = when (position) {
        // A position equal to the list size is the trailing add row; for example, with 3
        // charities, position 3 gets row_add_charity. That position only exists when
        // canAddCharities is true.
        charityViewModels.size -> R.layout.row_add_charity
        else -> R.layout.row_charity
    }

    private fun updateSwipeToRefreshLayout(isLoading: Boolean) {
        // Only ends a refresh the swipe layout already shows and never starts one. Loading that
        // begins elsewhere shows the central indicator instead.
        if (!binding.swipeToRefreshCharitiesLayout.isRefreshing()) return
        binding.swipeToRefreshCharitiesLayout.setRefreshing(isLoading)
    }

    init {

        binding.charityPageUserThumbnailView.setOnClickListener {
            onProfileButtonClicked?.invoke()
        }

        binding.charityListNestedScrollView.addAlternativeToolbars(binding.charityListFakeToolbarForElevation)

        binding.charityListNestedScrollView.setOnScrollChangeListener { _, _ ->
            onScrollChangeListener?.invoke()
        }

        binding.charityPageBalanceTopUpButton.setOnClickListener {
            delegate?.onBalanceTopUpButtonClicked()
        }

        binding.swipeToRefreshCharitiesLayout.setColorSchemeColors(color(R.color.churchSpecificColor))
        binding.swipeToRefreshCharitiesLayout.setOnRefreshListener {
            delegate?.onRefresh()
        }

        binding.charityRecyclerView.isChangeAnimationEnabled = false
        binding.charityRecyclerView.dataSource = this
        binding.charityRecyclerView.delegate = this

        // Report a scroll change once the new layout has settled
        itemView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            itemView.postDelayed({
                onScrollChangeListener?.invoke()
            }, 300)
        }
    }

    /**
     * Rows match by charityId and count as unchanged only when both charity and amount are equal.
     * Positions out of range read as null, and two nulls compare equal.
     */
    class DiffCallback(oldList: List<CharityViewModel>, newList: List<CharityViewModel>)
        : BetterDiffCallback<CharityViewModel>(
        oldList,
        newList
    ) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCharity = oldList.getOrNull(oldItemPosition)
            val newCharity = newList.getOrNull(newItemPosition)
            return oldCharity?.charity == newCharity?.charity &&
                    oldCharity?.amount == newCharity?.amount
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCharity = oldList.getOrNull(oldItemPosition)
            val newCharity = newList.getOrNull(newItemPosition)
            return oldCharity?.charityId == newCharity?.charityId
        }
    }
}
