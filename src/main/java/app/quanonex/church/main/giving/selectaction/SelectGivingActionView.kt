/*
 * Contract for the giving-action selection screen: the view reads its state from DataSource and
 * reports user actions to Delegate. It exposes two navigation calls.
 */
package app.quanonex.church.main.giving.selectaction

import app.quanonex.church.donkey.DonkeyView

interface SelectGivingActionView : DonkeyView {

    interface DataSource {
        fun isLoading(): Boolean
        fun givingActions(): List<GivingAction>
        fun canFinish(): Boolean
    }

    interface Delegate {
        fun onGivingActionSelected(givingAction: GivingAction)
        fun onFinishButtonClicked()
        fun onBackButtonClicked()
        /**
         * Receives the id of the fundraiser created from the fundraiser name page.
         */
        fun onFundraiserCreated(fundraiserId: String)
    }

    var dataSource: DataSource
    var delegate: Delegate?
    fun navigateBack(selectedGivingAction: GivingAction? = null)
    fun navigateToFundraiserNamePage()
}
