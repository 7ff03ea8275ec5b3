/*
 * Activity for the IBAN entry screen. It reads everything it shows from dataSource on each access,
 * with no cached copy, and forwards back, continue and text changes to delegate. onCreate inflates
 * the binding, fills the toolbar and field, and wires the listeners. updateUI then pushes banks
 * and the continue state into the widgets.
 */
package app.quanonex.church.main.giving.directdebit.iban

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnterIbanBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Fundraiser

class EnterIbanViewImpl : DonkeyBaseActivity(), EnterIbanView {

    override lateinit var dataSource: EnterIbanView.DataSource

    override lateinit var delegate: EnterIbanView.Delegate

    /**
     * Each read asks the controller again, so the preferred-bank reordering runs on every call.
     */
    private val banks: List<Bank>
        get() {
            return dataSource.banks()
        }

    private val canContinue: Boolean
        get() {
            return dataSource.canContinue()
        }

    private val fundraiser: Fundraiser?
        get() {
            return dataSource.fundraiser()
        }

    private val iban: String
        get() {
            return dataSource.iban()
        }

    private lateinit var binding: ViewEnterIbanBinding

    /**
     * Reads binding, so it is only usable after onCreate has inflated it.
     */
    override val snackBarAnchor: View get() {
        return binding.enterIbanContinueButton
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToMoneyTransferPage(controllerPreparationHandler: (Any) -> Unit) {
        // The handler is passed on so the caller can configure the new screen's controller.
        startActivity(MoneyTransferViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ViewEnterIbanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing fundraiser gives an empty title.
        initialiseToolbar(R.drawable.ic_arrow_back, (fundraiser?.name ?: ""))

        // The field is prefilled from the controller before its change listener is attached.
        binding.enterIbanTextField.iban = iban
        binding.enterIbanTextField.onTextChangedListener = {
            delegate.onIbanChanged(it)
        }

        binding.enterIbanTextField.focus()
        binding.enterIbanContinueButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }

        // First fill of banks and button state, without animation.
        updateUI(false)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow goes to the delegate, whose handler closes the screen, and super
            // still runs afterwards.
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {

        if (animated) {
            // The text field is excluded from the transition while the rest of the layout
            // animates.
            beginDelayedTransition(
                ParallelAutoTransition().excludeTarget(binding.enterIbanTextField, true)
            )
        }

        binding.enterIbanTextField.banks = banks
        binding.enterIbanContinueButton.isEnabled = canContinue

    }

}
