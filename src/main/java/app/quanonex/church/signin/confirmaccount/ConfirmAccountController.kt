/*
 * Drives the confirm-account screen: it feeds the view the email address and whether a resend is
 * allowed, and reacts to its button taps. While the view is resumed it polls the session
 * repository until the address is reported confirmed. Once confirmed, it goes to profile creation
 * if sessionRepository.canSignIn is true and to password entry otherwise. Pausing the view cancels
 * the poll. The address is kept across state save and restore under the "emailAddress" key.
 */
package app.quanonex.church.signin.confirmaccount

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.quanonex.church.donkey.InformationMessageType

class ConfirmAccountController(private val view: ConfirmAccountView, sessionRepository: SessionRepository) : DonkeyController(view, sessionRepository), ConfirmAccountView.DataSource, ConfirmAccountView.Delegate {

    /**
     * Set before the view is created. If it is still null in onViewCreate, the view is sent to
     * email entry, and polling and resending do nothing.
     */
    var emailAddress: String? = null

    /**
     * Holds the newest polling coroutine. Each round launches a new job and overwrites this field,
     * so cancelling it stops the chain at whichever round is current.
     */
    private var checkEmailAddressJob: Job? = null
    /**
     * Starts true. It turns false when a resend begins and goes back to true only if that resend
     * fails, so after one successful resend the option stays off for this controller.
     */
    private var canSendConfirmAccountEmailAgain = true

    /**
     * Registers itself as data source and delegate at construction, so the view can read state and
     * report taps from the start.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    private fun navigateToEnterPasswordPage() {
        // The handler receives the next page's controller, which must be an
        // EnterPasswordController or the cast throws. The address is handed on to it.
        view.navigateToEnterPasswordPage { controller ->
            (controller as EnterPasswordController).emailAddress = emailAddress
        }
    }

    private fun navigateToNextPage() {
        if (sessionRepository.canSignIn) {
            view.navigateToCreateProfilePage()
        } else {
            navigateToEnterPasswordPage()
        }
    }

    private fun resendConfirmAccountEmailIfPossible() {
        when (canSendConfirmAccountEmailAgain) {
            true -> resendConfirmAccountEmail()
            false -> {}
        }
    }

    private fun resetSessionAndNavigateToEnterEmailPage() {
        sessionRepository.resetEmailAddressAndPassword()
        view.navigateToEnterEmailPage()
    }

    private fun setCanSendConfirmAccountEmailAgain(value: Boolean) {
        canSendConfirmAccountEmailAgain = value
        // The view is told about each change so it re-reads canSendConfirmAccountEmailAgain
        // through the DataSource.
        view.notifyDataChanged()
    }

    override fun canSendConfirmAccountEmailAgain(): Boolean {
        return canSendConfirmAccountEmailAgain
    }

    override fun emailAddress(): String? {
        return emailAddress
    }

    override fun onBackButtonClicked() {
    }

    override fun onOpenMyInBoxButtonClicked() {
        view.openMailApp()
    }

    override fun onSendConfirmAccountEmailAgainButtonClicked() {
        resendConfirmAccountEmailIfPossible()
    }

    override fun onViewCreate() {
        super.onViewCreate()

        if (emailAddress == null) {
            view.navigateToEnterEmailPage()
        }
    }

    override fun onViewPause() {
        super.onViewPause()

        // Stop checking if the email address is confirmed if this view is paused.
        checkEmailAddressJob?.cancel()
    }

    override fun onViewResume() {
        super.onViewResume()

        // Start checking if the email address is confirmed when this view resumes.
        checkIfUserAlreadyHasConfirmedHisAccount()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        emailAddress = savedState.get<String>("emailAddress")!!
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        state.put("emailAddress", emailAddress)
    }

    override fun onWrongEmailAddressButtonClicked() {
        resetSessionAndNavigateToEnterEmailPage()
    }

    // Every 2 seconds
    private fun checkIfUserAlreadyHasConfirmedHisAccount() {
        // The local copy gives the coroutine one non-null value to use. With no address, no poll
        // starts.
        val emailAddress = emailAddress ?: return
        checkEmailAddressJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.Main) {
            try {
                val recoveryEmailResponse = sessionRepository.checkEmailAddress(emailAddress)

                // For example, an unconfirmed reply waits 2000 ms and then starts another round. A
                // confirmed reply navigates and schedules nothing more.
                if (recoveryEmailResponse.isConfirmed) {
                    navigateToNextPage()
                    return@launchWithSupervisorScopeAndReturnJob
                }
            } catch (exception: Exception) {
                // Failures are only logged, and polling carries on after the delay as if the
                // address were unconfirmed.
                exception.printStackTrace()
            }
            delay(2000)
            // The next round is a new job launched from inside the current one, so
            // checkEmailAddressJob is replaced each round.
            checkIfUserAlreadyHasConfirmedHisAccount()
        }
    }

    private fun resendConfirmAccountEmail() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val emailAddress = emailAddress ?: return@launchWithSupervisorScope
            try {
                // The flag is cleared before the request, so further taps while it is in flight
                // are ignored by resendConfirmAccountEmailIfPossible.
                setCanSendConfirmAccountEmailAgain(false)
                sessionRepository.resendConfirmationCode(emailAddress)
                view.notifyInformationMessage(InformationMessageType.CONFIRM_ACCOUNT_EMAIL_SEND_AGAIN)
            } catch (exception: Exception) {
                // On failure the flag is set back so the user can retry, and the error is passed
                // to onErrorOccurred.
                setCanSendConfirmAccountEmailAgain(true)
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
}
