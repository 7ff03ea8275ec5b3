/*
 * Drives the two-step verification settings screen: it answers the view's queries from the session
 * repository on each call, and turns button taps into confirmation dialogs, repository updates and
 * navigation. The disable flows run as coroutines on the main dispatcher: they publish a
 * ConfirmActionViewModel, suspend on view.confirmAction, then set isLoading and notify the view
 * around the repository call. While isLoading is true, back and software-token taps are ignored.
 * Each resume reloads the signed-in user and asks the view to redraw.
 */
package app.quanonex.church.twostepsverification.settings

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.twostepsverification.ConfirmActionViewModel
import kotlinx.coroutines.Dispatchers

class TwoStepsVerificationSettingsController(
    private val view: TwoStepsVerificationSettingsView,
    sessionRepository: SessionRepository,
    private val userRepository: UserRepository,
) : DonkeyController(view, sessionRepository), TwoStepsVerificationSettingsView.DataSource,
    TwoStepsVerificationSettingsView.Delegate, UserRepository.Observer {

    /**
     * Holds the latest dialog model from a disable flow so the view can read it through
     * confirmActionViewModel(); it is replaced by the next flow, not cleared when one ends.
     */
    private var confirmActionViewModel: ConfirmActionViewModel? = null
    /**
     * True only while a disable request is in flight; it is set before the repository call and
     * reset after it, whether the call succeeds or throws.
     */
    private var isLoading = false

    /**
     * These getters read the repository on each access, so the controller caches no user or MFA
     * state.
     */
    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    private val isSMSEnabled: Boolean
        get() = sessionRepository.isSMSEnabled

    private val isSoftwareTokenEnabled: Boolean
        get() = sessionRepository.isSoftwareTokenEnabled

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewResume() {
        super.onViewResume()

        refreshSignedInUser()
        view.notifyDataChanged()
    }

    //region DataSource

    override fun phoneNumber(): String? = signedInUser?.mfaPhoneNumber

    override fun isSMSMethodEnabled(): Boolean = isSMSEnabled

    override fun isSoftwareTokenMethodEnabled(): Boolean = isSoftwareTokenEnabled

    override fun isLoading(): Boolean = this.isLoading

    override fun confirmActionViewModel(): ConfirmActionViewModel? = this.confirmActionViewModel

    //endregion

    //region Delegate

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onDisableSMSButtonClicked() {
        onDisableSMS()
    }

    /**
     * Both software-token buttons share one handler, which picks enable or disable from the
     * current state rather than from which button was tapped.
     */
    override fun onEnableSoftwareTokenButtonClicked() {
        onSoftwareTokenClicked()
    }

    override fun onDisableSoftwareTokenButtonClicked() {
        onSoftwareTokenClicked()
    }

    //endregion

    //region UserRepository.Observer

    override fun onUsersUpdated() {
        super.onUsersUpdated()
    }

    //endregion

    //region Private

    private fun navigateToEnableSoftwareTokenPage() = launchWithSupervisorScope(Dispatchers.Main) {
        // With SMS off the page opens straight away; with SMS on, a confirmation dialog must be
        // accepted first, and declining leaves the user on this screen.
        if (!isSMSEnabled) {
            return@launchWithSupervisorScope view.navigateToEnableSoftwareTokenPage()
        }

        // Unlike the disable flows, this dialog model stays local and is not exposed through
        // confirmActionViewModel().
        val viewModel = ConfirmActionViewModel(
            false,
            R.string.setup_authenticator_app,
            R.string.confirm_to_deactivate_sms_when_enable_softwaretoken_message,
            R.string.proceed,
            R.color.churchSpecificColor
        )

        if (!view.confirmAction(viewModel)) {
            return@launchWithSupervisorScope
        }

        view.navigateToEnableSoftwareTokenPage()
    }

    private fun onDisableSMS() = launchWithSupervisorScope(Dispatchers.Main) {
        confirmActionViewModel = ConfirmActionViewModel(
            false,
            R.string.are_you_sure,
            R.string.confirm_to_deactivate_sms_verification_message,
            R.string.deactivate,
            R.color.error
        )

        view.notifyDataChanged()
        // The model is published and the view notified before confirmAction suspends, so the view
        // can read it through the data source while the dialog is shown.
        if (!view.confirmAction(confirmActionViewModel!!)) {
            return@launchWithSupervisorScope
        }

        isLoading = true
        view.notifyDataChanged()

        // A failure goes to onErrorOccurred instead of propagating, so the lines below still clear
        // isLoading.
        try {
            sessionRepository.updateMFASettings(false)
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
        }

        isLoading = false
        view.notifyDataChanged()
    }

    private fun onDisableSoftwareToken() = launchWithSupervisorScope(Dispatchers.Main) {
        confirmActionViewModel = ConfirmActionViewModel(
            false,
            R.string.are_you_sure,
            R.string.confirm_to_deactivate_softwaretoken_message,
            R.string.deactivate,
            R.color.error,
        )

        view.notifyDataChanged()
        if (!view.confirmAction(confirmActionViewModel!!)) {
            return@launchWithSupervisorScope
        }

        isLoading = true
        view.notifyDataChanged()

        try {
            userRepository.disableSoftwareToken()
            // The signed-in user is reloaded only after the token is disabled; if
            // disableSoftwareToken throws, this step is skipped.
            refreshSignedInUser()
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
        }

        isLoading = false
        view.notifyDataChanged()
    }

    private fun refreshSignedInUser() = launchWithSupervisorScope(Dispatchers.Main) {
        sessionRepository.refreshSignedInUser()
    }

    private fun navigateBackIfPossible() {
        // Back is ignored while a request runs, so the screen stays until isLoading is reset.
        if (isLoading) {
            return
        }

        view.navigateBack()
    }

    private fun onSoftwareTokenClicked() {
        if (isLoading) {
            return
        }

        // Example: with the token on, a tap opens the disable dialog; with it off, it opens the
        // enable page, after the SMS warning if SMS is on.
        if (isSoftwareTokenEnabled) {
            onDisableSoftwareToken()
        } else {
            navigateToEnableSoftwareTokenPage()
        }
    }

    //endregion
}
