/*
 * Drives the password step of sign-in. On construction the view is wired to this controller: it
 * reads state through the DataSource members and reports taps and typing through the Delegate
 * ones. A continue tap signs in with the stored email and typed password on an IO coroutine, then
 * routes to two-step confirmation, the push-permission prompt or the main page. The
 * forgot-password tap sends a reset email and opens the matching page. Each loading change
 * triggers notifyDataChanged, and resuming without an email navigates back.
 */
package app.quanonex.church.signin.enterpassword

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.Page
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

class EnterPasswordController(
    private val view: EnterPasswordView,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), EnterPasswordView.DataSource, EnterPasswordView.Delegate {

    // region Public variables

    var emailAddress: String? = null

    // endregion


    // region Private variables

    override var isLoading = false
        /**
         * Written only through setLoading, so each change to the flag is paired with a view
         * refresh.
         */
        private set

    var password = ""

    // endregion


    // region Initializers

    init {
        // Both hooks point at this controller, so the view's state queries and user events land on
        // the members below.
        view.dataSource = this
        view.delegate = this
    }

    // endregion


    // region Private methods

    private val canContinue: Boolean
        get() = password.isNotBlank() && !isLoading

    /**
     * Only an in-flight request blocks the reset email; unlike canContinue, a blank password does
     * not.
     */
    private val canSendForgotPasswordEmail: Boolean
        get() = !isLoading

    private fun navigateToConfirmTwoStepsVerificationPage() {
        // A missing email or MFA method, or an SMS method with a blank phone number, ends the
        // method without navigating, leaving the user on this page.
        val emailAddress = this.emailAddress ?: return
        val twoStepsVerificationMethod = sessionRepository.mfaMethod ?: return

        // Null becomes an empty string, so a non-SMS method is still forwarded, with an empty
        // phone number.
        val phoneNumber = sessionRepository.mfaPhoneNumber.orEmpty()

        if (twoStepsVerificationMethod == MFAMethod.SMS_MFA && phoneNumber.isBlank()) {
            return
        }

        // The callback receives the destination controller and fills it before the transition
        // commits; the cast throws if it is given any other type.
        view.navigateToConfirmTwoStepsVerificationPage { it ->
            (it as ConfirmTwoStepsVerificationController).apply {
                this.twoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
                this.emailAddress = emailAddress
                this.password = this@EnterPasswordController.password
                this.twoStepsVerificationMethod = twoStepsVerificationMethod
                this.phoneNumber = phoneNumber
            }
        }
    }

    private fun navigateToForgotPasswordEmailPage() {
        val emailAddress = this.emailAddress ?: return

        view.navigateToForgotPasswordEmailPage {
            (it as ForgotPasswordEmailController).emailAddress = emailAddress
        }
    }

    private fun navigateToNextPage() {
        val canAskOrEnablePushNotifications = notificationSettingsRepository.canAskOrEnablePushPermission
        val hasPushPermission = view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)

        // Two-step confirmation wins over the push prompt. The prompt shows only when the
        // permission is absent and the repository allows asking, so a granted permission goes
        // straight to the main page.
        if (sessionRepository.mustConfirmSignIn) {
            // Navigate to the confirm page for two steps verification
            navigateToConfirmTwoStepsVerificationPage()
        } else if (!hasPushPermission && canAskOrEnablePushNotifications) {
            // Navigate to the notifications page
            view.navigateToAskOrEnablePushPermissionPage(
                AskOrEnablePushPermissionParameters(Page.MAIN),
                TransitionType.MODAL_PUSH
            )
        } else {
            // Reached only when no confirmation is pending and the push prompt does not apply.
            view.navigateToMainPage(
                transitionType = TransitionType.NONE,
                intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK
            )
        }
    }

    private fun sendForgotPasswordEmailIfPossible() {
        // Here the email and loading checks run inside the coroutine, after launch, not before it
        // as in signInIfPossible.
        launchWithSupervisorScope(Dispatchers.IO) {
            val emailAddress = this@EnterPasswordController.emailAddress ?: return@launchWithSupervisorScope

            if (!canSendForgotPasswordEmail) return@launchWithSupervisorScope
            setLoading(true)

            try {
                sessionRepository.sendForgotPasswordEmail(emailAddress)
                navigateToForgotPasswordEmailPage()
            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
            }

            // The reset sits after the try/catch, not in finally, so it runs after success or
            // after a caught Exception.
            setLoading(false)
        }
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }

    private fun signInIfPossible() {
        // Checked before launching, so a blank password like "  " or an in-flight request returns
        // without starting a coroutine.
        if (!canContinue) return
        val emailAddress = this.emailAddress ?: return

        launchWithSupervisorScope(Dispatchers.IO) {
            setLoading(true)

            try {
                // Navigation runs only after signIn returns, and an Exception from either step is
                // wrapped in a DonkeyError and handed to onErrorOccurred.
                sessionRepository.signIn(emailAddress, password)
                navigateToNextPage()
            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
            } finally {
                // The finally block clears loading after success or failure, so the buttons become
                // usable again.
                setLoading(false)
            }
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle

        // A missing key restores null, which onViewResume then treats as a reason to navigate
        // back.
        emailAddress = if (bundle.containsKey("emailAddress")) bundle["emailAddress"] as String else null
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val emailAddress = this.emailAddress
        val bundle = state.bundle

        if (emailAddress == null) {
            // Removing the key on null keeps an address from an earlier save from being restored
            // later.
            bundle.remove("emailAddress")
        } else {
            bundle.putCharSequence("emailAddress", emailAddress)
        }
    }

    override fun onViewResume() {
        super.onViewResume()

        // Without an email, neither sign-in nor the reset email can proceed, so the page leaves.
        if (emailAddress == null) {
            view.navigateBack()
        }
    }

    // endregion


    // region DataSource methods

    override fun canContinue() = canContinue

    override fun canSendForgotPasswordEmail() = canSendForgotPasswordEmail

    // endregion


    // region Delegate methods

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        signInIfPossible()
    }

    override fun onForgotPasswordButtonClicked() {
        sendForgotPasswordEmailIfPossible()
    }

    override fun onPasswordChanged(password: String) {
        // Each keystroke triggers a refresh so canContinue is re-read; typing the first non-blank
        // character makes it true when not loading.
        this.password = password
        view.notifyDataChanged()
    }

    // endregion
}
