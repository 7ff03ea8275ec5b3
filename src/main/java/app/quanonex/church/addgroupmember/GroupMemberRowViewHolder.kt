/*
 * Displays one chosen group member as a row with a thumbnail, the first name and two delete
 * controls. Both delete controls use the same click handler as the row itself. prepareForReuse
 * hides the name and the image button, and updateWith shows them again, so a recycled row stays
 * blank until it is filled.
 */
package app.quanonex.church.addgroupmember

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupMemberBinding
import app.quanonex.church.user.MinimalUser

class GroupMemberRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    // MARK: Properties

    private val binding = RowGroupMemberBinding.bind(itemView)

    // MARK: Functions


    override fun setOnClickListener(clickHandler: ((View) -> Unit)?) {
        super.setOnClickListener(clickHandler)
        // Both delete controls pass their taps to the row's handler, so tapping either one acts
        // like tapping the row.
        binding.deleteGroupMemberButton.setOnClickListener { clickHandler?.invoke(it) }
        binding.deleteGroupMemberImageButton.setOnClickListener { clickHandler?.invoke(it) }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.groupMemberThumbnailView.prepareForReuse()
        binding.deleteGroupMemberImageButton.visibility = View.GONE
        // Hiding these here keeps a reused row from showing the previous member before updateWith
        // runs.
        binding.textView.visibility = View.GONE
    }

    fun updateWith(user: MinimalUser) {
        binding.groupMemberThumbnailView.updateWith(user)
        binding.textView.text = user.firstName
        binding.textView.visibility = View.VISIBLE
        // The accessibility label is built from the first name just shown, and both delete
        // controls get the same label.
        binding.deleteGroupMemberButton.contentDescription = getString(
            R.string.delete_as_group_member,
            binding.textView.text
        )
        binding.deleteGroupMemberImageButton.contentDescription = getString(
            R.string.delete_as_group_member,
            binding.textView.text
        )
        binding.deleteGroupMemberImageButton.visibility = View.VISIBLE
    }

}
