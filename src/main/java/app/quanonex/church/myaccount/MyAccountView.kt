/*
 * Contract between the account screen and its controller. The screen pulls its state through
 * DataSource and reports taps through Delegate. The controller calls back for navigation and for a
 * suspending sign-out confirmation that returns the user's choice.
 */
package app.quanonex.church.myaccount

import app.quanonex.church.donkey.DonkeyView

interface MyAccountView: DonkeyView {

    // Data Source
    interface DataSource {
        fun canDeleteAccount(): Boolean
        fun isSigningOut(): Boolean
    }

    // Delegate
    interface Delegate {
        fun onBackButtonClicked()
        fun onChangePasswordButtonClicked()
        fun onDeleteAccountButtonClicked()
        fun onSignOutButtonClicked()
        fun onTermsAndConditionsClicked()
        fun onTwoStepsVerificationSettingsButtonClicked()
    }

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    /**
     * The handler receives the next page's controller so the caller can configure it before use.
     */
    fun navigateToChangePasswordPage(
        controllerPreparationHandler: (Any) -> Unit
    )
    fun navigateToDeleteAccountPage()
    fun navigateToTwoStepsVerificationSettingsPage()
    suspend fun confirmSignOut(): Boolean
}
