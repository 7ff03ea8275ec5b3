/*
 * Shows a section title row in the user list; hasDivider is fixed to false, so title rows never
 * report a divider.
 */
package app.quanonex.church.user

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowUserSectionBinding

class UserSectionViewHolder(itemView: View): BetterViewHolder(itemView) {

    private val binding: RowUserSectionBinding = RowUserSectionBinding.bind(itemView)
    override var hasDivider = false

    fun updateWith(title: String) {
        binding.userRowSectionTextView.text = title
    }
}
