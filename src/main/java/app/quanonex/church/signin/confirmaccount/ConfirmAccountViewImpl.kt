/*
 * Shows the step where the user confirms their account, naming the email address that the
 * confirmation was sent to. The screen lets the user open a mail app, change the address or ask
 * for the email again. Every tap goes to `delegate`, and the address and resend state come from
 * `dataSource`. The `navigate…` and `openMailApp` methods are called back by the other side to
 * change screens. `dataSource` is read in `onCreate`, so it must be assigned before the activity
 * is created.
 */
package app.quanonex.church.signin.confirmaccount

import android.content.Intent
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.extension.widget.setProgressAnimated
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewConfirmAccountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl

class ConfirmAccountViewImpl : DonkeyBaseActivity(), ConfirmAccountView {

    /**
     * Both are lateinit, so reading either one before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    override lateinit var delegate: ConfirmAccountView.Delegate
    override lateinit var dataSource: ConfirmAccountView.DataSource

    private lateinit var binding: ViewConfirmAccountBinding

    /**
     * This is lazy because `getString` needs the activity's resources. One instance is reused so
     * that the clickable and disabled states both act on the same link text.
     */
    private val sendConfirmAccountEmailAgainLink: ClickableLink by lazy {
        ClickableLink(getString(R.string.link_send_again)) {
            delegate.onSendConfirmAccountEmailAgainButtonClicked()
        }
    }

    private val wrongEmailLink: ClickableLink by lazy {
        ClickableLink(getString(R.string.link_change)) {
            delegate.onWrongEmailAddressButtonClicked()
        }
    }

    override fun navigateToCreateProfilePage() {
        // `NEW_TASK` or `CLEAR_TASK` empties the back stack, so pressing back on the profile
        // screen cannot return to the sign-in steps.
        startActivity(
            CreateProfileViewImpl::class,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            PushActivityTransition
        )
    }

    override fun navigateToEnterEmailPage() {
        // The pop transition shows this as a step backwards.
        startActivity(EnterEmailViewImpl::class, transition = PopActivityTransition)
    }

    override fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        // The handler is passed on unchanged so that the caller can prepare the next screen's
        // controller.
        startActivity(EnterPasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * Snack bars are anchored to the inbox button.
     */
    override val snackBarAnchor: View get() = binding.confirmAccountOpenMyInboxButton

    /**
     * This getter asks `dataSource` again on each read, so every `updateUI` call reflects the
     * current resend state.
     */
    private val canSendConfirmAccountEmailAgain get() = dataSource.canSendConfirmAccountEmailAgain()

    /**
     * A null address becomes an empty string, so the formatting and bolding below always receive a
     * string.
     */
    private val emailAddress get() = dataSource.emailAddress() ?: ""

    override fun onCreate() {
        super.onCreate()

        binding = ViewConfirmAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            title = getString(R.string.confirm_account_title)
        )

        // The formatted text must be set before `makeBold`, which is given the same address that
        // was just placed in it.
        binding.confirmAccountInfoTextView.text = getString(R.string.confirm_account_info, emailAddress)
        binding.confirmAccountInfoTextView.makeBold(emailAddress)

        binding.confirmAccountOpenMyInboxButton.setOnClickListener {
            delegate.onOpenMyInBoxButtonClicked()
        }

        binding.confirmAccountWrongEmailTextView.makeClickable(wrongEmailLink)

        // The first state is drawn without animation, because nothing is on screen yet to animate
        // from.
        updateUI(false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the mail app, so the progress
        // animation from 33 to 66 plays again.
        binding.confirmAccountProgressBar.setProgressAnimated(33, 66, 600)
    }

    override fun openMailApp() {
        // The dialog is posted to the UI thread, so callers may invoke this from any thread.
        runOnUiThread {
            Dialogs.mailApps(this@ConfirmAccountViewImpl) { mailAppIntent ->
                startActivity(mailAppIntent)
            }
        }
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The transition starts before the link changes, so that change is animated.
            beginDelayedTransition(ParallelAutoTransition())
        }
        toggleSendConfirmAccountEmailAgainLink()
    }

    private fun toggleSendConfirmAccountEmailAgainLink() {
        // When a resend is not allowed, the link text is passed to `makeDisabled` with `grey_2`
        // instead of being made clickable.
        if (canSendConfirmAccountEmailAgain) {
            binding.confirmAccountNothingReceivedTextView.makeClickable(sendConfirmAccountEmailAgainLink)
        } else {
            binding.confirmAccountNothingReceivedTextView.makeDisabled(
                arrayOf(sendConfirmAccountEmailAgainLink.text),
                color(R.color.grey_2)
            )
        }
    }
}
