/*
 * Activity that renders the account screen. onCreate inflates the layout and sets up the toolbar.
 * It routes each row's click, and the toolbar home button, to the delegate, then draws the initial
 * state without animation. updateUI re-reads both flags from the data source on every call, so the
 * delete row and blocking indicator follow the controller's state. The sign-out confirmation turns
 * a callback-based dialog into a suspending call. Navigation opens other activities with a push
 * transition or finishes with a pop transition.
 */
package app.quanonex.church.myaccount

import android.view.MenuItem

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewMyAccountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.myaccount.changepassword.ChangePasswordViewImpl
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountViewImpl
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsViewImpl

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MyAccountViewImpl: DonkeyBaseActivity(), MyAccountView {

    /**
     * Both properties are lateinit, so the controller must assign them before onCreate; reading
     * either earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: MyAccountView.DataSource
    override lateinit var delegate: MyAccountView.Delegate

    private lateinit var binding: ViewMyAccountBinding

    /**
     * These are getters rather than stored values, so every updateUI call asks the controller for
     * the current answer.
     */
    private val canDeleteAccount: Boolean
        get() = dataSource.canDeleteAccount()
    private val isSigningOut: Boolean
        get() = dataSource.isSigningOut()

    //
    // DonkeyActivity Callbacks
    //
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()

        binding = ViewMyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.my_account))

        binding.changePasswordItem.setOnClickListener { delegate.onChangePasswordButtonClicked() }
        binding.twoStepsVerificationSettingsItem.setOnClickListener {
            delegate.onTwoStepsVerificationSettingsButtonClicked()
        }
        binding.termsAndConditionsItem.setOnClickListener { delegate.onTermsAndConditionsClicked() }
        binding.deleteAccountItem.setOnClickListener { delegate.onDeleteAccountButtonClicked() }
        binding.signOutItem.setOnClickListener { delegate.onSignOutButtonClicked() }

        // Passing false skips the transition, so the first layout appears without animation.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through the same delegate path as the back button, so the
            // controller's signing-out guard applies to it too.
            android.R.id.home -> onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animate: Boolean) {
        if (animate) {
            // The transition only animates the visibility changes below when the caller asks for
            // it.
            beginDelayedTransition(ParallelAutoTransition())
        }
        binding.deleteAccountItem.isVisible = canDeleteAccount
        binding.myAccountBlockingActivityIndicator.root.isVisible = isSigningOut
    }

    //
    // View
    //
    override suspend fun confirmSignOut(): Boolean {
        return showConfirmSignOutDialog()
    }

    /**
     * The dialog's positive button resumes the suspended caller with true and the negative button
     * with false.
     */
    private suspend fun showConfirmSignOutDialog(): Boolean = suspendCoroutine { continuation ->
        Dialogs.confirmation(
            context = this@MyAccountViewImpl,
            message = getString(R.string.message_sign_out),
            negativeText = getString(R.string.cancel),
            positiveText = getString(R.string.sign_out),
            positiveAction = { continuation.resume(true) },
            negativeAction = { continuation.resume(false) }).show()
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToChangePasswordPage(
        controllerPreparationHandler: (Any) -> Unit
    ) {
        // The preparation handler is passed on so the started page's controller can be configured,
        // for example to set its delegate.
        startActivity(
            activityClass = ChangePasswordViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = PushActivityTransition,
        )
    }

    override fun navigateToDeleteAccountPage() {
        startActivity(DeleteAccountViewImpl::class, transition = PushActivityTransition)
    }

    override fun navigateToTwoStepsVerificationSettingsPage() {
        startActivity(TwoStepsVerificationSettingsViewImpl::class, transition = PushActivityTransition)
    }

}
