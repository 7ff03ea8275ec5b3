/*
 * Drives the forgot-PIN page. Continue signs in again with the signed-in email and the typed
 * password, records a ForgotPinFlow in the giving repository, and then opens two-step confirmation
 * or goes straight to the PIN page. Forgot password sends a reset email and records a flow that
 * also covers the password reset. Both paths run through runLoading, which marks loading for the
 * view and turns any exception into an error message.
 */
package app.quanonex.church.main.giving.pin.forgot

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.ForgotPinFlow
import app.quanonex.church.model.ForgotPinFlowType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

/**
 * Lets a signed-in user who forgot the giving PIN choose a new one after proving the account
 * password (and the two-step code where the account has it), or after resetting the password.
 */
class ForgotPinController(
    private val view: ForgotPinView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), ForgotPinView.DataSource, ForgotPinView.Delegate {

    /** The PIN flow to open once the user is verified. */
    var pinFlow = PinFlow()

    /**
     * Holds the typed password; onPasswordChanged replaces it with each edit.
     */
    private var password = ""

    private var isLoading = false

    /**
     * Null when nobody is signed in; both actions then return without doing anything.
     */
    private val emailAddress get() = sessionRepository.signedInUser?.emailAddress

    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * The loading check also blocks a second tap while a request is running, since isLoading stays
     * true for the whole request.
     */
    override fun canContinue() = password.isNotBlank() && !isLoading

    override fun canSendForgotPasswordEmail() = !isLoading

    override fun isLoading() = isLoading

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onPasswordChanged(password: String) {
        this.password = password
        view.notifyDataChanged()
    }

    override fun onContinueButtonClicked() {
        if (!canContinue()) return
        val emailAddress = emailAddress ?: return
        runLoading {
            // Signing in again proves the password; the pending flow tells the two-step page to
            // continue with the PIN page.
            sessionRepository.signIn(emailAddress, password)
            // If signIn throws, this line is skipped, runLoading reports the error, and the
            // previously stored flow stays in place.
            givingRepository.forgotPinFlow = ForgotPinFlow(ForgotPinFlowType.FORGOT_PIN, pinFlow)
            val method = sessionRepository.mfaMethod
            // If confirmation is required but no method is known, the PIN page opens directly.
            if (sessionRepository.mustConfirmSignIn && method != null) {
                view.navigateToConfirmTwoStepsVerificationPage {
                    (it as ConfirmTwoStepsVerificationController).apply {
                        twoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
                        twoStepsVerificationMethod = method
                        this.emailAddress = emailAddress
                        password = this@ForgotPinController.password
                        // A missing phone number is passed on as an empty string.
                        phoneNumber = sessionRepository.mfaPhoneNumber.orEmpty()
                        pinFlow = this@ForgotPinController.pinFlow
                    }
                }
            } else {
                view.navigateToPinPage { (it as PinController).pinFlow = pinFlow }
            }
        }
    }

    override fun onForgotPasswordButtonClicked() {
        if (!canSendForgotPasswordEmail()) return
        val emailAddress = emailAddress ?: return
        runLoading {
            sessionRepository.sendForgotPasswordEmail(emailAddress)
            // Recorded only after the email has been sent, so a failed send leaves the earlier
            // flow in place.
            givingRepository.forgotPinFlow = ForgotPinFlow(ForgotPinFlowType.FORGOT_PIN_AND_FORGOT_PASSWORD, pinFlow)
            view.navigateToForgotPasswordEmailPage { (it as ForgotPasswordEmailController).emailAddress = emailAddress }
        }
    }

    /**
     * Runs on the IO dispatcher. The finally block clears the flag after both success and failure,
     * so the buttons enable again after an error.
     */
    private fun runLoading(block: suspend () -> Unit) = launchWithSupervisorScope(Dispatchers.IO) {
        isLoading = true
        view.notifyDataChanged()
        try {
            block()
        } catch (error: Exception) {
            onErrorOccurred(DonkeyError(error))
        } finally {
            isLoading = false
            view.notifyDataChanged()
        }
    }
}
