/*
 * Drives a password screen that either creates an account (NORMAL flow) or sets a new password
 * using an emailed confirmation code (the two forgot-password flows). The view reads state through
 * the DataSource overrides and reports input through the Delegate overrides; every input change
 * stores the value and calls notifyDataChanged so the view queries again. Continue proceeds only
 * while canContinue holds: it then either signs up and opens account confirmation, or confirms the
 * new password, signs in and chooses the next page. Network calls run on the IO dispatcher with
 * isLoading set around them, and the email, code and flow are kept across saved state.
 */
package app.quanonex.church.signin.choosepassword

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isExpiredConfirmationCode
import app.quanonex.church.api.isInvalidConfirmationCode
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.implies
import app.quanonex.church.common.extension.core.isSixDigits
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType.CLEAR_TASK_AND_NEW_TASK
import app.quanonex.church.common.ui.transition.TransitionType.MODAL_PUSH
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType.EXPIRED_CONFIRMATION_CODE
import app.quanonex.church.donkey.ErrorMessageType.EXPIRED_FORGOT_PASSWORD_REQUEST
import app.quanonex.church.donkey.ErrorMessageType.INVALID_CONFIRMATION_CODE
import app.quanonex.church.donkey.InformationMessageType.FORGOT_PASSWORD_EMAIL_SEND_AGAIN
import app.quanonex.church.donkey.InformationMessageType.PASSWORD_SUCCESSFULLY_CHANGED
import app.quanonex.church.donkey.MessageButtonType.SEND_AGAIN
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.AndroidPermission.POST_NOTIFICATIONS
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.ForgotPinFlowType.FORGOT_PIN_AND_FORGOT_PASSWORD
import app.quanonex.church.model.MFAMethod.SMS_MFA
import app.quanonex.church.model.Page.MAIN
import app.quanonex.church.model.PasswordValidationError.NONE
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.model.PinFlow
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.NORMAL
import app.quanonex.church.signin.confirmaccount.ConfirmAccountController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

/**
 * The constructor's init block registers this controller as both the view's data source and its
 * delegate, so the view can query it right after construction.
 */
class ChoosePasswordController(
    private val view: ChoosePasswordView,
    private val passwordValidator: PasswordValidator,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), ChoosePasswordView.DataSource, ChoosePasswordView.Delegate {

    /**
     * Set only by handleNewPasswordOrLoginException and cleared by onConfirmationCodeChanged; the
     * same holds for isUnknownConfirmationCode.
     */
    private var isExpiredConfirmationCode = false
    private var isLoading = false
    private var isUnknownConfirmationCode = false

    /**
     * Public and mutable, so it can be assigned from outside; init replaces it when the view
     * supplies both an email and a code.
     */
    var emailAddress = ""

    /**
     * NORMAL is the only flow outside isNewPasswordFlow, so with NORMAL the continue button signs
     * up instead of confirming a code.
     */
    var choosePasswordFlow = NORMAL

    private var password = ""

    private var repeatPassword = ""

    /**
     * Null fails hasValidConfirmationCode, which blocks continuing in either forgot-password flow.
     */
    private var confirmationCode: String? = null

    init {
        view.dataSource = this
        view.delegate = this
        val confirmationCode = view.confirmationCode
        val emailAddress = view.email
        // Both values are required; if either is null, the fields keep their current values and
        // the flow is not switched.
        if (confirmationCode != null && emailAddress != null) {
            this.confirmationCode = confirmationCode
            this.emailAddress = emailAddress
            this.choosePasswordFlow = FORGOT_PASSWORD
        }
    }

    private fun confirmNewPasswordAndLogin() {
        launchWithSupervisorScope(Dispatchers.IO) {
            setLoading(true)
            try {
                // The !! relies on canContinue having required a valid code in new-password flows;
                // a null would throw inside the try and be reported as a generic error.
                val confirmationCode = this@ChoosePasswordController.confirmationCode!!
                sessionRepository.confirmNewPassword(confirmationCode, emailAddress, password)
                // Signs in with the just-chosen password, so the user is not asked for it again
                // before navigateToNextPage.
                sessionRepository.signIn(emailAddress, password)
                navigateToNextPage()
            } catch (e: Exception) {
                handleNewPasswordOrLoginException(e)
            }
            // Runs after the try/catch, so loading is cleared after both success and a handled
            // failure.
            setLoading(false)
        }
    }

    private fun sendConfirmationCode() {
        launchWithSupervisorScope(Dispatchers.IO) {
            setLoading(true)
            try {
                sessionRepository.sendForgotPasswordEmail(emailAddress)
                // Confirms to the user that the forgot-password email was sent again.
                view.notifyInformationMessage(FORGOT_PASSWORD_EMAIL_SEND_AGAIN)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            setLoading(false)
        }
    }

    private fun signUp() {
        launchWithSupervisorScope(Dispatchers.IO) {
            setLoading(true)
            try {
                sessionRepository.signUp(emailAddress, password)
                // Only reached if signUp did not throw; the next controller receives the email
                // address.
                navigateToConfirmAccountPage()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            setLoading(false)
        }
    }

    // DonkeyController

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val savedBundle = savedState.bundle
        // A missing key yields an empty string rather than null, which keeps emailAddress
        // non-null.
        emailAddress = (if (savedBundle.containsKey("emailAddress")) savedBundle["emailAddress"] as String else null) ?: ""
        confirmationCode = if (savedBundle.containsKey("confirmationCode")) savedBundle["confirmationCode"] as String else null
        // The flow is stored as JSON text; a missing key or a null parse result falls back to
        // NORMAL, while a parse exception is printed and then rethrown.
        choosePasswordFlow = savedBundle.getString("choosePasswordFlow", null)?.let { serializedFlow ->
            try {
                moshi.adapter(ChoosePasswordFlow::class.java).fromJson(serializedFlow)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        } ?: NORMAL
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val bundle = state.bundle
        bundle.putCharSequence("emailAddress", emailAddress)
        // Removing the key keeps a code saved earlier in the same bundle from coming back after
        // restore.
        if (confirmationCode == null) {
            bundle.remove("confirmationCode")
        } else {
            bundle.putCharSequence("confirmationCode", confirmationCode)
        }
        bundle.putString(
            "choosePasswordFlow",
            moshi
                .adapter(ChoosePasswordFlow::class.java)
                .toJson(choosePasswordFlow),
        )
    }

    // Getters

    private val canContinue get() = implies(isNewPasswordFlow, hasValidConfirmationCode) && hasValidPassword && hasEqualPasswords && !isLoading

    /**
     * Two empty fields count as equal; hasValidPassword is what rejects an empty password.
     */
    private val hasEqualPasswords get() = password == repeatPassword

    /**
     * For example, "123456" passes, while "12345" or null gives false.
     */
    private val hasValidConfirmationCode get() = confirmationCode?.let { it.length == 6 && it.isSixDigits() } ?: false

    private val hasValidPassword get() = passwordValidationError == NONE

    /**
     * Calls the validator on every access; nothing is cached, so each DataSource query revalidates
     * the current password.
     */
    private val passwordValidationError get() = passwordValidator.validate(password)

    // Others

    private fun continueIfPossible() {
        // Also rejects clicks while a request is running, because canContinue includes !isLoading
        // and so prevents a double submit.
        if (!canContinue) {
            return
        }
        if (isNewPasswordFlow) {
            confirmNewPasswordAndLogin()
        } else {
            signUp()
        }
    }

    private fun handleNewPasswordOrLoginException(e: Exception) {
        val donkeyApiException = e as? DonkeyApiException
        // Anything other than a DonkeyApiException leaves both flags false, which also clears
        // flags left by an earlier failure.
        isExpiredConfirmationCode = donkeyApiException?.isExpiredConfirmationCode() == true
        isUnknownConfirmationCode = donkeyApiException?.isInvalidConfirmationCode() == true
        if (!isExpiredConfirmationCode && !isUnknownConfirmationCode) {
            onErrorOccurred(DonkeyError(e))
            return
        }
        // In the FORGOT_PASSWORD flow an expired code and an unknown code show the same message;
        // in FORGOT_PASSWORD_WITH_CONFIRMATION_CODE an unknown code maps to
        // INVALID_CONFIRMATION_CODE.
        val type = when {
            choosePasswordFlow == FORGOT_PASSWORD -> EXPIRED_FORGOT_PASSWORD_REQUEST
            isExpiredConfirmationCode -> EXPIRED_CONFIRMATION_CODE
            else -> INVALID_CONFIRMATION_CODE
        }
        // The SEND_AGAIN button resends the forgot-password email to the current emailAddress.
        view.notifyErrorOccurred(type, buttonType = SEND_AGAIN) {
            sendConfirmationCode()
        }
    }

    private val isNewPasswordFlow get() = listOf(FORGOT_PASSWORD, FORGOT_PASSWORD_WITH_CONFIRMATION_CODE).contains(choosePasswordFlow)

    private fun navigateToConfirmAccountPage() {
        view.navigateToConfirmAccountPage { controller ->
            (controller as ConfirmAccountController).emailAddress = emailAddress
        }
    }

    private fun navigateToConfirmTwoStepsVerificationPage() {
        // The local copy fixes the value the navigation lambda will assign, instead of reading the
        // field later.
        val emailAddress = emailAddress
        // With no MFA method, or with SMS chosen and a blank phone number, the method returns
        // without navigating, so the user stays on this screen.
        val mfaMethod = sessionRepository.mfaMethod ?: return
        val mfaPhoneNumber = sessionRepository.mfaPhoneNumber ?: ""
        if (mfaMethod == SMS_MFA && mfaPhoneNumber.isBlank()) {
            return
        }
        view.navigateToConfirmTwoStepsVerificationPage { controller ->
            (controller as ConfirmTwoStepsVerificationController).apply {
                this.emailAddress = emailAddress
                // Hands over the chosen password together with a SIGN_IN verification type and the
                // success message.
                this.password = this@ChoosePasswordController.password
                this.phoneNumber = mfaPhoneNumber
                this.twoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
                this.informationMessageType = PASSWORD_SUCCESSFULLY_CHANGED
            }
        }
    }

    private fun navigateToMainPage() {
        // Clears the task and opens the main page, which shows the password-changed message.
        view.navigateToMainPage(
            mainParameters = MainParameters(PASSWORD_SUCCESSFULLY_CHANGED),
            transitionType = MODAL_PUSH,
            intentFlagType = CLEAR_TASK_AND_NEW_TASK,
        )
    }

    private fun navigateToNextPage() {
        // Checks run in order: a pending MFA confirmation first, then a forgot-PIN flow that
        // includes a forgotten password, then the notification permission.
        val forgotPinFlow = givingRepository.forgotPinFlow
        if (sessionRepository.mustConfirmSignIn) {
            navigateToConfirmTwoStepsVerificationPage()
        } else if (forgotPinFlow?.type == FORGOT_PIN_AND_FORGOT_PASSWORD) {
            navigateToPinPage(forgotPinFlow.pinFlow)
        } else if (view.hasPermission(POST_NOTIFICATIONS)) {
            navigateToMainPage()
        } else {
            // Without notification permission, the user is sent to the permission page with MAIN
            // as its parameter.
            val parameters = AskOrEnablePushPermissionParameters(MAIN)
            view.navigateToAskOrEnablePushPermissionPage(parameters, MODAL_PUSH)
        }
    }

    private fun navigateToPinPage(pinFlow: PinFlow) {
        view.navigateToPinPage {
            (it as PinController).pinFlow = pinFlow
        }
    }

    /**
     * Every loading change refreshes the view, which then reads isLoading and canContinue again.
     */
    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }

    // ChoosePasswordView.DataSource

    override fun canContinue() = canContinue

    override fun choosePasswordFlow() = choosePasswordFlow

    override fun hasEqualPasswords() = hasEqualPasswords

    override fun isExpiredConfirmationCode() = isExpiredConfirmationCode

    override fun isLoading() = isLoading

    override fun isUnknownConfirmationCode() = isUnknownConfirmationCode

    override fun isValidConfirmationCode() = hasValidConfirmationCode

    override fun passwordValidationError() = passwordValidationError

    // ChoosePasswordView.Delegate

    override fun onBackButtonClicked() {
        // Leaves the screen without saving or sending anything.
        view.navigateBack()
    }

    override fun onConfirmationCodeChanged(confirmationCode: String) {
        // Editing the code clears both error flags, so an earlier expired or unknown result stops
        // showing while the user types.
        isExpiredConfirmationCode = false
        isUnknownConfirmationCode = false
        this.confirmationCode = confirmationCode
        view.notifyDataChanged()
    }

    /**
     * Only has an effect when continueIfPossible finds canContinue true.
     */
    override fun onContinueButtonClicked() = continueIfPossible()

    override fun onPasswordChanged(password: String) {
        // Nothing is validated here; validation happens lazily when the view queries
        // passwordValidationError or canContinue.
        this.password = password
        view.notifyDataChanged()
    }

    override fun onRepeatPasswordChanged(repeatPassword: String) {
        // Equality with the password is checked only when hasEqualPasswords is read.
        this.repeatPassword = repeatPassword
        view.notifyDataChanged()
    }
}
