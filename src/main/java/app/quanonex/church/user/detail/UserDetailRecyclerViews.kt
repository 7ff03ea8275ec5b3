/*
 * Drives the two lists on the user detail screen: a list of profile items and a grid of groups. It
 * serves as data source and delegate for both views. Most callbacks tell the lists apart by
 * checking whether the calling view is profileItemsRecyclerView; the bind and select callbacks use
 * the view holder's type instead, and every callback reads from the matching backing list.
 * updateWith diffs each new list against a snapshot of the current one and swaps the backing list
 * only inside updateData. Taps on a profile item run that item's own onClick, group taps go to
 * onGroupClickListener, and a long press copies a profile item to the clipboard.
 */
package app.quanonex.church.user.detail

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Group
import app.quanonex.church.user.profile.ImageWithTextSquareRowViewHolder

class UserDetailRecyclerViews(
    val context: Context,
    val profileItemsRecyclerView: BetterRecyclerView,
    val groupsRecyclerView: BetterGridRecyclerView,
) : BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Set by the owner to receive the tapped group; while it is null, group taps do nothing.
     */
    var onGroupClickListener: ((Group) -> Unit)? = null

    /**
     * Read by numberOfRows and the bind and select callbacks, and changed only by the updateData
     * lambdas in updateWith, so the count the adapter sees matches the rows it binds.
     */
    private val currentProfileItems: MutableList<ProfileItem> = mutableListOf()
    private val currentGroups: MutableList<Group> = mutableListOf()

    init {
        // Passes the context's column count and the square cell size, truncated to whole pixels by
        // toInt, so the grid is set up before any data arrives.
        groupsRecyclerView.initialiseUniform(
            context.maxNumberOfColumns,
            context.resources.getDimension(R.dimen.image_with_text_square_size).toInt(),
        )
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int,
    ): BetterViewHolder {
        return when {
            // Any view other than profileItemsRecyclerView is treated as the groups grid.
            isProfileItems(recyclerView) -> ProfileItemViewHolder(itemView)
            else -> ImageWithTextSquareRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int,
    ): Int {
        return when {
            // The layout resource ID doubles as the view type, giving one fixed type per list.
            isProfileItems(recyclerView) -> R.layout.row_profile_item
            else -> R.layout.row_image_with_text_square
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return when {
            isProfileItems(recyclerView) -> currentProfileItems.size
            else -> currentGroups.size
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
    ) {
        when (viewHolder) {
            is ProfileItemViewHolder -> {
                // A position past the end of the list returns without binding, which leaves the
                // holder showing its previous content.
                val item = currentProfileItems.getOrNull(position) ?: return
                viewHolder.updateWith(item)
                // The listener is replaced on every bind, so it always copies the item currently
                // shown in this recycled holder.
                viewHolder.setOnLongClickListener { copyProfileItemAndNotify(item) }
            }
            is ImageWithTextSquareRowViewHolder -> {
                val item = currentGroups.getOrNull(position) ?: return
                viewHolder.updateWith(item)
            }
        }
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
    ) {
        when (viewHolder) {
            is ProfileItemViewHolder -> {
                val item = currentProfileItems.getOrNull(position) ?: return
                // Profile items with no onClick ignore taps.
                item.onClick?.invoke()
            }
            is ImageWithTextSquareRowViewHolder -> {
                val item = currentGroups.getOrNull(position) ?: return
                onGroupClickListener?.invoke(item)
            }
        }
    }

    fun updateWith(
        profileItems: List<ProfileItem>,
        groups: List<Group>,
    ) {
        // The diff compares a snapshot of the old list against the new one; the backing list is
        // replaced only in updateData, so row counts stay consistent with the adapter until
        // then.
        profileItemsRecyclerView.notifyDataSetChanged(
            callback = DiffUtilCallbackForProfileItems(
                currentProfileItems.toList(),
                profileItems,
            ),
            updateData = { currentProfileItems.apply { clear(); addAll(profileItems) } },
        )

        // The group grid is diffed and updated separately from the profile list, with its own
        // snapshot.
        groupsRecyclerView.notifyDataSetChanged(
            callback = DiffUtilCallbackForGroups(
                currentGroups.toList(),
                groups,
            ),
            updateData = { currentGroups.apply { clear(); addAll(groups) } },
        )
    }

    /**
     * Matches by equality against the stored profile view; every other view counts as the groups
     * grid.
     */
    private fun isProfileItems(recyclerView: RecyclerView): Boolean {
        return recyclerView == profileItemsRecyclerView
    }

    private fun copyProfileItemAndNotify(item: ProfileItem) {
        val key = item.key
        // For example, value "12" with subValue "B" copies "12 B", and a null subValue copies just
        // "12".
        val value = "${item.value}" + if (item.subValue != null) " ${item.subValue}" else ""
        context.copyToClipboardAndShowToast(key, value)
    }

    /**
     * Rows count as the same item when their keys match, and as unchanged only when the whole
     * items are equal.
     */
    class DiffUtilCallbackForProfileItems(
        private var oldItems: List<ProfileItem>,
        private var newItems: List<ProfileItem>,
    ) : BetterDiffCallback<ProfileItem>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // A row whose key stays while other fields change is refreshed in place rather than
            // removed and reinserted.
            return oldItem?.key == newItem?.key
        }
    }

    class DiffUtilCallbackForGroups(
        private var oldItems: List<Group>,
        private var newItems: List<Group>,
    ) : BetterDiffCallback<Group>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Groups are matched by _id, so a renamed group is refreshed in place.
            return oldItem?._id == newItem?._id
        }
    }
}
