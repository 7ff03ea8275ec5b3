/*
 * Shows a screen where the user types a password to reset their PIN, and forwards every input to a
 * delegate while reading its state from a data source. Both lateinit properties must be assigned
 * before onCreate runs, since onCreate wires listeners to delegate and its closing updateUI reads
 * dataSource. Rendering is pull-based: each updateUI call reads loading, continue and
 * forgot-password availability again, so callers redraw by calling it after their state changes.
 * Each navigate method passes its controllerPreparationHandler on to startActivity, so the next
 * screen's controller can be configured, and back presses go to the delegate rather than closing
 * the screen directly.
 */
package app.quanonex.church.main.giving.pin.forgot

import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewForgotPinBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl

/**
 * User Interface implementation of [ForgotPinView]
 */
class ForgotPinViewImpl
    : DonkeyBaseActivity(),
    ForgotPinView {

    // Private Properties

    private lateinit var binding: ViewForgotPinBinding

    // Built on first use and then reused, so the clickable and disabled states share one instance;
    // its text is also what makeDisabled greys out.
    private val forgotPasswordLink by lazy {
        ClickableLink(
            getString(R.string.forgot_password_link),
            onClickListener = { delegate.onForgotPasswordButtonClicked() }
        )
    }

    // Properties

    override lateinit var dataSource: ForgotPinView.DataSource

    override lateinit var delegate: ForgotPinView.Delegate

    // These getters ask the data source again on every read, so nothing here is cached between
    // updates.
    private val canContinue get() = dataSource.canContinue()

    private val canSendForgotPasswordEmail get() = dataSource.canSendForgotPasswordEmail()

    private val isLoading get() = dataSource.isLoading()

    // Snackbars are anchored to the continue button, which needs binding to be set first.
    override val snackBarAnchor: View get() = binding.forgotPinContinueButton

    // Navigation

    override fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit) {
        // Pushed normally, unlike the forgot-password page, which uses the modal transition.
        startActivity(
            activityClass = ConfirmTwoStepsVerificationViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = PushActivityTransition,
        )
    }

    override fun navigateToForgotPasswordEmailPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            activityClass = ForgotPasswordEmailViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = ModalPushActivityTransition,
        )
    }

    override fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            activityClass = PinViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = PushActivityTransition,
        )
    }

    // Only finishes the activity when called, so the delegate decides when back actually leaves.
    override fun navigateBack() = finish(PopActivityTransition)

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    // Lifecycle

    override fun onCreate() {
        super.onCreate()
        binding = ViewForgotPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.pin_change))

        // Password Text Field
        binding.forgotPinPasswordTextField.onTextChangedListener = delegate::onPasswordChanged
        // Focus goes straight to the password field with the keyboard shown as the screen opens.
        binding.forgotPinPasswordTextField.requestFocusAndShowKeyboard()

        // Floating Action Button
        binding.forgotPinContinueButton.setOnClickListener { delegate.onContinueButtonClicked() }

        // The first draw is not animated, so the initial state appears without a transition.
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        // The delegate is told about the home item first, and the event still goes on to the base
        // class.
        return super.onOptionsItemSelected(item)
    }

    // UI

    override fun updateUI(animated: Boolean) {
        // Starts the transition before the views change, so the visibility and enabled changes
        // below animate together.
        if (animated) beginDelayedTransition(transition = ParallelAutoTransition())
        binding.forgotPinActivityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.forgotPinContinueButton.isEnabled = canContinue
        toggleSendConfirmAccountEmailAgainLink()
    }

    // Private Functions

    private fun toggleSendConfirmAccountEmailAgainLink() {
        // The link is clickable only when the data source allows sending the email; otherwise the
        // same text is drawn grey and cannot be clicked.
        if (canSendForgotPasswordEmail) {
            binding.forgotPinForgotPasswordTextView.makeClickable(forgotPasswordLink)
        } else {
            binding.forgotPinForgotPasswordTextView
                .makeDisabled(
                    disabledTexts = arrayOf(forgotPasswordLink.text),
                    disabledTextColor = color(R.color.grey_2)
                )
        }
    }
}
