/*
 * Drives the account settings screen. The view reads two flags from this controller as its data
 * source and forwards every tap to it as its delegate, and the controller answers by telling the
 * view where to go. Sign-out first waits on a suspended confirmation dialog. It then marks the
 * screen as signing out, runs the repository sign-out on the IO dispatcher, and returns to the
 * main dispatcher to clear notifications and open the welcome page. The change-password controller
 * is given this object as its delegate, so a successful change shows a message here.
 */
package app.quanonex.church.myaccount

import android.content.res.Resources

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.myaccount.changepassword.ChangePasswordController
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.webview.WebViewParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyAccountController(
    private val view: MyAccountView,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) :
    DonkeyController(view, sessionRepository), MyAccountView.DataSource,
    MyAccountView.Delegate, ChangePasswordController.Delegate {

    // States
    private var signingOut = false

    private val canDeleteAccount: Boolean
        get() {
            // A missing signed-in user counts as not allowed to delete, so the delete row stays
            // hidden.
            return signedInUser?.canDeleteAccount ?: false
        }

    private val signedInUser: SignedInUser?
        get() {
            return sessionRepository.signedInUser
        }

    override fun isSigningOut(): Boolean {
        return signingOut
    }

    init {
        // The activity declares both properties lateinit and reads them in updateUI and its click
        // listeners, so they must be assigned before those run.
        view.dataSource = this
        view.delegate = this
    }

    // Data Source
    override fun canDeleteAccount(): Boolean {
        return canDeleteAccount
    }

    // Delegate
    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onChangePasswordButtonClicked() {
        navigateToChangePasswordPage()
    }

    override fun onDeleteAccountButtonClicked() {
        view.navigateToDeleteAccountPage()
    }

    override fun onSignOutButtonClicked() {
        signOutIfConfirmed()
    }

    override fun onTermsAndConditionsClicked() {
        view.navigateToWebPage(
            WebViewParameters(
                resources.getString(R.string.link_terms_and_conditions),
                resources.getString(R.string.terms_and_conditions_url)
            )
        )
    }

    override fun onTwoStepsVerificationSettingsButtonClicked() {
        view.navigateToTwoStepsVerificationSettingsPage()
    }

    // Change Password Delegate
    override fun onPasswordChanged() {
        view.notifyInformationMessage(
            InformationMessageType.PASSWORD_SUCCESSFULLY_CHANGED,
        )
    }

    // Private Helpers
    private fun navigateBackIfPossible() {
        // Back is ignored once sign-out has started, so the user cannot leave in the middle of it.
        if (signingOut) {
            return
        }
        view.navigateBack()
    }

    private fun navigateToChangePasswordPage() {
        // The handler receives the new page's controller as Any. The cast throws if that
        // controller is not a ChangePasswordController.
        view.navigateToChangePasswordPage {
            (it as ChangePasswordController).delegate = this
        }
    }

    private fun setSigningOut(value: Boolean) {
        signingOut = value
        // The refresh makes the view read isSigningOut again, which shows the blocking activity
        // indicator.
        view.notifyDataChanged()
    }

    private fun signOutIfConfirmed() {
        launchWithSupervisorScope {
            // Suspends until the user picks a dialog button. Cancelling leaves all state
            // unchanged.
            val confirmed = view.confirmSignOut()
            if (confirmed) {
                setSigningOut(true)
                signOutAndNavigateToWelcomePage()
            }
        }
    }

    private fun signOutAndNavigateToWelcomePage() {
        launchWithSupervisorScope(Dispatchers.IO) {
            sessionRepository.signOut()
            // The sign-out runs off the main thread, but the view calls after it touch UI, so they
            // switch back to Main.
            withContext(Dispatchers.Main) {
                view.cancelAllPushNotifications()
                view.navigateToWelcomePage()
            }
        }
    }
}
