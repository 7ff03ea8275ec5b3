/*
 * Declares the welcome screen's contract: WelcomeController handles the three button taps through
 * Delegate and drives the navigation methods below.
 */
package app.quanonex.church.welcome

import app.quanonex.church.donkey.DonkeyView

interface WelcomeView : DonkeyView {
    var delegate: Delegate
    var dataSource: DataSource

    interface DataSource

    interface Delegate {
        fun onContinueButtonClicked()
        fun onTermsAndConditionsClicked()
        fun onBackButtonClicked()
    }

    fun navigateToEnterEmailPage()
    fun navigateBack()
    fun navigateToMainPage()
}
