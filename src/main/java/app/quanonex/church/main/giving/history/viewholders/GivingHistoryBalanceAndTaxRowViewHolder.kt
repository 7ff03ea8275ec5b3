/*
 * Binds the balance-and-tax summary row of a recycler list. updateWith copies a view model into
 * the bound views, and taps on the tax container are forwarded to a callback that the owner
 * assigns. The tax block is hidden whenever the view model has no tax total.
 */
package app.quanonex.church.main.giving.history.viewholders

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryBalanceAndTaxBinding
import app.quanonex.church.main.giving.history.GivingHistoryBalanceAndTaxViewModel

class GivingHistoryBalanceAndTaxRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    /**
     * The callback is read at tap time, so it can be assigned or replaced after binding. While it
     * is null, taps do nothing.
     */
    var onTaxOverViewButtonClicked: (() -> Unit)? = null
    private val binding = RowGivingHistoryBalanceAndTaxBinding.bind(itemView)

    init {
        with(binding) {
            givingHistoryBalanceAndTaxRowTaxContainer.setOnClickListener {
                onTaxOverViewButtonClicked?.invoke()
            }
        }
    }

    fun updateWith(viewModel: GivingHistoryBalanceAndTaxViewModel) {
        with(binding) {
            givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView.text = viewModel.balance.formatAsCurrency()
            // A null total hides the container, although the text below is still set, to null in
            // that case.
            givingHistoryBalanceAndTaxRowTaxContainer.isVisible = viewModel.totalTaxAmount != null
            // The year is formatted into the year_overview string resource.
            givingHistoryBalanceAndTaxRowTaxOverviewTextView.text = getString(R.string.year_overview, viewModel.taxOverviewYear)
            givingHistoryBalanceAndTaxRowTaxAmountTextView.text = viewModel.totalTaxAmount?.formatAsCurrency()
            // The one warning flag picks both the icon and the tint. When it is true, the row
            // shows a filled icon tinted with the error colour. When it is false, it shows the
            // plain info icon in churchSpecificColor.
            givingHistoryBalanceAndTaxRowInfoImageView.setImageResource(if (viewModel.mustShowDirectDebitTaxesWarning) R.drawable.ic_info_filled else R.drawable.ic_info)
            givingHistoryBalanceAndTaxRowInfoImageView.imageTintList = colorStateList(if (viewModel.mustShowDirectDebitTaxesWarning) R.color.error else R.color.churchSpecificColor)
        }
    }
}
