/*
 * Binds the closing row of a group's member list. Its updateWith always sets the same localised
 * "show all members" label, whatever count it is given.
 */
package app.quanonex.church.group.detail

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowShowMoreBinding

/**
 * The last row of the group's members, which opens the full member list.
 */
class ShowMoreRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowShowMoreBinding.bind(itemView)

    fun updateWith(numberOfMembers: Int) {
        binding.showAllMembersTextView.text = itemView.context.getString(R.string.show_all_members)
    }
}
