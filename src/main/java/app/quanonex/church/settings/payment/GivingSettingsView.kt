/*
 * Defines the contract between the giving settings screen and its controller. The view pulls what
 * it shows through DataSource, reports user taps through Delegate, and exposes navigation methods
 * that the controller calls. Each navigation method takes a handler that receives the next page's
 * controller, untyped, so the caller can configure it before that page is used.
 */
package app.quanonex.church.settings.payment

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Bank

interface GivingSettingsView : DonkeyView {

    // -----------------------------------------------------------------------------------------
    // region DataSource
    // -----------------------------------------------------------------------------------------

    interface DataSource {
        fun appType(): AppType
        fun hasPin(): Boolean
        /**
         * Null means no bank is selected.
         */
        fun selectedBank(): Bank?
    }

    /**
     * Must be assigned by the controller before the view first reads from it.
     */
    var dataSource: DataSource

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Delegate
    // -----------------------------------------------------------------------------------------

    interface Delegate {
        fun onBackButtonClicked()
        fun onCreateOrChangePinButtonClicked()
        fun onHistoryButtonClicked()
        fun onSelectBankButtonClicked()
    }

    /**
     * Receives every tap the view reports, including the toolbar back action.
     */
    var delegate: Delegate

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Methods
    // -----------------------------------------------------------------------------------------

    fun navigateBack()
    /**
     * The handler gets the PIN page's controller as Any, so the caller must cast it to the type it
     * expects.
     */
    fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToSelectBankPage(controllerPreparationHandler: (Any) -> Unit)

    // -----------------------------------------------------------------------------------------
    // endregion
}
