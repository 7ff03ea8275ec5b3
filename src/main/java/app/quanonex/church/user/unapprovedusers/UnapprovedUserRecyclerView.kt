/*
 * Shows unapproved-user rows and one section row in a BetterRecyclerView that serves as its own
 * data source and delegate. notifyDataChanged stores the filter and diffs the current models
 * against the new ones with DiffCallback, and the backing list is swapped in the callback passed
 * to notifyDataSetChanged. Full binds set the tap closures and name highlighting, while payload
 * binds redo only what a Change shows to differ. Row, approve and deny taps are passed on to
 * nullable callbacks with the row's user.
 */
package app.quanonex.church.user.unapprovedusers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Change
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser

class UnapprovedUserRecyclerView : BetterRecyclerView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so every instance serves itself as data source and
     * delegate.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        dataSource = this
        delegate = this
    }

    // region Properties

    private var usersFilter: SearchQueryFilter? = null
    /**
     * Every data-source and delegate method reads this list by position; it is replaced only
     * inside the callback built in notifyDataChanged.
     */
    private val unapprovedUserListViewModels: MutableList<UnapprovedUserListViewModel> = mutableListOf()
    var onUserClicked: ((MinimalUser) -> Unit)? = null
    var onDenyUserClicked: ((MinimalUser) -> Unit)? = null
    var onApproveUserClicked: ((MinimalUser) -> Unit)? = null

    // endregion

    // region BetterRecyclerView.DataSource

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return unapprovedUserListViewModels.size
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A position with no model binds nothing.
        val unapprovedUserListModel = unapprovedUserListViewModels.getOrNull(position) ?: return
        if (viewHolder is UnapprovedUserSectionViewHolder && unapprovedUserListModel is UnapprovedUserSectionViewModel) {
            viewHolder.updateWith(unapprovedUserListModel)
        } else if (viewHolder is UnapprovedUserRowViewHolder && unapprovedUserListModel is UnapprovedUserViewModel) {
            val user = unapprovedUserListModel.user
            // The closures capture the user bound here, so each full rebind replaces the previous
            // ones.
            viewHolder.onDenyUserClicked = { onDenyUserClicked?.invoke(user) }
            viewHolder.onApproveUserClicked = { onApproveUserClicked?.invoke(user) }
            viewHolder.updateWith(unapprovedUserListModel)

            usersFilter?.let {
                // A blank query skips highlighting. This return exits the whole method, which has
                // no effect because nothing follows it.
                if (it.query.isEmpty()) return
                viewHolder.highlightName(user, it.queriesForFirstName(user), it.queriesForLastName(user))
            }
        }
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
        // The old row comes from the first payload and the new row from the last, and only a Change
        // between two user rows leads to a partial update; any other payload binds nothing here.
        val change = payloads.firstOrNull() as? Change<*> ?: return
        val oldUserListModel = change.oldData as? UnapprovedUserViewModel ?: return
        val newUserListModel = (payloads.last() as? Change<*>)?.newData as? UnapprovedUserViewModel ?: return
        // The row is rebound only when the user or the first/last flags differ. A change only in
        // searchQuery skips this and just re-highlights below.
        if (viewHolder is UnapprovedUserRowViewHolder && (
                    oldUserListModel.user != newUserListModel.user ||
                            oldUserListModel.isFirstInSection != newUserListModel.isFirstInSection ||
                            oldUserListModel.isLastInSection != newUserListModel.isLastInSection)) {
            viewHolder.updateWith(newUserListModel)
        }
        if (viewHolder is UnapprovedUserRowViewHolder && oldUserListModel.searchQuery != newUserListModel.searchQuery) {
            val user = newUserListModel.user
            usersFilter?.let {
                if (it.query.isEmpty()) return
                viewHolder.highlightName(user, it.queriesForFirstName(user), it.queriesForLastName(user))
            }
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val unapprovedUserListModel = unapprovedUserListViewModels.getOrNull(position)
        // A position with no model falls back to the user-row layout. Layout ids double as view
        // types, matching the when in viewHolderForItemView.
        return when (unapprovedUserListModel is UnapprovedUserSectionViewModel) {
            true -> R.layout.row_unapproved_section
            else -> R.layout.row_unapproved_user
        }
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            R.layout.row_unapproved_section -> UnapprovedUserSectionViewHolder(itemView)
            else -> UnapprovedUserRowViewHolder(itemView)
        }
    }

    // endregion

    // region BetterRecyclerView.Delegate

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Only user rows report taps; the section row and positions with no model are ignored.
        val unapprovedUserListModel = unapprovedUserListViewModels.getOrNull(position) ?: return
        if (unapprovedUserListModel is UnapprovedUserViewModel) {
            onUserClicked?.invoke(unapprovedUserListModel.user)
        }
    }

    // endregion

    // region API

    fun notifyDataChanged(newViewModels: List<UnapprovedUserListViewModel>, usersFilter: SearchQueryFilter?) {
        this.usersFilter = usersFilter
        // The current list is copied so the diff keeps a stable old snapshot while the backing
        // list is cleared and refilled in the callback.
        val diffCallback = DiffCallback(unapprovedUserListViewModels.toList(), newViewModels)
        val whenNotDiffRecalculating: () -> Unit = {
            unapprovedUserListViewModels.clear()
            unapprovedUserListViewModels.addAll(newViewModels)
        }
        notifyDataSetChanged(diffCallback, null, whenNotDiffRecalculating)
    }

    // endregion

    // region DiffCalculation

    class DiffCallback(oldList: List<UnapprovedUserListViewModel>, newList: List<UnapprovedUserListViewModel>) : BetterDiffCallback<UnapprovedUserListViewModel>(oldList, newList) {
        /**
         * Any two section entries count as the same item, since build emits at most one; user rows
         * match by user id alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return when {
                oldItem is UnapprovedUserSectionViewModel && newItem is UnapprovedUserSectionViewModel -> true
                oldItem is UnapprovedUserViewModel && newItem is UnapprovedUserViewModel -> oldItem.user.id == newItem.user.id
                else -> {
                    // Item type changed.
                    false
                }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return when {
                oldItem is UnapprovedUserSectionViewModel && newItem is UnapprovedUserSectionViewModel -> true
                // A matching user row compares its whole model with equals, so a same-id user
                // whose model differs counts as changed content.
                oldItem is UnapprovedUserViewModel && newItem is UnapprovedUserViewModel -> oldItem == newItem
                else -> {
                    // Item type changed.
                    false
                }
            }
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.getOrNull(oldItemPosition) ?: return null
            val newItem = newList.getOrNull(newItemPosition) ?: return null
            return when {
                // Only a pair of user rows carries a Change holding both models, which the payload
                // overload of prepareViewHolderForDisplay reads. Section pairs and positions with
                // no model give no payload.
                oldItem is UnapprovedUserViewModel && newItem is UnapprovedUserViewModel -> Change(oldItem, newItem)
                else -> null
            }
        }
    }

    // endregion
}
