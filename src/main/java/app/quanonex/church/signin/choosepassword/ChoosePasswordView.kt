package app.quanonex.church.signin.choosepassword

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PasswordValidationError
import handler.ClickHandler

interface ChoosePasswordView : DonkeyView {

    val confirmationCode: String
    val email: String

    /**
     * Both delegate and dataSource are nullable, so the view must tolerate either being unset.
     */
    var delegate: Delegate?
    var dataSource: DataSource?

    fun navigateBack()

    /**
     * Each navigation call takes a ClickHandler, so the destination page hands control back to the
     * caller instead of this view deciding what follows.
     */
    fun navigateToPinPage(clickHandler: ClickHandler)
    fun navigateToConfirmAccountPage(clickHandler: ClickHandler)
    fun navigateToConfirmTwoStepsVerificationPage(clickHandler: ClickHandler)

    interface DataSource {
        fun passwordValidationError(): PasswordValidationError
        fun isValidConfirmationCode(): Boolean
        fun isUnknownConfirmationCode(): Boolean
        fun isExpiredConfirmationCode(): Boolean
        fun isLoading(): Boolean
        fun hasEqualPasswords(): Boolean
        // Selects which variant of the password screen applies; only
        // FORGOT_PASSWORD_WITH_CONFIRMATION_CODE involves a confirmation code entered here.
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

    enum class ChoosePasswordFlow {
        NORMAL,
        FORGOT_PASSWORD,
        FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
    }
}
