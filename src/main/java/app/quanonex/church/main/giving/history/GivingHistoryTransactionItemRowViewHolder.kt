/*
 * Binds one GivingHistoryTransaction to a row by setting its name from getName, its amount
 * formatted as currency and its amount colour. Balance deposits are coloured green and everything
 * else uses the primary colour. Admin corrections and monthly payments are marked in the amount
 * text. Each call sets all three values, so a reused row shows nothing left over from its previous
 * transaction.
 */
package app.quanonex.church.main.giving.history

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryTransactionItemBinding
import app.quanonex.church.model.TransactionType

class GivingHistoryTransactionItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowGivingHistoryTransactionItemBinding.bind(itemView)

    fun updateWith(transaction: GivingHistoryTransaction) {
        val transactionType = transaction.type
        // Starts as the plain formatted amount, which the when below may decorate before it is
        // shown.
        var text = transaction.amount.formatAsCurrency()

        binding.givingHistoryTransactionNameTextView.text = transaction.getName(resources)

        binding.givingHistoryTransactionAmountTextView.setTextColor(
            color(
                when (transactionType) {
                    TransactionType.BALANCE_DEPOSIT -> R.color.green
                    else -> R.color.colorPrimary
                }
            )
        )

        // Only admin deposits and withdrawals get a sign, so an admin deposit of 10 shows "+ "
        // before its formatted amount. A monthly admin deposit or withdrawal keeps its sign but
        // gets no per-month suffix. Admin corrections of any other type fall through to the
        // monthly or plain branches.
        text = when {
            transaction.isAdminCorrection && transactionType == TransactionType.BALANCE_DEPOSIT -> "+ $text"
            transaction.isAdminCorrection && transactionType == TransactionType.BALANCE_WITHDRAWAL -> "- $text"
            transaction.isMonthlyPayment -> "$text ${getString(R.string.per_month_abbreviation)}"
            else -> text
        }

        binding.givingHistoryTransactionAmountTextView.text = text
    }
}
