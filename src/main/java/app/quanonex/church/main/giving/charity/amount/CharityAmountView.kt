/*
 * Declares the contract for the charity amount page. The page reads the charity, formatted amount
 * and number format from DataSource, gets from validateAmountInput the text to keep for each
 * input, and reports the parsed value through onAmountChanged.
 */
package app.quanonex.church.main.giving.charity.amount

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Charity

import java.text.DecimalFormat

/**
 * Charity amount view.
 */
interface CharityAmountView : DonkeyView {

    // Properties

    var dataSource: DataSource

    var delegate: Delegate

    // Functions

    fun navigateBack()

    fun navigateToCharityDetailPage(configure: (Any) -> Unit)

    // Data source

    interface DataSource {

        // Functions

        fun charity(): Charity

        fun amountAsString(): String

        // In CharityAmountController this is false only for amounts below zero or NaN.
        fun canConfirm(): Boolean

        fun validateAmountInput(amountInput: String): String

        fun decimalSeparator(): Char

        fun decimalFormat(): DecimalFormat
    }

    // Delegate

    interface Delegate {

        // Functions

        fun onAmountChanged(amount: Double)

        fun onBackButtonClicked()

        fun onConfirmButtonClicked()

        fun onInformationButtonClicked()
    }
}
