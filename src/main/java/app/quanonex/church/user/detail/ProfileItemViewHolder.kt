/*
 * Binds a ProfileItem into a profile row: it sets the texts and shows the sub value only when it
 * is not null. Clicks and long clicks on the container are passed on to the item view, so
 * listeners set on itemView still receive them.
 */
package app.quanonex.church.user.detail

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setPaddingTop
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowProfileItemBinding

class ProfileItemViewHolder(itemView: View): BetterViewHolder(itemView) {

    private val binding = RowProfileItemBinding.bind(itemView)

    init {
        binding.profileItemContainer.setOnClickListener { itemView.callOnClick() }
        binding.profileItemContainer.setOnLongClickListener { itemView.performLongClick() }
    }

    fun updateWith(profileItem: ProfileItem) {
        val hasSubValue = profileItem.subValue != null
        // Rows with a sub value get 12 dp top and bottom padding, and other rows get 24 dp.
        val verticalPadding = dp(if (hasSubValue) 12 else 24)

        binding.keyTextView.text = profileItem.key
        binding.valueTextView.text = profileItem.value
        binding.subValueTextView.text = profileItem.subValue
        binding.subValueTextView.isVisible = hasSubValue

        binding.profileItemContainer.setPaddingTop(verticalPadding)
        binding.profileItemContainer.setPaddingBottom(verticalPadding)
    }
}
