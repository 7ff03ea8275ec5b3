/*
 * Binds one key/value line of a transaction's details, using vertical spacing chosen by the
 * caller. Rows of this type have hasDivider turned off.
 */
package app.quanonex.church.main.giving.history.viewholders

import android.view.View
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryTransactionInfoItemBinding

class GivingHistoryTransactionItemInfoRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowGivingHistoryTransactionInfoItemBinding.bind(itemView)
    override var hasDivider = false

    /**
     * When value is omitted it defaults to null, which clears any text left over from a recycled
     * row. Because the margin parameters come after a defaulted one, callers who skip value must
     * name them.
     */
    fun updateWith(key: String, value: String? = null, marginTop: Int, marginBottom: Int) {
        with(binding) {
            givingHistoryTransactionInfoKeyTextView.text = key
            givingHistoryTransactionInfoValueTextView.text = value
            // The margins are applied only to the key view. The value view keeps its own layout
            // spacing.
            givingHistoryTransactionInfoKeyTextView.marginTop = marginTop
            givingHistoryTransactionInfoKeyTextView.marginBottom = marginBottom
        }
    }
}
