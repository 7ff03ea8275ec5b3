/*
 * A recycler row that shows one ReceiptItem, with the title in the key text view and the body in
 * the value text view; updateWith runs again whenever the row is reused.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowReceiptItemBinding

class ReceiptItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowReceiptItemBinding.bind(itemView)

    fun updateWith(receiptItem: ReceiptItem) {
        binding.receiptItemKeyTextView.text = receiptItem.title
        binding.receiptItemValueTextView.text = receiptItem.body
    }
}
