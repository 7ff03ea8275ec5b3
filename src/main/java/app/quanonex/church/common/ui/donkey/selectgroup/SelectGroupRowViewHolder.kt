/*
 * Fills one group row with the group's thumbnail, its name, a pluralised count of approved
 * members, and a check mark that is visible only when the group is selected. Taps on the row
 * container are forwarded to the item view's own click handling.
 */
package app.quanonex.church.common.ui.donkey.selectgroup

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getPluralString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSelectGroupBinding
import app.quanonex.church.model.Group

class SelectGroupRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowSelectGroupBinding = RowSelectGroupBinding.bind(itemView)

    init {
        binding.selectRowContainer.setOnClickListener {
            // Forwarding the tap means that whatever click listener is set on itemView handles
            // taps anywhere on the row.
            itemView.callOnClick()
        }
    }

    fun updateWith(group: Group) {
        // Set group image.
        binding.selectGroupRowThumbnailView.updateWith(group)

        // Set group name.
        binding.selectGroupRowNameTextView.apply {
            this.text = group.name
        }

        // Set member count.
        binding.selectGroupRowMembersTextView.apply {
            this.text = getPluralString(
                R.plurals.plural_group_members,
                group.numberOfApprovedMembers
            )
        }

        binding.selectGroupRowCheckBox.apply {
            // androidx isVisible set to false makes the view GONE, so an unselected row keeps no
            // empty space for the check mark.
            this.isVisible = group.isSelected
        }
    }
}
