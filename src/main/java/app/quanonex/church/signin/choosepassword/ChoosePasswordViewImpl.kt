/*
 * An activity that lets the user choose a password, either a fresh one or a new one in a
 * forgot-password flow, which may also ask for a confirmation code. The screen keeps no state of
 * its own: every flag and error comes from dataSource, and every user input and button press goes
 * to delegate. onCreate reads the flow from dataSource to set the title, the progress bar, the
 * code field and the keyboard actions, then calls updateUI once without animation. Field errors
 * are set by debounced listeners on each text field, while updateUI shows loading, the enabled
 * state and errors on the code reported by the backend. Forward navigation pushes the next
 * activity with a ControllerPreparationHandler, and going back pops this one.
 */
package app.quanonex.church.signin.choosepassword

import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.core.isNotNullOrEmpty
import app.quanonex.church.common.extension.widget.setProgressAnimated
import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewChoosePasswordBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.model.toString
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl

class ChoosePasswordViewImpl : DonkeyBaseActivity(), ChoosePasswordView {

    // region ChoosePasswordView
    override fun navigateBack() {
        // Pops with the counterpart of the PushActivityTransition used by the navigate methods
        // below.
        finish(PopActivityTransition)
    }

    /**
     * onCreate reads the flow through this, so it must be assigned before onCreate runs, or the
     * lateinit access throws.
     */
    override lateinit var dataSource: ChoosePasswordView.DataSource

    override lateinit var delegate: ChoosePasswordView.Delegate

    /**
     * Snackbars shown for this screen are anchored to the continue button.
     */
    override val snackBarAnchor: View
        get() = binding.continueButton

    override fun navigateToConfirmAccountPage(controllerPreparationHandler: ControllerPreparationHandler) {
        startActivity(
            ConfirmAccountViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    override fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: ControllerPreparationHandler) {
        startActivity(
            ConfirmTwoStepsVerificationViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    override fun navigateToPinPage(controllerPreparationHandler: ControllerPreparationHandler) {
        startActivity(
            PinViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    /**
     * When animated, the text fields, the button and the indicator are excluded from the
     * transition, so only the remaining views animate their layout changes.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.passwordTextField, true)
                    .excludeTarget(binding.repeatPasswordTextField, true)
                    .excludeTarget(binding.confirmationCodeTextField, true)
                    .excludeTarget(binding.continueButton, true)
                    .excludeTarget(binding.activityIndicator, true)
            )
        }

        binding.activityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE

        binding.continueButton.isEnabled = canContinue

        // This runs on every update, so the backend result overwrites or clears whatever error the
        // debounced local check last put on the code field.
        updateConfirmationCodeErrorMessageFromBackendIfNeeded()
    }

    /**
     * Both this value and confirmationCode come from query parameters of the launching intent's
     * data URI, for example ?confirmationCode=123456 gives "123456". The value is null when there
     * is no data URI or the parameter is absent.
     */
    override val email: String?
        get() = intent?.data?.getQueryParameter("emailAddress")

    override val confirmationCode: String?
        get() = intent?.data?.getQueryParameter("confirmationCode")
    // endregion

    // region Properties
    private val canContinue
        get() = dataSource.canContinue()

    private val choosePasswordFlow
        get() = dataSource.choosePasswordFlow()

    private val hasEqualPasswords
        get() = dataSource.hasEqualPasswords()

    private val isLoading
        get() = dataSource.isLoading()

    /**
     * Set for both forgot-password flows. It picks the toolbar title and hides the progress bar.
     */
    private val isPasswordForgottenFlow
        get() = choosePasswordFlow in listOf(
            FORGOT_PASSWORD, FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
        )

    /**
     * Only the flow with a confirmation code shows the code field. It also changes the repeat
     * field's keyboard action and stops the password field from taking focus at start.
     */
    private val mustEnterConfirmationCode
        get() = choosePasswordFlow == FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
    // endregion

    // region Private properties
    internal fun onPasswordChanged(s: String) {
        // Clears the mismatch error at once, because the debounced check sets it again only after
        // typing pauses.
        binding.repeatPasswordTextField.error = null
        delegate.onPasswordChanged(password = s)
    }

    private lateinit var binding: ViewChoosePasswordBinding

    private val isExpiredConfirmationCode
        get() = dataSource.isExpiredConfirmationCode()

    private val isUnknownConfirmationCode
        get() = dataSource.isUnknownConfirmationCode()

    private val isValidConfirmationCode
        get() = dataSource.isValidConfirmationCode()

    private val passwordValidationError
        get() = dataSource.passwordValidationError()
    // endregion

    // region Lifecycle
    override fun onCreate() {
        super.onCreate()

        // Initialise binding
        binding = ViewChoosePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialise toolbar
        initialiseToolbar(
            navigationIcon = R.drawable.ic_arrow_back,
            title = getString(
                if (isPasswordForgottenFlow) R.string.choose_new_password_title
                else R.string.choose_password_title
            )
        )

        // Shown only outside the forgot-password flows. onResume still animates it in every flow.
        binding.progressBar.visibility = when (isPasswordForgottenFlow) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        // Password text field
        binding.passwordTextField.onTextChangedListener = { onPasswordChanged(it) }

        // Password error message text view
        binding.passwordTextField.setOnErrorMessageDebouncedListener(
            coroutineScope = this,
            listener = this::updatePasswordErrorMessageIfNeeded
        )

        // Repeat password text field
        binding.repeatPasswordTextField.onTextChangedListener = { s ->
            delegate.onRepeatPasswordChanged(repeatPassword = s)
        }

        // When the code field follows, the keyboard key moves on to it (NEXT). Otherwise the key
        // is GO and submits.
        binding.repeatPasswordTextField.imeOptions = when (mustEnterConfirmationCode) {
            true -> EditorInfo.IME_ACTION_NEXT
            false -> EditorInfo.IME_ACTION_GO
        }

        // Only continue from the repeat password field when no confirmation code follows
        binding.repeatPasswordTextField.onEditorActionListener = (
            if (mustEnterConfirmationCode) null
            else ({ _, _ -> delegate.onContinueButtonClicked() })
        )

        // Repeat password error message text view
        binding.repeatPasswordTextField.setOnErrorMessageDebouncedListener(
            coroutineScope = this,
            listener = this::updateRepeatPasswordErrorMessageIfNeeded
        )

        // Confirmation code container
        binding.confirmationCodeContainer.visibility = when (mustEnterConfirmationCode) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Confirmation code text field
        binding.confirmationCodeTextField.onTextChangedListener = { s ->
            delegate.onConfirmationCodeChanged(confirmationCode = s)
        }

        // The code field is the last input in its flow, so its editor action submits, just like
        // the continue button.
        binding.confirmationCodeTextField.onEditorActionListener = { _, _ ->
            delegate.onContinueButtonClicked()
        }

        // Confirmation code error message text view
        binding.confirmationCodeTextField.setOnErrorMessageDebouncedListener(
            coroutineScope = this,
            listener = this::updateConfirmationCodeErrorMessageIfNeeded
        )

        // Continue button
        binding.continueButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }

        // In the confirmation-code flow no field is focused at start and the keyboard stays
        // hidden.
        if (!mustEnterConfirmationCode) {
            binding.passwordTextField.requestFocusAndShowKeyboard()
        }

        // Update UI
        updateUI(false)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the toolbar's up button. The item still goes on to super, and super's result is
        // returned.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the screen pauses, for example when another activity is
        // pushed on top.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()

        // Animate progress bar
        binding.progressBar.setProgressAnimated(0, 33, 600)
    }
    // endregion

    // region Error messages
    internal fun updateConfirmationCodeErrorMessageIfNeeded() {
        // An empty field gets no local error, and a non-empty invalid code gets the six-digit
        // message. A valid entry leaves any existing error in place; it is cleared only by
        // updateConfirmationCodeErrorMessageFromBackendIfNeeded through updateUI.
        if (binding.confirmationCodeTextField.text.isNotNullOrEmpty() && !isValidConfirmationCode) {
            binding.confirmationCodeTextField.error =
                getString(R.string.message_invalid_confirmation_code_six_digits)
        }
    }

    internal fun updatePasswordErrorMessageIfNeeded() {
        // Checks the repeat field first, because editing the first password can make or break the
        // match even though the repeat text is unchanged.
        updateRepeatPasswordErrorMessageIfNeeded()

        if (binding.passwordTextField.text.isNotNullOrEmpty()) {
            // The validation error from dataSource is turned into text with the model's
            // toString(context). An empty field keeps whatever error it had.
            binding.passwordTextField.error = passwordValidationError.toString(this)
        }
    }

    internal fun updateRepeatPasswordErrorMessageIfNeeded() {
        // An empty repeat field is left alone. Otherwise the error is set on a mismatch and
        // cleared when the passwords match.
        if (binding.repeatPasswordTextField.text.isNotNullOrEmpty()) {
            binding.repeatPasswordTextField.error =
                if (!hasEqualPasswords) getString(R.string.passwords_do_not_match)
                else null
        }
    }

    private fun updateConfirmationCodeErrorMessageFromBackendIfNeeded() {
        // Expired takes precedence when both flags are set. When neither is set, the field's error
        // is cleared.
        binding.confirmationCodeTextField.error = when {
            isExpiredConfirmationCode -> getString(R.string.message_expired_confirmation_code)
            isUnknownConfirmationCode -> getString(R.string.message_invalid_confirmation_code)
            else -> null
        }
    }
    // endregion
}
