/*
 * Collects the amount and the bank for an iDEAL payment. A custom numeric keyboard types into the
 * amount field; every change is run through the data source's validation, written back to the
 * field, and sent to the delegate as a number. The bank, cost-information and continue buttons
 * only report to the delegate, which navigates through the navigateTo methods. updateUI redraws
 * the selected bank, the costs, the loader and the continue button from the data source.
 */
package app.quanonex.church.main.giving.ideal.start

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.core.toDouble
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewStartIdealTransactionBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankViewImpl
import app.quanonex.church.main.giving.information.GivingInformationViewImpl

/**
 * Tops up the balance (or gives to a fundraiser) with iDEAL: an amount, the bank, then the bank's
 * payment page.
 */
class StartIdealTransactionViewImpl : DonkeyBaseActivity(), StartIdealTransactionView {

    private lateinit var binding: ViewStartIdealTransactionBinding

    override lateinit var dataSource: StartIdealTransactionView.DataSource

    override lateinit var delegate: StartIdealTransactionView.Delegate

    /**
     * Snackbars are anchored to the numeric keyboard.
     */
    override val snackBarAnchor get() = binding.startIdealTransactionNumericKeyboard

    override fun navigateBack() = finish(ModalPopActivityTransition)

    override fun navigateToGivingInformationPage(configure: (Any) -> Unit) =
        startActivity(GivingInformationViewImpl::class, configure, PushActivityTransition)

    override fun navigateToSelectBankPage(configure: (Any) -> Unit) =
        startActivity(SelectBankViewImpl::class, configure, PushActivityTransition)

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ViewStartIdealTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With a fundraiser the toolbar shows its name; without one it shows the general iDEAL
        // title.
        initialiseToolbar(R.drawable.ic_close, dataSource.fundraiser()?.name ?: getString(R.string.give_ideal))
        // The keyboard writes into amountTextField and uses the data source's decimal separator,
        // matching the decimal format used below to turn the text into a number.
        binding.startIdealTransactionNumericKeyboard.editText = binding.amountTextField
        binding.startIdealTransactionNumericKeyboard.decimalSeparator = dataSource.decimalSeparator()
        // Starts the field from the data source's amount text, so a recreated page shows the
        // amount entered before.
        binding.amountTextField.setText(dataSource.amountAsString())
        // The field shows only what the amount rules accept.
        binding.amountTextField.onTextChangedListener = {
            val text = dataSource.validateAmountInput(it)
            binding.amountTextField.setText(text)
            delegate.onAmountChanged(text.toDouble(dataSource.decimalFormat()))
        }
        // These three buttons only notify the delegate; where to go next is decided there.
        binding.selectBankButton.setOnClickListener { delegate.onSelectBankButtonClicked() }
        binding.transactionCostsTextView.setOnClickListener { delegate.onInformationButtonClicked() }
        binding.continueButton.setOnClickListener { delegate.onContinueButtonClicked() }
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) delegate.onBackButtonClicked()
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        // With no bank selected the name is null, which a TextView shows as empty.
        binding.selectedBankNameTextView.text = dataSource.selectedBank()?.name
        // The cost label and the formatted currency amount are joined with a colon and a space.
        binding.transactionCostsTextView.text = "${getString(R.string.transaction_costs)}: ${dataSource.transactionCosts().formatAsCurrency()}"
        // GONE removes the loader from the layout entirely when nothing is loading.
        binding.startIdealTransactionActivityIndicator.visibility = if (dataSource.isLoading()) View.VISIBLE else View.GONE
        // Continue stays disabled until the data source allows it, for example when a valid amount
        // and a bank are both present.
        binding.continueButton.isEnabled = dataSource.canContinue()
    }
}
