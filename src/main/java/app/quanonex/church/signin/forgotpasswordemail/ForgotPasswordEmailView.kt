package app.quanonex.church.signin.forgotpasswordemail

import app.quanonex.church.donkey.DonkeyView

interface ForgotPasswordEmailView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    /**
     * The handler receives the next screen's controller so that it can be prepared before
     * it starts.
     */
    fun navigateToChoosePasswordPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateBack()
    fun openMailApp()

    interface Delegate {
        fun onSendForgotPasswordEmailAgainButtonClicked()
        fun onOpenMyInBoxButtonClicked()
        fun onChooseNewPasswordButtonClicked()
        fun onBackButtonClicked()
    }

    interface DataSource {
        /**
         * Null means no address is known; the screen then shows no address details.
         */
        fun emailAddress(): String?
        fun canSendForgotPasswordEmailAgain(): Boolean
    }
}
