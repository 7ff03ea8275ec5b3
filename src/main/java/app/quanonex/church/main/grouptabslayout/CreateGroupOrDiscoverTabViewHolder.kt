/*
 * Fills a row with the icon and label of one of two fixed tabs, chosen by TabType. updateWith sets
 * both the image and the text on every call, so a recycled row never keeps the other tab's
 * content.
 */
package app.quanonex.church.main.grouptabslayout

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowCreateGroupOrDiscoverTabBinding

class CreateGroupOrDiscoverTabViewHolder(
    itemView: View
) : BetterViewHolder(itemView) {

    private val binding = RowCreateGroupOrDiscoverTabBinding.bind(itemView)

    /* region Public Functions */

    fun updateWith(type: TabType) {
        // Only DISCOVER is matched; every other type, GROUP included, renders as the create-group
        // tab.
        when (type) {
            TabType.DISCOVER -> createUiForDiscoverGroupsTab()
            else -> createUiForCreateGroupTab()
        }
    }

    /* endregion Public Functions */

    /* region Private Functions */

    private fun createUiForDiscoverGroupsTab() {
        binding.imageView.setImageDrawable(drawable(R.drawable.ic_discover_groups_filled))
        binding.textView.text = getString(R.string.discover_groups)
    }

    private fun createUiForCreateGroupTab() {
        binding.imageView.setImageDrawable(drawable(R.drawable.ic_add_filled))
        binding.textView.text = getString(R.string.create_group)
    }

    /* endregion Private Functions */
}
