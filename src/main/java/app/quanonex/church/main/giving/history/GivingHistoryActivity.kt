/*
 * Shows a scrolling list of giving-history rows and the states around it: a first-load spinner,
 * pull-to-refresh, an empty state and endless paging. The screen holds no business state. updateUI
 * pulls the loading flag and the row models from dataSource, diffs them into the recycler view and
 * keeps a local copy that row counting, view typing and binding all read. User actions go to
 * delegate: refresh, load more, back, toolbar home and the tax overview button. Both dataSource
 * and delegate must be assigned before onCreate runs, because onCreate reads them through
 * transitionType and updateUI.
 */
package app.quanonex.church.main.giving.history

import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ActivityGivingHistoryBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverviewActivity
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryBalanceAndTaxRowViewHolder
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryLastItemRowViewHolder
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryTransactionRowViewHolder

class GivingHistoryActivity : DonkeyBaseActivity(), GivingHistoryView, BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    // region boilerplate

    private lateinit var binding: ActivityGivingHistoryBinding

    /**
     * Read during onCreate (toolbar icon, first updateUI), so an unset value throws
     * UninitializedPropertyAccessException there.
     */
    override lateinit var dataSource: GivingHistoryView.DataSource
    override lateinit var delegate: GivingHistoryView.Delegate

    /**
     * Row identity rules: any two balance-and-tax rows count as the same slot, transactions match
     * by key, and the last item matches by nextFrom, so a changed paging cursor is treated as a
     * new row.
     */
    class DiffCallback(
        private var oldItems: List<GivingHistoryViewModel>,
        private var newItems: List<GivingHistoryViewModel>
    ) : BetterDiffCallback<GivingHistoryViewModel>(oldItems, newItems) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Out-of-range positions are reported as different rows instead of throwing.
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return false
            val newItem = newItems.getOrNull(newItemPosition) ?: return false
            return when {
                oldItem is GivingHistoryBalanceAndTaxViewModel
                        && newItem is GivingHistoryBalanceAndTaxViewModel -> true
                oldItem is GivingHistoryTransactionViewModel
                        && newItem is GivingHistoryTransactionViewModel -> oldItem.key == newItem.key
                oldItem is GivingHistoryLastItemViewModel
                        && newItem is GivingHistoryLastItemViewModel -> oldItem.nextFrom == newItem.nextFrom
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on the view models' equals; when both positions are out of range, null ==
            // null makes this true.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }
    }

    /**
     * Each read decodes the "parameters" JSON extra and then removes it, so only the first read
     * can return a value and later reads give null. A parse failure prints the stack trace and
     * also yields null.
     */
    override val parameters: GivingHistoryParameters? get() {
        val intent = this.intent ?: return null
        var parameters: GivingHistoryParameters? = null
        intent.extras?.getString("parameters")?.let { json ->
            try {
                parameters = moshi.adapter(GivingHistoryParameters::class.java)
                    .fromJson(json)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // Removed even when decoding failed or the extra was missing, so bad JSON is not parsed
        // again.
        intent.removeExtra("parameters")
        return parameters
    }

    /**
     * Last list applied to the recycler view, replaced only inside updateRecyclerView's commit
     * block.
     */
    private val viewModels: MutableList<GivingHistoryViewModel> = mutableListOf()

    // endregion

    // region EndlessScrollListener

    private val endlessScrollListener = object : EndlessScrollListener() {
        // Paging is fully delegated; this screen only reports that the scroll reached the
        // load-more point.
        override fun onLoadMore() {
            delegate.onLoadMore()
        }
    }

    // endregion

    // region Lifecycle

    override fun onCreate() {
        super.onCreate()
        binding = ActivityGivingHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            transitionType.navigationIcon(),
            getString(R.string.giving_history)
        )

        // Resetting the scroll listener lets paging trigger again once the reloaded list replaces
        // the old one.
        binding.givingHistorySwipeToRefreshLayout.setOnRefreshListener {
            delegate.onRefreshData()
            endlessScrollListener.resetState()
        }
        binding.givingHistoryRecyclerView.addOnScrollListener(endlessScrollListener)
        binding.givingHistoryRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.givingHistoryRecyclerView.dataSource = this
        binding.givingHistoryRecyclerView.delegate = this

        // First render without animation; shows the spinner or the rows depending on dataSource's
        // current state.
        updateUI(animated = false)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun navigateBack() {
        finish(transitionType.reversed())
    }

    /**
     * Computed on every access, so it follows whatever dataSource reports at that moment.
     */
    private val transitionType: TransitionType get() = dataSource.transitionType()

    // endregion

    // region options menu

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Toolbar up goes through the same delegate path as the back button, and the event is
        // consumed.
        android.R.id.home -> {
            delegate.onBackButtonClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // endregion

    // region GivingHistoryView

    override fun updateUI(animated: Boolean) {
        // Animates only when no rows are shown yet, for example the switch from spinner to first
        // content. The recycler view's children are excluded so row changes come from the diff,
        // not the auto transition.
        if (animated) {
            if (viewModels.isEmpty()) {
                val transition = ParallelAutoTransition().excludeChildren(
                    binding.givingHistoryRecyclerView,
                    true
                )
                beginDelayedTransition(transition)
            }
        }

        val isLoading = dataSource.isLoading()
        val emptyStateContainer = binding.givingHistoryEmptyStateContainer
        // Captured before any visibility changes, so the rules below can depend on the previous
        // state.
        val emptyStateContainerWasVisible = emptyStateContainer.visibility == View.VISIBLE
        val viewModels = dataSource.viewModels()

        binding.givingHistorySwipeToRefreshLayout.update(isLoading)

        // Examples: refreshing while the empty state is shown keeps it visible; the first load
        // hides it; finishing with zero rows shows it; any rows hide it.
        emptyStateContainer.visibility = when {
            isLoading && !emptyStateContainerWasVisible -> View.GONE
            viewModels.isNotEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        // Spinner only for the first load: loading, no rows and no empty state already on screen.
        // Later loads rely on the refresh layout's indicator instead.
        binding.givingHistoryActivityIndicator.visibility = when {
            isLoading && viewModels.isEmpty() && !emptyStateContainerWasVisible -> View.VISIBLE
            else -> View.GONE
        }

        updateRecyclerView(viewModels)
    }

    override fun navigateToGivingTaxOverviewPage() {
        startActivity(
            activityClass = GivingTaxOverviewActivity::class,
            transitionType = TransitionType.PUSH
        )
    }

    private fun updateRecyclerView(list: List<GivingHistoryViewModel>) {
        // The old list is snapshotted with toList because viewModels is cleared and refilled in
        // the commit block while the diff may still read it.
        val diffCallback = DiffCallback(oldItems = viewModels.toList(), newItems = list)
        binding.givingHistoryRecyclerView.apply {
            visibility = when {
                list.isEmpty() -> View.GONE
                else -> View.VISIBLE
            }
            // The local list is swapped inside this block, so numberOfRows and binding read the
            // same list the diff was computed against.
            notifyDataSetChanged(diffCallback) {
                viewModels.clear()
                viewModels.addAll(list)
            }
        }
    }

    // endregion

    // region BetterRecyclerView.DataSource

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // An out-of-range position or any other model type falls back to the last-item layout.
        return when (viewModels.getOrNull(position)) {
            is GivingHistoryBalanceAndTaxViewModel -> R.layout.row_giving_history_balance_and_tax
            is GivingHistoryTransactionViewModel -> R.layout.row_giving_history_transaction
            else -> R.layout.row_giving_history_last_item
        }
    }

    /**
     * Layout ids serve as view types, so this maps each one back to its holder; unknown types get
     * the last-item holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            R.layout.row_giving_history_balance_and_tax -> GivingHistoryBalanceAndTaxRowViewHolder(itemView)
            R.layout.row_giving_history_transaction -> GivingHistoryTransactionRowViewHolder(itemView)
            else -> GivingHistoryLastItemRowViewHolder(itemView)
        }
    }

    // endregion

    // region BetterRecyclerView.Delegate

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A position past the list binds nothing, and a holder that does not match the model type
        // is left unchanged.
        when (val viewModel = viewModels.getOrNull(position) ?: return) {
            is GivingHistoryBalanceAndTaxViewModel -> {
                if (viewHolder is GivingHistoryBalanceAndTaxRowViewHolder) {

                    // Reassigned on every bind, so a recycled holder always calls this screen's
                    // delegate.
                    viewHolder.onTaxOverViewButtonClicked = delegate::onTaxOverviewButtonClicked

                    viewHolder.updateWith(viewModel)
                }
            }
            is GivingHistoryTransactionViewModel -> {
                if (viewHolder is GivingHistoryTransactionRowViewHolder) {
                    viewHolder.updateWith(viewModel)
                }
            }
            is GivingHistoryLastItemViewModel -> {
                if (viewHolder is GivingHistoryLastItemRowViewHolder) {
                    viewHolder.updateWith(viewModel)
                }
            }
            else -> {}
        }
    }

    // endregion
}
