/*
 * Contract between the iDEAL start screen and its controller: the view pulls state through
 * DataSource, reports user actions through Delegate, and exposes navigation. Each navigation
 * method takes a callback that receives the next page's controller as Any, which the caller casts
 * to configure it.
 */
package app.quanonex.church.main.giving.ideal.start

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Fundraiser
import java.text.DecimalFormat

interface StartIdealTransactionView : DonkeyView {

    interface DataSource {

        fun canContinue(): Boolean

        fun decimalFormat(): DecimalFormat

        fun decimalSeparator(): Char

        fun transactionCosts(): Double

        fun selectedBank(): Bank?

        fun fundraiser(): Fundraiser?

        fun isLoading(): Boolean

        fun amountAsString(): String

        /**
         * The returned string is the text the controller accepts for this input.
         */
        fun validateAmountInput(amountInput: String): String
    }

    interface Delegate {

        fun onAmountChanged(amount: Double)

        fun onBackButtonClicked()

        fun onContinueButtonClicked()

        fun onInformationButtonClicked()

        fun onSelectBankButtonClicked()
    }

    var dataSource: DataSource

    var delegate: Delegate

    // Navigation methods

    fun navigateToGivingInformationPage(configure: (Any) -> Unit)

    fun navigateToSelectBankPage(configure: (Any) -> Unit)

    fun navigateBack()
}
