/*
 * Defines how the email screen and its controller talk to each other. The view renders from the
 * DataSource queries and reports user actions to the Delegate. Each navigation call passes the
 * next page's controller to configure so that the address can be handed on.
 */
package app.quanonex.church.signin.enteremail

import app.quanonex.church.donkey.DonkeyView

interface EnterEmailView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate
    fun navigateBack()
    fun navigateToChoosePasswordPage(configure: (Any) -> Unit)
    fun navigateToConfirmAccountPage(configure: (Any) -> Unit)
    fun navigateToEnterPasswordPage(configure: (Any) -> Unit)

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onEmailAddressChanged(emailAddress: String)
    }

    interface DataSource {
        fun canContinue() : Boolean
        fun isLoading() : Boolean
        fun isUnknownEmailAddress() : Boolean
        fun isValidEmailAddress() : Boolean
        fun isValidHostname() : Boolean
    }
}
