/*
 * Binds the footer row of the giving history list. Whether nextFrom is present decides which
 * single view is shown.
 */
package app.quanonex.church.main.giving.history.viewholders

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryLastItemBinding
import app.quanonex.church.main.giving.history.GivingHistoryLastItemViewModel

class GivingHistoryLastItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowGivingHistoryLastItemBinding.bind(itemView)

    fun updateWith(viewModel: GivingHistoryLastItemViewModel) {
        with(binding) {
            // The two visibility conditions are opposites, so exactly one of the indicator and the
            // text is visible at any time.
            rowGivingHistoryLastItemActivityIndicator.isVisible = viewModel.nextFrom != null
            rowGivingHistoryLastItemTextView.isVisible = viewModel.nextFrom == null
        }
    }
}
