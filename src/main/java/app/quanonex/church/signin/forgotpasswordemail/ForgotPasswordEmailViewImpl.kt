/*
 * Shows the screen that follows a forgot-password email request. It fills the info text with the
 * address from the data source and turns parts of two text views into links. Every click, toolbar
 * home press and back press goes to the delegate, which can then call
 * navigateToChoosePasswordPage, navigateBack or openMailApp. Both dataSource and delegate must be
 * assigned before onCreate, since onCreate reads the data source at once and the buttons and links
 * call the delegate.
 */
package app.quanonex.church.signin.forgotpasswordemail

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewForgotPasswordEmailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl

class ForgotPasswordEmailViewImpl : DonkeyBaseActivity(), ForgotPasswordEmailView {

    // region Data Members

    private lateinit var binding: ViewForgotPasswordEmailBinding

    override lateinit var dataSource: ForgotPasswordEmailView.DataSource
    override lateinit var delegate: ForgotPasswordEmailView.Delegate

    /**
     * Asked of the data source on each access, so updateUI shows its current answer rather than a
     * value fixed at creation.
     */
    private val canSendForgotPasswordEmailAgain: Boolean
        get() = dataSource.canSendForgotPasswordEmailAgain()

    private val emailAddress: String?
        get() = dataSource.emailAddress()

    // endregion Data Members

    // region Lazy Data Members

    private val sendForgotPasswordEmailAgainLink: ClickableLink by lazy {
        // Built once on first use, and the delegate is looked up only when the link is clicked.
        ClickableLink(getString(R.string.send_again)) {
            delegate.onSendForgotPasswordEmailAgainButtonClicked()
        }
    }

    private val chooseNewPasswordLink: ClickableLink by lazy {
        ClickableLink(getString(R.string.link_choose_new_password)) {
            delegate.onChooseNewPasswordButtonClicked()
        }
    }

    // endregion Lazy Data Members

    // region View Lifecycle

    override val snackBarAnchor: View get() = binding.forgotPasswordEmailOpenMyInboxButton

    override fun onCreate() {
        super.onCreate()
        binding = ViewForgotPasswordEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            R.drawable.ic_close,
            getString(R.string.forgot_password_email_title)
        )

        // When the data source gives no address, the info text, the inbox button listener, the
        // choose-password link and the first updateUI call are all skipped.
        emailAddress?.let { emailAddress ->

            binding.forgotPasswordEmailInfoTextView.text = getString(R.string.forgot_password_email_info, emailAddress)
            // Bolds the address inside the text set on the line above, so the text must be
            // assigned first.
            binding.forgotPasswordEmailInfoTextView.makeBold(emailAddress)

            binding.forgotPasswordEmailOpenMyInboxButton.setOnClickListener {
                delegate.onOpenMyInBoxButtonClicked()
            }

            binding.forgotPasswordEmailCodeReceivedTextView.makeClickable(chooseNewPasswordLink)

            // Passing false applies the first link state with no transition.
            updateUI(false)
        }
    }

    // endregion

    // region User Input

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        // The home press still reaches the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // endregion User Input

    // region UI Updates And Navigation

    override fun openMailApp() {
        // Shows the dialog on the UI thread, whatever thread openMailApp is called from.
        runOnUiThread {
            Dialogs.mailApps(this@ForgotPasswordEmailViewImpl) {
                startActivity(it)
            }
        }
    }

    override fun navigateToChoosePasswordPage(
        controllerPreparationHandler: (Any) -> Unit
    ) {
        startActivity(
            activityClass = ChoosePasswordViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = PushActivityTransition
        )
    }

    override fun navigateBack() {
        finish(ModalPopActivityTransition)
    }

    override fun updateUI(animate: Boolean) {

        if (animate) {
            // Must begin before the link state changes, so the transition sees both the old and
            // the new layout.
            beginDelayedTransition(ParallelAutoTransition())
        }

        toggleSendConfirmAccountEmailAgainLink()
    }

    private fun toggleSendConfirmAccountEmailAgainLink() {
        // When sending again is not allowed, the link text is passed to makeDisabled with the
        // grey_2 colour instead of being made clickable.
        if (canSendForgotPasswordEmailAgain) {
            binding.forgotPasswordEmailNothingReceivedTextView.makeClickable(sendForgotPasswordEmailAgainLink)
        } else {
            binding.forgotPasswordEmailNothingReceivedTextView.makeDisabled(
                arrayOf(sendForgotPasswordEmailAgainLink.text), color(R.color.grey_2)
            )
        }
    }

    // endregion
}
