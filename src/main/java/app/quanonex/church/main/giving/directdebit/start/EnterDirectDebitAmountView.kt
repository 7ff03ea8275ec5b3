/*
 * Defines the contract between the direct-debit amount screen and its controller. The view pulls
 * display values and input validation from DataSource and pushes user events to Delegate. Each
 * navigation method takes a lambda that configures the next screen's controller.
 */
package app.quanonex.church.main.giving.directdebit.start

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewController
import app.quanonex.church.main.giving.information.GivingInformationController
import app.quanonex.church.model.Fundraiser
import java.text.DecimalFormat

interface EnterDirectDebitAmountView : DonkeyView {

    interface DataSource {

        fun amountAsString(): String

        fun canContinue(): Boolean

        fun decimalFormat(): DecimalFormat

        fun decimalSeparator(): Char

        fun fundraiser(): Fundraiser?

        fun numberOfTerms(): Int

        fun totalAmountAsString(): String

        /**
         * Returns the text to show in the field, which may be an earlier accepted input rather
         * than the new one.
         */
        fun validateAmountInput(amountInput: String): String
    }

    interface Delegate {

        /**
         * Receives the parsed amount, which the view produces using decimalFormat and
         * decimalSeparator.
         */
        fun onAmountChanged(amount: Double)

        fun onBackButtonClicked()

        fun onContinueButtonClicked()

        fun onInfoButtonClicked()
    }

    var dataSource: DataSource

    var delegate: Delegate

    fun navigateBack()

    fun navigateToEnterIbanPage(init: (EnterIbanViewController) -> Unit)

    fun navigateToGivingInformationPage(init: (GivingInformationController) -> Unit)
}
