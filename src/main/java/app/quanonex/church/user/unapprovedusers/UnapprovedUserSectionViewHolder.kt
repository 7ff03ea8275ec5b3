/*
 * Shows a section header in the pending-members list, falling back to a fixed info string when the
 * title is empty.
 */
package app.quanonex.church.user.unapprovedusers

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowUnapprovedSectionBinding

class UnapprovedUserSectionViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Header rows draw no divider, unlike the base holder's default.
     */
    override var hasDivider: Boolean = false

    private val binding = RowUnapprovedSectionBinding.bind(itemView)

    fun updateWith(viewModel: UnapprovedUserSectionViewModel) {
        with(binding.unapprovedSectionRowTextView) {
            text =
                if (viewModel.title.isEmpty()) getString(R.string.approve_church_members_info)
                else viewModel.title
        }
    }
}
