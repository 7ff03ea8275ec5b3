/*
 * Contract between the screen and its controller: the controller fills both fields, the screen
 * pulls the secret from DataSource and reports back and continue to Delegate, and the controller
 * calls the navigation methods.
 */
package app.quanonex.church.twostepsverification.enable

import app.quanonex.church.donkey.DonkeyView

/**
 * Setting up an authenticator app: the view shows the secret code to add to the app, then opens
 * the page where the code the app shows is confirmed.
 */
interface EnableSoftwareTokenVerificationView : DonkeyView {

    interface DataSource {
        /**
         * Null until the backend has handed out the secret.
         */
        fun secretCode(): String?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
    }

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit)
}
