/*
 * Lets the user type an amount for one charity. The on-screen numeric keyboard writes into the
 * amount field using the data source's decimal separator. Each change is passed through
 * validateAmountInput, written back to the field, parsed with decimalFormat and sent to the
 * delegate as a Double. updateUI then refreshes the charity name and whether the confirm button is
 * enabled.
 */
package app.quanonex.church.main.giving.charity.amount

import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.toDouble
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewCharityAmountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.charity.detail.CharityDetailViewImpl

/**
 * Lets the user type the amount to give to one charity with the numeric keyboard.
 */
class CharityAmountViewImpl : DonkeyBaseActivity(), CharityAmountView {

    private lateinit var binding: ViewCharityAmountBinding

    override lateinit var dataSource: CharityAmountView.DataSource

    override lateinit var delegate: CharityAmountView.Delegate

    /**
     * Snack bars are anchored to the numeric keyboard.
     */
    override val snackBarAnchor get() = binding.charityAmountNumericKeyboard

    override fun navigateBack() = finish(ModalPopActivityTransition)

    /**
     * The handler prepares the detail page's controller.
     */
    override fun navigateToCharityDetailPage(configure: (Any) -> Unit) =
        startActivity(CharityDetailViewImpl::class, configure, PushActivityTransition)

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ViewCharityAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar title is the charity's name in the current resources.
        initialiseToolbar(R.drawable.ic_close, dataSource.charity().getName(resources))

        // The keyboard must get its field and separator before the first text is set, so that its
        // input follows the locale format.
        binding.charityAmountNumericKeyboard.editText = binding.amountTextField
        binding.charityAmountNumericKeyboard.decimalSeparator = dataSource.decimalSeparator()
        // Shows the starting amount already formatted by the data source.
        binding.amountTextField.setText(dataSource.amountAsString())
        // The field shows only what the rules accept; the accepted amount goes to the delegate.
        binding.amountTextField.onTextChangedListener = {
            val text = dataSource.validateAmountInput(it)
            binding.amountTextField.setText(text)
            delegate.onAmountChanged(text.toDouble(dataSource.decimalFormat()))
        }
        // The description under the amount opens the charity information.
        binding.descriptionAfterAmountTextView.setOnClickListener { delegate.onInformationButtonClicked() }
        binding.confirmButton.setOnClickListener { delegate.onConfirmButtonClicked() }
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes through the same delegate call as the back button.
        if (item.itemId == android.R.id.home) delegate.onBackButtonClicked()
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        binding.descriptionAfterAmountTextView.text = dataSource.charity().getName(resources)
        // Confirm is enabled only when the controller allows it.
        binding.confirmButton.isEnabled = dataSource.canConfirm()
    }
}
