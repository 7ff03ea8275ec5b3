/*
 * Connects the yearly tax overview screen to its controller. The screen reads the year, total
 * amount and direct-debit flag from DataSource and reports back taps to Delegate.
 */
package app.quanonex.church.main.giving.history.taxoverview

import app.quanonex.church.donkey.DonkeyView

interface GivingTaxOverview : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        fun taxOverviewYear(): Int
        fun totalTaxAmount(): Double
        fun hasDirectDebitTransactions(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
    }
}
