/*
 * Activity for the password-entry step of sign-in: it forwards each widget event to a delegate and
 * reads the visual state back from a data source, so it keeps no sign-in state of its own beyond
 * the view binding. onCreate wires the listeners and then calls updateUI once without animation,
 * and later updateUI calls repaint the loading indicator, the continue button and the
 * forgot-password link from the data source. The delegate picks which navigate method runs, and
 * each of those starts or finishes an activity with a push, modal push or pop transition.
 * dataSource and delegate are lateinit, so both must be set before onCreate reaches updateUI or
 * any listener fires.
 */
package app.quanonex.church.signin.enterpassword

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnterPasswordBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl

class EnterPasswordViewImpl : DonkeyBaseActivity(), EnterPasswordView {

    /**
     * Lazy because getString needs the activity's resources, and the first read happens in
     * updateUI. One instance serves both the clickable and the disabled state, so the greyed-out
     * span always matches the link text.
     */
    private val forgotPasswordLink: ClickableLink by lazy {
        ClickableLink(
            text = getString(R.string.forgot_password_link),
            onClickListener = { delegate.onForgotPasswordButtonClicked() },
        )
    }

    private lateinit var binding: ViewEnterPasswordBinding

    override lateinit var dataSource: EnterPasswordView.DataSource

    override lateinit var delegate: EnterPasswordView.Delegate

    override fun onCreate() {
        super.onCreate()

        // binding has to be assigned before any other line here touches it, because reading a
        // lateinit property that was never set throws.
        binding = ViewEnterPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = R.drawable.ic_arrow_back,
            title = getString(R.string.enter_password_title),
        )

        binding.passwordTextField.onTextChangedListener = {
            delegate.onPasswordChanged(it)
        }

        // A keyboard editor action takes the same path as the continue button, but nothing here
        // checks canContinue or the button's enabled state on this path.
        binding.passwordTextField.onEditorActionListener = { _, _ ->
            delegate.onContinueButtonClicked()
        }

        binding.passwordTextField.requestFocusAndShowKeyboard()

        binding.continueButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }

        // Passing false shows the first state at once, without a layout transition.
        updateUI(animated = false)
    }

    ///////////////////////////////////////////////////////////////////
    // PRIVATE METHDOS
    ///////////////////////////////////////////////////////////////////

    private val canContinue: Boolean
        get() = dataSource.canContinue()

    private val canSendForgotPasswordEmail: Boolean
        get() = dataSource.canSendForgotPasswordEmail()

    private val isLoading: Boolean
        get() = dataSource.isLoading

    /**
     * Runs on every updateUI, so the link switches between a working link that calls the delegate
     * and grey, inert text whenever canSendForgotPasswordEmail changes.
     */
    private fun toggleForgotPasswordTextView() {
        val textView = binding.forgotPasswordTextView
        if (canSendForgotPasswordEmail) {
            textView.makeClickable(forgotPasswordLink)
        } else {
            textView.makeDisabled(
                disabledTexts = arrayOf(forgotPasswordLink.text),
                disabledTextColor = color(R.color.grey_2),
            )
        }
    }

    ///////////////////////////////////////////////////////////////////
    // VIEW INTERFACE
    ///////////////////////////////////////////////////////////////////

    override val snackBarAnchor: View
        get() = binding.continueButton

    override fun navigateBack() {
        finish(
            transition = PopActivityTransition,
        )
    }

    override fun navigateToConfirmTwoStepsVerificationPage(
        controllerPreparationHandler: (Any) -> Unit,
    ) {
        startActivity(
            activityClass = ConfirmTwoStepsVerificationViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = PushActivityTransition,
        )
    }

    override fun navigateToCreateProfilePage() {
        startActivity(
            activityClass = CreateProfileViewImpl::class,
            transition = PushActivityTransition,
        )
    }

    override fun navigateToForgotPasswordEmailPage(
        controllerPreparationHandler: (Any) -> Unit,
    ) {
        startActivity(
            activityClass = ForgotPasswordEmailViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = ModalPushActivityTransition,
        )
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow reports android.R.id.home and goes to the same delegate callback
        // as the system back button; super still runs, and its result is returned.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Animates layout changes in the other views. The three excluded views get new
            // visibility, enabled state or span just below, so they switch at once and do not fade
            // or move.
            beginDelayedTransition(
                transition = ParallelAutoTransition().apply {
                    excludeTarget(binding.forgotPasswordTextView, true)
                    excludeTarget(binding.continueButton, true)
                    excludeTarget(binding.activityIndicator, true)
                },
            )
        }

        // Each value is read fresh from the data source on every call, so a repeated call with
        // unchanged data redraws the same state.
        binding.activityIndicator.isVisible = isLoading
        binding.continueButton.isEnabled = canContinue

        toggleForgotPasswordTextView()
    }
}
