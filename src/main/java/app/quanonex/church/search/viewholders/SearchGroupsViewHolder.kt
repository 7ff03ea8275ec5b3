/*
 * Hosts a nested grid of group cells inside one row of an outer list, and acts as both the grid's
 * data source and its delegate. Each updateWith overload diffs a snapshot of the held groups
 * against the view model's list. The held list is replaced inside the notifyDataSetChanged block.
 * Row count, cell binding and selection all read that same list, and a tapped cell's group is
 * passed to onGroupClickListener.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchGroupsBinding
import app.quanonex.church.model.Change
import app.quanonex.church.search.SearchDiscoverGroupsViewModel
import app.quanonex.church.search.SearchMyGroupsViewModel
import app.quanonex.church.search.models.SearchGroup

class SearchGroupsViewHolder(itemView: View) : BetterViewHolder(itemView), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding: RowSearchGroupsBinding = RowSearchGroupsBinding.bind(itemView)
    var onGroupClickListener: ((SearchGroup) -> Unit)? = null
    /**
     * This list is only changed inside the notifyDataSetChanged blocks, and every DataSource and
     * Delegate method here reads it.
     */
    private val groups = mutableListOf<SearchGroup>()
    override var hasDivider: Boolean = false

    init {
        // The column count comes from the context's maxNumberOfColumns, and cells are 78 dp wide,
        // matching SearchGroupRowViewHolder.itemWidth.
        binding.gridRecyclerView.initialiseUniform(
            context.maxNumberOfColumns,
            dp(78)
        )
        // With no item animator, diff updates show without change animations.
        binding.gridRecyclerView.itemAnimator = null
        binding.gridRecyclerView.dataSource = this
        binding.gridRecyclerView.delegate = this
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // getOrNull skips any position past the end of the current list and leaves that cell as it
        // was.
        val group = groups.getOrNull(position) ?: return
        if (viewHolder is SearchGroupRowViewHolder) {
            viewHolder.updateWith(group)
        }
    }

    fun updateWith(viewModel: SearchDiscoverGroupsViewModel) {
        val groups = viewModel.groups
        // toList() snapshots the old items, because the block below clears and refills the same
        // list object that the diff would otherwise read.
        binding.gridRecyclerView.notifyDataSetChanged(DiffUtilCallback(this.groups.toList(), groups)) {
            this@SearchGroupsViewHolder.groups.clear()
            this@SearchGroupsViewHolder.groups.addAll(groups)
        }
    }

    /**
     * This overload follows the same flow as the discover overload and differs only in the view
     * model type.
     */
    fun updateWith(viewModel: SearchMyGroupsViewModel) {
        val groups = viewModel.groups
        binding.gridRecyclerView.notifyDataSetChanged(DiffUtilCallback(this.groups.toList(), groups)) {
            this@SearchGroupsViewHolder.groups.clear()
            this@SearchGroupsViewHolder.groups.addAll(groups)
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return groups.size
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val group = groups.getOrNull(position) ?: return
        onGroupClickListener?.invoke(group)
    }

    /**
     * Every row uses one layout and one holder type, so viewTypeForRow returns the layout id as
     * the type.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return SearchGroupRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.row_search_group
    }

    /**
     * Diff rules for the grid: items match by id, contents match by equality, and a Change payload
     * pairs the old and new item.
     */
    class DiffUtilCallback(
        private var oldItems: List<SearchGroup>,
        private var newItems: List<SearchGroup>
    ) : BetterDiffCallback<SearchGroup>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Uses SearchGroup equality, so two out-of-range positions (both null) count as the
            // same contents.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Two out-of-range positions both give null ids, so they count as the same item.
            return oldItem?.id == newItem?.id
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null
            // Returns null when either position is out of range, and no Change is built in that
            // case.
            return Change(oldItem, newItem)
        }
    }
}
