/*
 * Composite IBAN input with a fixed NL country code. It holds an IbanEditText for the rest of the
 * number, a placeholder line that shows typed characters over a template, and a bank list for
 * which it is both data source and delegate. Text flows from the edit field into the placeholder,
 * then out to onTextChangedListener as the full IBAN. Assigning banks filters the list by the
 * typed bank-code part, and picking a row rewrites the field with that bank's code.
 */
package app.quanonex.church.common.ui.iban

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.IbanTextFieldBinding
import app.quanonex.church.model.Bank
import app.quanonex.church.model.code

class IbanTextField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate
{
    private val binding = IbanTextFieldBinding.inflate(layoutInflater, this, true)
    private var previousBanks: List<Bank> = listOf()
    private var filteredBanks: List<Bank> = listOf()
    private val countryCode = "NL"

    // The template is as long as the edit field's 20-character mask, so typed characters line up
    // with it one for one.
    private val dummyIBAN = "00 BANK 0000 0000 00"

    var onTextChangedListener: ((String) -> Unit)? = null

    init {
        binding.ibanCountryCodeTextView.text = countryCode
        binding.ibanHintTextView.text = dummyIBAN
        binding.ibanBanksRecyclerView.dataSource = this
        binding.ibanBanksRecyclerView.delegate = this
        binding.ibanEditText.onTextChangedListener = { ibanWithoutCountryCode ->
            // Overlay the typed characters on the placeholder IBAN
            binding.ibanHintTextView.text = dummyIBAN.replaceRange(0, ibanWithoutCountryCode.length, ibanWithoutCountryCode)
            binding.ibanHintTextView.setTextColor(color(R.color.grey_2))
            binding.ibanHintTextView.setTextColor(arrayOf(ibanWithoutCountryCode), color(R.color.white))
            onTextChangedListener?.invoke(iban)
        }
    }

    var iban: String
        get() = countryCode + (binding.ibanEditText.text?.toString()?.replace(" ", "") ?: "")
        set(value) { binding.ibanEditText.setText(value) }

    var banks: List<Bank> = listOf()
        set(value) {
            field = value
            updateBanks()
        }

    // This is called only from the banks setter, so the filter and the visibility reflect the text
    // at the moment banks is assigned.
    private fun updateBanks() {
        // Index 4 skips NL and the two digits after it, so NL12AB gives the search AB. An empty
        // search keeps all banks.
        val search = if (iban.length > 4) iban.substring(4, iban.length) else ""

        filteredBanks = if (search.isEmpty()) {
            banks
        } else {
            banks.filter{ it.code.contains(search) }
        }

        // The list shows while iban is 4 to 7 characters long: from NL plus two digits until four
        // bank-code characters are typed.
        binding.ibanBanksRecyclerView.visibility = if (iban.length in 4 until 8) View.VISIBLE else View.INVISIBLE
        // The diff needs the old list, so previousBanks must be replaced only after this call.
        binding.ibanBanksRecyclerView.notifyDataSetChanged(DiffCallback(previousBanks, filteredBanks))
        binding.ibanBanksRecyclerView.scrollToPosition(0)
        previousBanks = filteredBanks
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return filteredBanks.size
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // The layout id serves as the only view type.
        return R.layout.row_iban_bank
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): IbanBankRowViewHolder {
        return IbanBankRowViewHolder(itemView)
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val bank = filteredBanks.getOrNull(position) ?: return
        // The field's first two characters, the digits before the bank code, are kept and the code
        // is added after them. For example, 12 AB with code ABCD becomes 12ABCD, which the field
        // formats as 12 ABCD.
        val countryCode = binding.ibanEditText.text?.subSequence(0, 2)?.toString() ?: ""
        binding.ibanEditText.setText(SpannableStringBuilder(countryCode + bank.code))
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val bank = filteredBanks.getOrNull(position) ?: return
        (viewHolder as IbanBankRowViewHolder).updateWith(bank)
    }

    fun focus() {
        binding.ibanEditText.requestFocus()
    }

    class DiffCallback(oldList: List<Bank>, newList: List<Bank>) : BetterDiffCallback<Bank>(oldList, newList) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same bank when their bic matches.
            return oldList.getOrNull(oldItemPosition)?.bic == newList.getOrNull(newItemPosition)?.bic
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents always compare equal, so a bank kept under the same bic is never reported
            // as changed.
            return true
        }
    }
}
