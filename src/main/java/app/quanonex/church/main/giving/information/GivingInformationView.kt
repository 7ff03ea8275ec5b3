/*
 * Contract between the giving information screen and its controller. The view pulls the app type,
 * fundraiser, information type and transaction costs through DataSource. It reports back presses
 * through Delegate, and the controller can tell it to close itself.
 */
package app.quanonex.church.main.giving.information

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Fundraiser

interface GivingInformationView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    enum class GivingInformationType {
        UPDATE_BALANCE,
        DONATE_TO_FUNDRAISER_WITH_IDEAL,
        DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT
    }

    interface DataSource {
        fun appType(): AppType
        fun fundraiser(): Fundraiser?
        fun givingInformationType(): GivingInformationType?
        fun transactionCosts(): Double
    }
    
    interface Delegate {
        fun onBackButtonClicked()
    }

    fun navigateBack()
}
