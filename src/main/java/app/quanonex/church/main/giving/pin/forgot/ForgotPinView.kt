/*
 * The forgot-PIN page's view contract: button states come from DataSource, password edits and taps
 * go to Delegate, and each page it can open (two-step confirmation, the password email page or the
 * PIN page) gets a handler that configures that page's controller.
 */
package app.quanonex.church.main.giving.pin.forgot

import app.quanonex.church.donkey.DonkeyView

interface ForgotPinView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    // Navigation

    fun navigateBack()

    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit)

    fun navigateToForgotPasswordEmailPage(controllerPreparationHandler: (Any) -> Unit)

    fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit)

    interface DataSource {

        fun canContinue(): Boolean

        fun canSendForgotPasswordEmail(): Boolean

        fun isLoading(): Boolean
    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onContinueButtonClicked()

        fun onForgotPasswordButtonClicked()

        fun onPasswordChanged(password: String)
    }
}
