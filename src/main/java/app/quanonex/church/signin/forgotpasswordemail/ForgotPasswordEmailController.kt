/*
 * Controller for the forgot-password email screen: it becomes the view's data source and delegate
 * when it is built, and it holds the email address plus a flag that controls resending. Resending
 * runs on the IO dispatcher. The flag is cleared and the view told to refresh before the request,
 * and it is set back only when the request fails, so after one successful resend the option stays
 * off for this controller. The email survives state saving through the bundle, and if it is still
 * null when the screen resumes, the screen navigates back.
 */
package app.quanonex.church.signin.forgotpasswordemail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordController
import app.quanonex.church.signin.choosepassword.ChoosePasswordView
import kotlinx.coroutines.Dispatchers

class ForgotPasswordEmailController(
    private val view: ForgotPasswordEmailView,
    sessionRepository: SessionRepository,
) : DonkeyController(
    view = view,
    sessionRepository = sessionRepository,
), ForgotPasswordEmailView.DataSource, ForgotPasswordEmailView.Delegate {

    //////////////////////////////////////////////////////////////////////////
    // PROPERTIES
    //////////////////////////////////////////////////////////////////////////

    private var canSendForgotPasswordEmailAgain: Boolean = true
    /**
     * Public and settable from outside, or filled by onViewRestore; if it is still null at resume,
     * onViewResume leaves the screen.
     */
    var emailAddress: String? = null

    //////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    //////////////////////////////////////////////////////////////////////////

    init {
        view.dataSource = this
        view.delegate = this
    }

    //////////////////////////////////////////////////////////////////////////
    // PRIVATE METHDOS
    //////////////////////////////////////////////////////////////////////////

    private fun navigateToChoosePasswordPage() {
        // The local copy is non-null and is captured by the lambda, so the handler hands over the
        // value seen at this moment even if the property changes later.
        val emailAddress = emailAddress ?: return
        view.navigateToChoosePasswordPage(
            controllerPreparationHandler = {
                val controller = it as ChoosePasswordController
                controller.emailAddress = emailAddress
                controller.choosePasswordFlow = ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
            },
        )
    }

    private fun sendForgotPasswordEmailAgainIfPossible() {
        val emailAddress = emailAddress ?: return

        if (!canSendForgotPasswordEmailAgain) return
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // Clearing the flag first makes notifyDataChanged refresh the view before the
                // network call, and a second tap during the request returns at the flag check.
                setCanSendForgotPasswordEmailAgain(false)
                sessionRepository.sendForgotPasswordEmail(emailAddress)
                view.notifyInformationMessage(InformationMessageType.FORGOT_PASSWORD_EMAIL_SEND_AGAIN)
            } catch (error: Exception) {
                // Only failure turns the flag back on, so the user can retry. The error then goes
                // to the base controller's onErrorOccurred.
                setCanSendForgotPasswordEmailAgain(true)
                onErrorOccurred(
                    donkeyError = DonkeyError(exception = error),
                )
            }
        }
    }

    private fun setCanSendForgotPasswordEmailAgain(value: Boolean) {
        canSendForgotPasswordEmailAgain = value
        view.notifyDataChanged()
    }

    //////////////////////////////////////////////////////////////////////////
    // VIEW INTERFACE
    //////////////////////////////////////////////////////////////////////////

    override fun canSendForgotPasswordEmailAgain(): Boolean = canSendForgotPasswordEmailAgain

    override fun emailAddress(): String? = emailAddress

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onChooseNewPasswordButtonClicked() {
        navigateToChoosePasswordPage()
    }

    override fun onOpenMyInBoxButtonClicked() {
        view.openMailApp()
    }

    override fun onSendForgotPasswordEmailAgainButtonClicked() {
        sendForgotPasswordEmailAgainIfPossible()
    }

    override fun onViewResume() {
        super.onViewResume()

        // Every action on this screen needs the address, so a missing one sends the user back.
        if (emailAddress == null) view.navigateBack()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val emailAddress = emailAddress
        val bundle = state.bundle
        // The key is removed when the value is null, so an older saved address is not restored
        // later.
        if (emailAddress == null) {
            bundle.remove("emailAddress")
        } else {
            bundle.putCharSequence("emailAddress", emailAddress)
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        emailAddress = if (bundle.containsKey("emailAddress")) {
            // The cast expects the String that onViewSave stored with putCharSequence.
            bundle.get("emailAddress") as String
        } else {
            null
        }
    }
}
