/*
 * Runs the email-entry screen of the sign-in flow as an Activity. It reads all state from
 * `dataSource` and forwards every user action (typing, the keyboard action, the continue button,
 * the end icon and back) to `delegate`. The delegate then calls back into `updateUI` or one of the
 * navigate methods. Navigation pushes the next sign-in screen with a push transition, and
 * `navigateBack` finishes with a pop transition.
 */
package app.quanonex.church.signin.enteremail

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnterEmailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnterEmailViewImpl : DonkeyBaseActivity(), EnterEmailView {

    // region Variables
    private lateinit var binding: ViewEnterEmailBinding
    // endregion

    // region EnterEmailView
    override lateinit var dataSource: EnterEmailView.DataSource
    /**
     * Both `dataSource` and `delegate` must be assigned before `onCreate` runs, because `onCreate`
     * ends by calling `updateUI`, which reads `dataSource`; an unset lateinit property throws on
     * access.
     */
    override lateinit var delegate: EnterEmailView.Delegate

    override val snackBarAnchor: View get() = binding.enterEmailContinueButton

    /**
     * Each navigate method hands `controllerPreparationHandler` straight to `startActivity` along
     * with the target screen class.
     */
    override fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(EnterPasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToConfirmAccountPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ConfirmAccountViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToChoosePasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ChoosePasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
    // endregion

    // region DonkeyBaseActivity
    override fun onCreate() {
        super.onCreate()

        // Create the binding
        binding = ViewEnterEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup the toolbar
        initialiseToolbar(
            R.drawable.ic_arrow_back,
            getString(R.string.enter_email_title),
            color(R.color.churchSpecificColor)
        )

        // Setup the 'emailTextField'
        binding.emailTextField.setOnErrorMessageDebouncedListener(this) { updateEmailErrorMessageIfNeeded() }
        // Each text change is forwarded at once, while the invalid-address error is set only from
        // the debounced listener above.
        binding.emailTextField.onTextChangedListener = { delegate.onEmailAddressChanged(it) }
        // End icon visibility depends on focus, so every focus change re-evaluates it.
        binding.emailTextField.setOnFocusChangeListener { _, _ -> onEmailEditTextFocusChanged() }
        binding.emailTextField.onEndIconClickListener = { onEndIconClicked() }
        // The keyboard's editor action behaves exactly like tapping the continue button.
        binding.emailTextField.onEditorActionListener = { _, _ -> delegate.onContinueButtonClicked() }
        binding.emailTextField.requestFocusAndShowKeyboard()

        // Setup the 'continueButton'
        binding.enterEmailContinueButton.setOnClickListener { delegate.onContinueButtonClicked() }

        // Setup the UI
        updateUI(animate = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow reports as `android.R.id.home`; the delegate is told, and `super`
        // still handles the item and supplies the return value.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region EnterEmailView
    override fun updateUI(animate: Boolean) {
        // Begin animating the layout changes if needed
        if (animate) {
            // The field, button and indicator are excluded so their own changes are not animated,
            // while the hint and attention texts fade in and out.
            val transition = AutoTransition().apply {
                excludeTarget(binding.emailTextField, true)
                excludeTarget(binding.enterEmailContinueButton, true)
                excludeTarget(binding.enterEmailActivityIndicator, true)
            }
            beginDelayedTransition(transition)
        }

        // Setup the 'emailTextField'
        binding.emailTextField.setEndIconDrawable(
            if (isUnknownEmailAddress) R.drawable.ic_attention else R.drawable.ic_clear,
            if (isUnknownEmailAddress) R.color.churchSpecificColor else R.color.grey_1
        )
        // The attention icon only signals a problem and clears nothing, so it gets no "clear"
        // description.
        binding.emailTextField.setEndIconContentDescription(if (isUnknownEmailAddress) null else getString(R.string.clear))
        binding.emailTextField.setEndIconCheckable(false)

        // Setup the various helper/attention texts
        binding.emailHintTextView.isVisible = isUnknownEmailAddress.not()
        // The hint and attention texts are mutually exclusive: exactly one shows, depending on
        // `isUnknownEmailAddress`.
        binding.emailAttentionTextView.isVisible = isUnknownEmailAddress

        // Setup the 'enterEmailActivityIndicator'
        binding.enterEmailActivityIndicator.isVisible = isLoading

        // Setup the 'continueButton'
        binding.enterEmailContinueButton.isEnabled = canContinue

        // Toggle the end icon visibility
        toggleEndIconVisibility()
    }
    // endregion

    // region Helpers
    private fun toggleEndIconVisibility() = binding.emailTextField.run {
        // With non-blank text and focus the icon always shows; otherwise it shows only for an
        // unknown address. For example, a focused empty field with a known address hides it, and
        // an unfocused field with an unknown address shows it.
        if (text.isNotNullOrBlank() && binding.emailTextField.hasFocus()) {
            setEndIconVisible(isVisible = true)
        } else {
            setEndIconVisible(isVisible = isUnknownEmailAddress)
        }
    }

    private fun onEmailEditTextFocusChanged() {
        // The visibility update runs in a coroutine on the main dispatcher rather than inline in
        // the focus callback.
        launch(Dispatchers.Main) { toggleEndIconVisibility() }
    }

    private fun onEndIconClicked() {
        binding.emailTextField.requestFocus()
        // For an unknown address, tapping the icon only focuses the field and keeps the text.
        if (isUnknownEmailAddress) return // No need to clear the email address if isUnknownEmailAddress is true
        binding.emailTextField.text = ""
    }

    private fun updateEmailErrorMessageIfNeeded() = binding.emailTextField.run {
        // This only sets an error and never clears one; blank text never gets an error.
        if (text.isNotNullOrBlank() && (isValidEmailAddress.not() || isValidHostname.not())) {
            error = getString(R.string.invalid_email_address)
        }
    }

    /**
     * Each getter asks `dataSource` on every read, with no caching, so `updateUI` always reflects
     * its current answers.
     */
    private val canContinue get() = dataSource.canContinue()
    private val isUnknownEmailAddress get() = dataSource.isUnknownEmailAddress()
    private val isValidEmailAddress get() = dataSource.isValidEmailAddress()
    private val isValidHostname get() = dataSource.isValidHostname()
    private val isLoading get() = dataSource.isLoading()
    // endregion
}
