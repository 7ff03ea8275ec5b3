/*
 * Shows a loading progress bar as a list row, with its divider turned off and a 32 dp margin set
 * once when the holder is created.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import app.quanonex.church.common.extension.android.setMargin
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowLoadingBinding

class SearchLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowLoadingBinding = RowLoadingBinding.bind(itemView)
    override var hasDivider: Boolean = false

    init {
        binding.progressBar.setMargin(dp(32))
    }
}
