/*
 * Row holder for the bank list. It binds the row layout once when built, and each update puts a
 * bank's code into its single text view.
 */
package app.quanonex.church.common.ui.iban

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowIbanBankBinding
import app.quanonex.church.model.Bank
import app.quanonex.church.model.code

class IbanBankRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowIbanBankBinding.bind(itemView)

    fun updateWith(bank: Bank) {
        binding.ibanBankNameTextView.text = bank.code
    }
}
