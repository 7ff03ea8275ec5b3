/*
 * Shows one discover row: a header plus a nested two-column staggered list of group cards and
 * create-group cells. The holder is its own data source and delegate, and viewModels backs the row
 * count, view types, binding and taps. updateWith sets the header and diffs the old snapshot
 * against the new items with DiffUtilCallback, swapping viewModels only inside updateData. A
 * changed group item gets a Change payload, and the payload overload uses it to refresh only the
 * fields that differ. Taps and access clicks go to the three callbacks together with the affected
 * group.
 */
package app.quanonex.church.discover.viewholders

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowDiscoverGroupsBinding
import app.quanonex.church.discover.CreateGroupViewModel
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.discover.DiscoverGroupsViewModel
import app.quanonex.church.discover.DiscoverItemViewModel
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.isStart
import app.quanonex.church.model.wordUsedForChurch

class DiscoverGroupsRowViewHolder(val itemView: View) : BetterViewHolder(itemView),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    // Variables
    private val binding = RowDiscoverGroupsBinding.bind(itemView)

    /**
     * Changed only in updateWith's updateData, so the diff compares against the list that was on
     * screen.
     */
    private val viewModels = mutableListOf<DiscoverItemViewModel>()

    /**
     * These callbacks are set by the owner; when one is null, that event is dropped.
     */
    var onAccessButtonClicked: ((Group) -> Unit)? = null
    var onCreateGroupButtonClicked: (() -> Unit)? = null
    var onGroupSelected: ((Group) -> Unit)? = null

    // Init
    init {
        // Uses two columns with 8dp between items.
        binding.recyclerView.initialiseStaggered(
            numberOfColumns = 2,
            interItemSpacing = dp(8)
        )
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Returns early for an out-of-range position; create-group cells need no binding here.
        val viewModel = viewModels.getOrNull(position) ?: return
        when {
            viewModel is DiscoverGroupViewModel && viewHolder is DiscoverGroupViewHolder -> {
                // Reassigned on every bind so a recycled holder forwards the group at its current
                // position, not one from an earlier bind.
                viewHolder.onAccessButtonClicked = {
                    onAccessButtonClicked?.invoke(viewModel.group)
                }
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
        when {
            viewHolder is DiscoverGroupViewHolder -> {
                // Assumes every payload is a Change from DiffUtilCallback; only group-to-group
                // pairs produce one, so this branch only sees group holders. Several may pile up
                // before a rebind, so the old data comes from the first and the new from the last.
                val change = Change((payloads.first() as Change<DiscoverGroupViewModel>).oldData, (payloads.last() as Change<DiscoverGroupViewModel>).newData)
                // The click callback is rebound to the newest group even when no shown field
                // differs.
                viewHolder.run {
                    onAccessButtonClicked = {
                        this@DiscoverGroupsRowViewHolder.onAccessButtonClicked?.invoke(change.newData.group)
                    }

                    // Each field compares the first old value with the last new one. For A→B→C,
                    // where B renamed the group and C restored the name, the name view is not
                    // touched.
                    if (change.oldData.group.image != change.newData.group.image) {
                        updateImage(change.newData.group)
                    }

                    if (change.oldData.group.name != change.newData.group.name) {
                        updateName(change.newData.group)
                    }

                    if (change.oldData.group.description != change.newData.group.description) {
                        updateDescription(change.newData.group)
                    }

                    // The button is redrawn when membership state, isStart or the loading flag
                    // differs, since its label and spinner depend on these.
                    if (
                        change.oldData.group.groupMemberState != change.newData.group.groupMemberState ||
                        change.oldData.group.isStart != change.newData.group.isStart ||
                        change.oldData.isLoading != change.newData.isLoading
                    ) {
                        updateAccessButton(change.newData.group, change.newData.isLoading)
                    }
                }
            }
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    /**
     * Maps the tapped position to its item: a create cell fires onCreateGroupButtonClicked and a
     * group fires onGroupSelected.
     */
    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        val viewModel = viewModels.getOrNull(position) ?: return
        when (viewModel) {
            is CreateGroupViewModel -> {
                onCreateGroupButtonClicked?.invoke()
            }
            is DiscoverGroupViewModel -> {
                onGroupSelected?.invoke(viewModel.group)
            }
        }
    }

    override fun prepareViewHolderForReuse(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder
    ) {
        // Adds nothing beyond the interface's default reuse handling.
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(recyclerView, viewHolder)
    }

    // Helpers

    fun updateWith(viewModel: DiscoverGroupsViewModel) {
        // The header text puts in the word for church that matches the app type.
        val discoverItemViewModels = viewModel.discoverItemViewModels
        binding.textView.text = getString(
            R.string.discover_all_groups_in_community,
            viewModel.appType.wordUsedForChurch(resources)
        )

        // toList copies the current items; without the copy, clearing viewModels in updateData
        // would also empty the list the diff reads as old.
        binding.recyclerView.notifyDataSetChanged(
            callback = DiffUtilCallback(
                oldItems = viewModels.toList(),
                newItems = discoverItemViewModels
            ),
            updateData = {
                viewModels.clear()
                viewModels.addAll(discoverItemViewModels)
            }
        )
    }

    // Override

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ) = if (viewType == R.layout.row_create_group) {
        // The layout id doubles as the view type; any type other than row_create_group gets a
        // group holder.
        CreateGroupViewHolder(itemView)
    } else {
        DiscoverGroupViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // A position out of range falls back to the group layout.
        return if (viewModels.getOrNull(position) is CreateGroupViewModel) {
            R.layout.row_create_group
        } else {
            R.layout.row_discover_group
        }
    }

    /**
     * Item identity: create cells match each other, groups match by _id, and any other kind never
     * matches.
     */
    class DiffUtilCallback(
        private val oldItems: List<DiscoverItemViewModel>,
        private val newItems: List<DiscoverItemViewModel>
    ) : BetterDiffCallback<DiscoverItemViewModel>(
        oldList = oldItems,
        newList = newItems
    ) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when (val oldItem = oldItems.getOrNull(oldItemPosition)) {
                is CreateGroupViewModel -> {
                    newItems.getOrNull(newItemPosition) is CreateGroupViewModel
                }
                is DiscoverGroupViewModel -> {
                    // The safe cast yields null when the new item is a create cell, so a group
                    // never matches one.
                    val newItem = newItems.getOrNull(newItemPosition) as? DiscoverGroupViewModel
                    newItem != null &&
                        oldItem.group._id == newItem.group._id
                }
                else -> {
                    false
                }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match when the two view models are equal by equals; any difference leads to
            // a payload or a rebind.
            return oldItems.getOrNull(oldItemPosition) ==
                newItems.getOrNull(newItemPosition)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null

            // A payload is made only for group-to-group pairs, so the payload overload can cast
            // every Change to DiscoverGroupViewModel.
            return if (oldItem is DiscoverGroupViewModel && newItem is DiscoverGroupViewModel) {
                Change(
                    oldData = oldItem,
                    newData = newItem
                )
            } else null
        }
    }
}
