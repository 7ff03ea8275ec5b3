/*
 * Sets the contract between the confirm-account screen and its controller. The view offers
 * navigation and a mail-app action, reads state through DataSource and reports taps through
 * Delegate.
 */
package app.quanonex.church.signin.confirmaccount

import app.quanonex.church.donkey.DonkeyView

interface ConfirmAccountView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    fun navigateToCreateProfilePage()

    fun navigateToEnterEmailPage()

    fun navigateToEnterPasswordPage(handler: (Any) -> Unit)

    fun openMailApp()

    interface DataSource {

        fun canSendConfirmAccountEmailAgain(): Boolean

        fun emailAddress(): String?
    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onOpenMyInBoxButtonClicked()

        fun onSendConfirmAccountEmailAgainButtonClicked()

        fun onWrongEmailAddressButtonClicked()
    }
}
