/*
 * Contract between the IBAN entry screen and its controller. The screen pulls banks, continue
 * state, fundraiser and IBAN from DataSource, reports back, continue and IBAN edits to Delegate,
 * and exposes navigation.
 */
package app.quanonex.church.main.giving.directdebit.iban

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Fundraiser

interface EnterIbanView : DonkeyView {

    interface DataSource {
        fun banks(): List<Bank>
        fun canContinue(): Boolean
        fun fundraiser(): Fundraiser?
        fun iban(): String
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onIbanChanged(value: String)
    }

    var dataSource: DataSource

    var delegate: Delegate

    fun navigateBack()

    fun navigateToMoneyTransferPage(controllerPreparationHandler: (Any) -> Unit)
}
