/*
 * Binds the title text of a section header row in a group's member list, and shows the given
 * string exactly as it is passed in.
 */
package app.quanonex.church.group.detail

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupMemberSectionBinding

class GroupMemberSectionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowGroupMemberSectionBinding.bind(itemView)

    fun updateWith(title: String) {
        binding.groupMemberSectionTitle.text = title
    }
}
