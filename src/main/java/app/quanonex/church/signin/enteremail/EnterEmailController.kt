/*
 * Runs the email step of sign-in. It trims each typed address and asks the session repository
 * whether the address is registered, confirmed, a known church member and on a valid hostname. It
 * passes those answers back to the view through its data-source queries. A check runs on each
 * edit, on view resume and when the connection returns, once the address looks like an email. The
 * continue button runs the check again, then opens the enter-password, confirm-account or
 * choose-password page. The last response and the loading flag are the state every query reads,
 * and each change to them asks the view to redraw.
 */
package app.quanonex.church.signin.enteremail

import app.quanonex.church.api.session.CheckEmailAddressResponse
import app.quanonex.church.common.extension.core.isEmail
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordController
import app.quanonex.church.signin.confirmaccount.ConfirmAccountController
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class EnterEmailController(
    private val view: EnterEmailView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), EnterEmailView.DataSource, EnterEmailView.Delegate {

    /**
     * Held so a later check can wait for this one to stop before it writes the shared response.
     */
    private var checkEmailAddressJob: Job? = null
    /**
     * Null before any check, after a failed check, or while the address is invalid; the helpers
     * below then use their fallback values.
     */
    private var checkEmailAddressResponse: CheckEmailAddressResponse? = null
    private var emailAddress = ""
    private var isLoading = false

    /**
     * Registering in init means the view can query and report to this controller as soon as it is
     * built.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // Delegate ////////////////////////////////////////////////////////////////////////////////////

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        continueIfPossible()
    }

    override fun onEmailAddressChanged(emailAddress: String) {
        // Spaces around the address would fail the email test and would be sent to the repository,
        // so they are dropped here.
        this.emailAddress = emailAddress.trim()
        view.notifyDataChanged()
        checkEmailAddressIfPossible()
    }

    override fun onInternetConnectionChanged(connected: Boolean) {
        super.onInternetConnectionChanged(connected)
        if (connected) { checkEmailAddressIfPossible() }
    }

    override fun onViewResume() {
        super.onViewResume()
        checkEmailAddressIfPossible()
    }

    // Private /////////////////////////////////////////////////////////////////////////////////////

    private fun checkEmailAddressIfPossible() = launchWithSupervisorScope {
        // Clearing the response keeps an earlier address's registered or hostname result from
        // showing for an invalid one.
        if (!isValidEmail) {
            checkEmailAddressResponse = null
            view.notifyDataChanged()
            return@launchWithSupervisorScope
        }
        checkEmailAddress()
    }

    private fun continueIfPossible() = launchWithSupervisorScope {
        if (!canContinue) { return@launchWithSupervisorScope }
        // Checks again even if a response exists, so the route fits the current address:
        // registered and confirmed goes to the password page, registered only resends the code
        // first, anything else chooses a password.
        checkEmailAddress {
            // The callback runs only after a successful response, so a bad hostname reported just
            // now stops navigation here.
            if (!isHostnameValid) { return@checkEmailAddress }
            if (isAlreadyRegistered && isConfirmed) { navigateToEnterPasswordPage() }
            else if (isAlreadyRegistered) { resendConfirmAccountEmailAndNavigateToConfirmAccountPage() }
            else { navigateToChoosePasswordPage() }
        }
    }

    // Helper //////////////////////////////////////////////////////////////////////////////////////

    private val canContinue get() = isValidEmail && isHostnameValid && !isLoading
    private val hasCheckedEmailAddress get() = checkEmailAddressResponse != null
    private val isAlreadyRegistered get() = checkEmailAddressResponse?.isAlreadyRegistered ?: false
    private val isConfirmed get() = checkEmailAddressResponse?.isConfirmed ?: false
    /**
     * True when no response exists, so a pending or failed check does not block continuing by
     * itself.
     */
    private val isHostnameValid get() = checkEmailAddressResponse?.isValidHostname ?: true
    private val isKnownChurchMember get() = checkEmailAddressResponse?.isKnownChurchMember ?: false
    /**
     * Needs a successful check, e.g. a response with not registered and not a known member gives
     * true, while no response gives false.
     */
    private val isUnknownEmail get() = hasCheckedEmailAddress && !isAlreadyRegistered && !isKnownChurchMember
    private val isValidEmail get() = emailAddress.isNotBlank() && emailAddress.isEmail

    // Helper ( async ) ////////////////////////////////////////////////////////////////////////////

    // Cancels a running check before starting a new one
    private suspend fun checkEmailAddress(callback: (() -> Unit)? = null) {
        checkEmailAddressJob?.cancelAndJoin()
        checkEmailAddressJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.Default) {
            setLoading(true)
            try {
                val response = sessionRepository.checkEmailAddress(emailAddress)
                checkEmailAddressResponse = response
                callback?.invoke()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Dropping the response sends every query back to its fallback rather than keeping
                // the old answer.
                checkEmailAddressResponse = null
                onErrorOccurred(DonkeyError(exception))
            }
            // Runs on both paths, since every other exception is caught above; a cancelled job skips it
            // and leaves loading set until the next check.
            setLoading(false)
        }
    }

    // Navigation //////////////////////////////////////////////////////////////////////////////////

    private fun navigateToChoosePasswordPage() = view.navigateToChoosePasswordPage {
        (it as ChoosePasswordController).emailAddress = emailAddress
    }

    private fun navigateToConfirmAccountPage() = view.navigateToConfirmAccountPage {
        (it as ConfirmAccountController).emailAddress = emailAddress
    }

    private fun navigateToEnterPasswordPage() = view.navigateToEnterPasswordPage {
        (it as EnterPasswordController).emailAddress = emailAddress
    }

    private fun resendConfirmAccountEmailAndNavigateToConfirmAccountPage() = launchWithSupervisorScope {
        // Loading is set during the resend so canContinue is false meanwhile; navigation happens
        // only if the resend succeeds.
        setLoading(true)
        try {
            sessionRepository.resendConfirmationCodeAndStoreEmailAddress(emailAddress)
            navigateToConfirmAccountPage()
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
        }
        // Reached after success or a reported failure, so loading is cleared either way.
        setLoading(false)
    }

    // Set /////////////////////////////////////////////////////////////////////////////////////////

    private fun setLoading(value: Boolean) {
        // canContinue and isLoading both read this flag, so each change redraws.
        isLoading = value
        view.notifyDataChanged()
    }

    // Data source /////////////////////////////////////////////////////////////////////////////////

    override fun canContinue() = canContinue

    /**
     * Each of these queries is computed afresh from the current address and response.
     */
    override fun isLoading() = isLoading

    override fun isUnknownEmailAddress() = isUnknownEmail

    override fun isValidEmailAddress() = isValidEmail

    override fun isValidHostname() = isHostnameValid
}
