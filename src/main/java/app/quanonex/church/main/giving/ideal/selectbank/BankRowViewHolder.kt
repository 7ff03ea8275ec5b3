/*
 * Binds one bank row of the selection list: the row shows the bank's name, and its checkbox is
 * ticked only when the caller says this bank is the chosen one.
 */
package app.quanonex.church.main.giving.ideal.selectbank

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowBankBinding
import app.quanonex.church.model.Bank

class BankRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

  //region Properties
  private val binding = RowBankBinding.bind(itemView)
  //endregion

  //region Update UI
  fun updateWith(bank: Bank, isSelected: Boolean) {
    binding.bankNameTextView.text = bank.name
    binding.bankCheckBox.isChecked = isSelected
  }
  //endregion
}
