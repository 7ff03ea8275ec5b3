/*
 * Shows a titled horizontal list of featured groups inside one outer row, and serves as both data
 * source and delegate for its inner BetterRecyclerView. viewModels is the backing list, and it is
 * replaced only inside the updateData block passed to notifyDataSetChanged. Fresh rows are bound
 * fully by the first prepareViewHolderForDisplay. Rows changed by the diff arrive with Change
 * payloads and redraw only the parts that differ. Row clicks and access-button clicks are passed
 * to the owner's callbacks with the row's Group.
 */
package app.quanonex.church.discover.viewholders

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowFeaturedGroupsBinding
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.discover.FeaturedGroupsViewModel
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.isStart
import app.quanonex.church.model.wordUsedForChurch

class FeaturedGroupsRowViewHolder(val itemView: View) :
    BetterViewHolder(itemView),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate
{
    private val binding = RowFeaturedGroupsBinding.bind(itemView)
    // Read by every data-source method by position. It is changed only inside the updateData block
    // in updateWith.
    private val viewModels: MutableList<DiscoverGroupViewModel> = arrayListOf()
    var onAccessButtonClicked: ((Group) -> Unit)? = null
    var onGroupSelected: ((Group) -> Unit)? = null

    init {
        // Wired in init so the inner list asks this holder for rows before any data arrives.
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // getOrNull skips positions that are out of range, for example a bind that arrives after
        // the list has shrunk.
        val viewModel = viewModels.getOrNull(position) ?: return
        when (viewHolder) {
            is FeaturedGroupRowViewHolder -> {
                // The closure captures this bind's view model. Rebinding replaces it, so a click
                // always reports the group now on screen.
                viewHolder.onAccessButtonClicked = { onAccessButtonClicked?.invoke(viewModel.group) }
                viewHolder.updateWith(viewModel)
            }
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (viewHolder) {
            is FeaturedGroupRowViewHolder -> {
                // Payloads come only from getChangePayload, which always wraps one old and new
                // view model in a Change. Several may pile up before a rebind, so the old data is
                // taken from the first entry and the new data from the last, without checking for
                // an empty list.
                val change = payloads.first() as Change<*>
                val oldData = change.oldData as DiscoverGroupViewModel
                val newData = (payloads.last() as Change<*>).newData as DiscoverGroupViewModel
                // Rewired with the newest group even when nothing visible changed, so the click
                // still sends current data.
                viewHolder.onAccessButtonClicked = { onAccessButtonClicked?.invoke(newData.group) }
                if (oldData.group.image != newData.group.image) {
                    viewHolder.updateImage(newData.group)
                }
                if (oldData.group.name != newData.group.name) {
                    viewHolder.updateName(newData.group)
                }
                // The button label depends on membership state and isStart, and the spinner
                // depends on isLoading. A change of isLoading alone, false to true, therefore
                // redraws only the button.
                if (oldData.group.groupMemberState != newData.group.groupMemberState ||
                    oldData.group.isStart != newData.group.isStart ||
                    oldData.isLoading != newData.isLoading
                ) {
                    viewHolder.updateAccessButton(newData.group, newData.isLoading)
                }
            }
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Ignores a selection at a position the list no longer has.
        val viewModel = viewModels.getOrNull(position) ?: return
        onGroupSelected?.invoke(viewModel.group)
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return FeaturedGroupRowViewHolder(itemView)
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int
    ): Int {
        // There is only one row type. The layout id doubles as the view type passed to
        // viewHolderForItemView.
        return R.layout.row_featured_group
    }

    fun updateWith(viewModel: FeaturedGroupsViewModel) {
        val newGroupViewModels = viewModel.discoverGroupViewModels
        // The heading names the church word of the app type when there are new groups, and
        // otherwise uses a generic featured heading.
        binding.textView.text = if (viewModel.hasNewGroups) {
            getString(R.string.discover_new_groups_in_community, viewModel.appType.wordUsedForChurch(resources))
        } else {
            getString(R.string.discover_featured_groups)
        }
        // The old rows are copied with toList because updateData clears viewModels. Without the
        // copy, the diff would compare against the changed list.
        binding.recyclerView.notifyDataSetChanged(
            callback = DiffUtilCallback(viewModels.toList(), newGroupViewModels),
            updateData = {
                viewModels.clear()
                viewModels.addAll(newGroupViewModels)
            }
        )
    }

    class DiffUtilCallback(
        private var oldItems: List<DiscoverGroupViewModel>,
        private var newItems: List<DiscoverGroupViewModel>
    ) : BetterDiffCallback<DiscoverGroupViewModel>(oldItems, newItems) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Rows match by group id alone. A renamed group keeps its row and goes through
            // areContentsTheSame and getChangePayload instead of being removed and reinserted.
            return oldItem?.group?._id == newItem?.group?._id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // This relies on the equals method of DiscoverGroupViewModel. Any difference it
            // reports makes the row a change.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null
            // Pairs the old and new view models for the payload overload of
            // prepareViewHolderForDisplay. It returns null for positions that are out of range.
            return Change(oldItem, newItem)
        }
    }
}
