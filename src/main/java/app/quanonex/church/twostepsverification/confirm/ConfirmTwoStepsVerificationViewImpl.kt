/*
 * Activity side of the screen that asks for a two-step verification code. onCreate picks a layout
 * from the data source's type, wires the code field, the resend text and the optional finish
 * button to the delegate, and draws once. After that the controller calls updateUI to redraw from
 * the DataSource state. Views are looked up by id on every access rather than held, so they work
 * only after setContentView. The navigation methods open the next page with a push transition or
 * close this one with a pop.
 */
package app.quanonex.church.twostepsverification.confirm

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledViewImpl

/**
 * Asks for the code of two-step verification. Signing in shows the sign-in layout (with a finish
 * button); turning it on shows the other one, finished from the keyboard. Both layouts share the
 * ids of the code field and the texts.
 */
class ConfirmTwoStepsVerificationViewImpl : DonkeyBaseActivity(), ConfirmTwoStepsVerificationView {

    override lateinit var dataSource: ConfirmTwoStepsVerificationView.DataSource

    override lateinit var delegate: ConfirmTwoStepsVerificationView.Delegate

    private val codeTextField get() = findViewById<TextField>(R.id.confirmTwoStepsVerificationCodeTextField)

    private val sendAgainTextView get() = findViewById<View>(R.id.confirmTwoStepsVerificationSendAgainTextView)

    /** Only in the sign-in layout; null otherwise. */
    private val finishButton: View? get() = findViewById(R.id.confirmTwoStepsVerificationFinishButton)

    /**
     * Treated as optional: in a layout without this id, the ?. calls below do nothing.
     */
    private val activityIndicator: View? get() = findViewById(R.id.confirmTwoStepsVerificationActivityIndicator)

    /**
     * Snack bars anchor to the finish button; without one, the anchor is null.
     */
    override val snackBarAnchor: View? get() = finishButton

    override fun onCreate() {
        super.onCreate()
        // setContentView must run before any view getter, since they all call findViewById on this
        // layout. dataSource must already be set here, or the lateinit read throws.
        setContentView(
            if (dataSource.twoStepsVerificationType() == TwoStepsVerificationType.SIGN_IN) R.layout.view_confirm_two_steps_verification_sign_in
            else R.layout.view_confirm_two_steps_verification_enable
        )
        codeTextField.onTextChangedListener = { delegate.onConfirmationCodeChanged(it) }
        // Both the editor action and the button reach onFinishButtonClicked, so the two layouts
        // finish through one delegate method.
        codeTextField.onEditorActionListener = { _, _ -> delegate.onFinishButtonClicked() }
        codeTextField.requestFocusAndShowKeyboard()
        sendAgainTextView.setOnClickListener { delegate.onSendConfirmationCodeAgainButtonClicked() }
        finishButton?.setOnClickListener { delegate.onFinishButtonClicked() }
        // The first draw is not animated, so the screen opens already in its current state.
        updateUI(false)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun updateUI(animated: Boolean) {
        // The code field is excluded from the transition, so its own changes are not animated by
        // it.
        if (animated) beginDelayedTransition(ParallelAutoTransition().excludeTarget(codeTextField, true))
        // Expired is checked before unknown, so when both are true the expired message shows; when
        // neither is true, the error is cleared.
        codeTextField.error = when {
            dataSource.isExpiredConfirmationCode() -> getString(R.string.message_expired_confirmation_code)
            dataSource.isUnknownConfirmationCode() -> getString(R.string.message_invalid_confirmation_code)
            else -> null
        }
        sendAgainTextView.isVisible = dataSource.canResendConfirmationCode()
        // Finish enablement and the loading indicator follow the data source on every update, and
        // a layout without those views skips them.
        finishButton?.isEnabled = dataSource.canContinue()
        activityIndicator?.isVisible = dataSource.isLoading()
    }

    override fun navigateBack() = finish(PopActivityTransition)

    override fun navigateToTwoStepsVerificationEnabledPage() =
        startActivity(TwoStepsVerificationEnabledViewImpl::class, transition = PushActivityTransition)

    /**
     * The preparation handler is passed on to the pin page, while the enabled page is started
     * without one.
     */
    override fun navigateToPinPage(controllerPreparationHandler: ControllerPreparationHandler) =
        startActivity(PinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
}
