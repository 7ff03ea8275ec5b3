/*
 * Shows a scrolling list of section headers and approved-user rows, and acts as its own data
 * source and delegate. The rows live in approvedUserListViewModels, in display order.
 * notifyDataChanged stores the search filter and diffs a snapshot of the current list against the
 * new one through DiffCallback. It then swaps the list contents inside the notifyDataSetChanged
 * block. When a user row keeps its identity but changes content, DiffCallback returns a Change
 * payload, and the payload overload of prepareViewHolderForDisplay uses it to redraw only the
 * parts that differ.
 */
package app.quanonex.church.user.approvedusers

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Change
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.UserRowViewHolder
import app.quanonex.church.user.UserSectionViewHolder

class ApprovedUserRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetterRecyclerView(context, attrs, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Invoked from onRowSelected only for user rows; tapping a section header never reaches it.
     */
    var onUserClickListener: ((ApprovedUserViewModel) -> Unit)? = null
    /**
     * Attached on each full bind and cleared again in prepareViewHolderForReuse.
     */
    var onUserLongClickListener: ((ApprovedUserViewModel) -> Unit)? = null

    /**
     * Replaced on every notifyDataChanged call; while it is null, rows are bound without name or
     * function highlights.
     */
    private var usersFilter: SearchQueryFilter? = null
    /**
     * Mixes section headers and user rows, and is changed only inside the notifyDataSetChanged
     * block so that adapter positions index into it.
     */
    private val approvedUserListViewModels: MutableList<ApprovedUserListViewModel> = mutableListOf()

    init {
        // With no item animator, diffed inserts, moves and changes appear without animation.
        itemAnimator = null

        dataSource = this
        delegate = this
    }

    // Data source

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return approvedUserListViewModels.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position past the end leaves the holder untouched.
        val approvedUserListViewModel = approvedUserListViewModels.getOrNull(position) ?: return

        when {
            // If the holder and model types don't match, neither branch runs and nothing is bound.
            viewHolder is UserSectionViewHolder && approvedUserListViewModel is ApprovedUserSectionViewModel -> {
                viewHolder.updateWith(approvedUserListViewModel.title)
            }

            viewHolder is UserRowViewHolder && approvedUserListViewModel is ApprovedUserViewModel -> {
                val user = approvedUserListViewModel.user
                viewHolder.updateWith(approvedUserListViewModel)

                // The signed-in user cannot be long-pressed
                if (!approvedUserListViewModel.isSignedInUser) {
                    // Because reuse clears this listener, a signed-in row drawn into a recycled
                    // holder ends up with none.
                    viewHolder.setOnLongClickListener { onUserLongClickListener?.invoke(approvedUserListViewModel) }
                }

                usersFilter?.let {
                    viewHolder.highlightName(
                        user,
                        it.queriesForFirstName(user),
                        it.queriesForLastName(user)
                    )
                    viewHolder.highlightFunctions(
                        user,
                        it.queriesForFunctions(user)
                    )
                }
            }
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Every non-section position, including one out of range, maps to the user row layout.
        return when (approvedUserListViewModels.getOrNull(position)) {
            is ApprovedUserSectionViewModel -> R.layout.row_user_section
            else -> R.layout.row_user
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return when (viewType) {
            // The layout resource id doubles as the view type, so the same ids pick the holder
            // class here.
            R.layout.row_user_section -> UserSectionViewHolder(itemView)
            else -> UserRowViewHolder(itemView)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only perform partial update if possible
        if (viewHolder !is UserRowViewHolder) {
            // Section headers have no partial update path.
            return
        }

        // The old row comes from the first payload and the new row from the last; without a Change
        // of two user rows the method returns and the holder keeps its current content.
        val payload = payloads.firstOrNull() as? Change<*> ?: return

        val oldListViewModel = payload.oldData as? ApprovedUserViewModel ?: return
        val newListViewModel = (payloads.last() as? Change<*>)?.newData as? ApprovedUserViewModel ?: return

        // A changed user or checkable state rebinds the whole row, and the flag checks below still
        // run after it.
        val isRebound = oldListViewModel.user != newListViewModel.user ||
            oldListViewModel.isCheckable != newListViewModel.isCheckable
        if (isRebound) {
            viewHolder.updateWith(newListViewModel)
        }

        if (oldListViewModel.isLastInSection != newListViewModel.isLastInSection) {
            // Only the last row of a section hides its divider; for example, a row that changes
            // from not last to last loses its divider here.
            viewHolder.hasDivider = !newListViewModel.isLastInSection
        }

        if (oldListViewModel.isChecked != newListViewModel.isChecked) {
            viewHolder.updateIsChecked(newListViewModel.isChecked)
        }

        if (oldListViewModel.isGroupAdmin != newListViewModel.isGroupAdmin) {
            viewHolder.updateIsGroupAdmin(newListViewModel.isGroupAdmin)
        }

        // The highlights follow the current usersFilter, and a rebind or a changed searchQuery
        // decides whether they are redrawn.
        if (isRebound || oldListViewModel.searchQuery != newListViewModel.searchQuery) {
            val user = newListViewModel.user

            // Uses the same filter queries as the full bind, so partial and full updates highlight
            // a row identically.
            usersFilter?.let {
                viewHolder.highlightName(
                    user,
                    it.queriesForFirstName(user),
                    it.queriesForLastName(user)
                )
                viewHolder.highlightFunctions(
                    user,
                    it.queriesForFunctions(user)
                )
            }
        }
    }

    override fun prepareViewHolderForReuse(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder) {
        // Prevents a recycled holder from keeping a long-click listener that points at its
        // previous user.
        viewHolder.setOnLongClickListener(null)
    }

    // Delegate

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Section headers are selectable rows but are ignored here.
        val model = approvedUserListViewModels.getOrNull(position)
        if (model is ApprovedUserViewModel) {
            onUserClickListener?.invoke(model)
        }
    }

    // Data

    fun notifyDataChanged(newViewModels: List<ApprovedUserListViewModel>, usersFilter: SearchQueryFilter?) {
        // Set before the diff so that any row bound during this update highlights against the new
        // filter.
        this.usersFilter = usersFilter

        // toList takes a snapshot, so the callback's old list is unaffected when the backing list
        // is cleared below.
        val diffCallback = DiffCallback(approvedUserListViewModels.toList(), newViewModels)

        // The backing list is replaced in the block passed to notifyDataSetChanged, not before the
        // diff is built.
        notifyDataSetChanged(diffCallback) {
            approvedUserListViewModels.clear()
            approvedUserListViewModels.addAll(newViewModels)
        }
    }

    /**
     * Compares the old and new row lists by identity, then by content, and packs changed user rows
     * into Change payloads.
     */
    class DiffCallback(
        oldList: List<ApprovedUserListViewModel>,
        newList: List<ApprovedUserListViewModel>
    ) : BetterDiffCallback<ApprovedUserListViewModel>(oldList, newList) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            // Uses data-class equality across all fields, so a row whose only difference is a
            // toggled isChecked still counts as changed content.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            val oldId: String
            val newId: String

            // Sections are matched by title and users by user id; a section compared with a user
            // row, or any out-of-range position, is never the same item.
            when {
                oldItem is ApprovedUserSectionViewModel && newItem is ApprovedUserSectionViewModel -> {
                    oldId = oldItem.title
                    newId = newItem.title
                }
                oldItem is ApprovedUserViewModel && newItem is ApprovedUserViewModel -> {
                    oldId = oldItem.user.id
                    newId = newItem.user.id
                }
                else -> return false
            }

            return oldId == newId
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // An out-of-range position on either side gives no payload.
            val oldListViewModel = oldList.getOrNull(oldItemPosition) ?: return null
            val newListViewModel = newList.getOrNull(newItemPosition) ?: return null

            // Only pairs of user rows get a payload, so a section whose content changed produces
            // null.
            return if (oldListViewModel is ApprovedUserViewModel && newListViewModel is ApprovedUserViewModel) {
                Change(oldListViewModel, newListViewModel)
            } else {
                null
            }
        }
    }
}
