/*
 * Declares the contract for a password-choosing screen: the view exposes the entered confirmation
 * code and email, sends user input to its Delegate, reads display state back from its DataSource,
 * and offers navigation to the page that follows.
 */
package app.quanonex.church.signin.choosepassword

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PasswordValidationError
import app.quanonex.church.common.mvc.ControllerPreparationHandler

interface ChoosePasswordView : DonkeyView {

    /**
     * Both values are nullable, so callers must handle a missing code or email.
     */
    val confirmationCode: String?
    val email: String?

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateBack()

    /**
     * Each navigation call takes the handler that prepares the destination page's controller.
     */
    fun navigateToPinPage(controllerPreparationHandler: ControllerPreparationHandler)
    fun navigateToConfirmAccountPage(controllerPreparationHandler: ControllerPreparationHandler)
    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: ControllerPreparationHandler)

    /**
     * Each query answers one display question, such as which error to show or whether continuing
     * is allowed.
     */
    interface DataSource {
        fun passwordValidationError(): PasswordValidationError
        fun isValidConfirmationCode(): Boolean
        fun isUnknownConfirmationCode(): Boolean
        fun isExpiredConfirmationCode(): Boolean
        fun isLoading(): Boolean
        fun hasEqualPasswords(): Boolean
        fun choosePasswordFlow(): ChoosePasswordFlow
        fun canContinue(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onPasswordChanged(password: String)
        fun onRepeatPasswordChanged(repeatPassword: String)
        fun onConfirmationCodeChanged(confirmationCode: String)
        fun onContinueButtonClicked()
    }

    /**
     * Lists three flows: normal, forgot password, and forgot password with a confirmation code.
     */
    enum class ChoosePasswordFlow {
        NORMAL,
        FORGOT_PASSWORD,
        FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
    }
}
