/*
 * Activity for the enabled screen: onCreate inflates the layout and routes the close button's taps
 * to the delegate as a continue action, and back presses are forwarded to the delegate.
 * navigateBack returns to the settings activity instead of only finishing this one.
 */
package app.quanonex.church.twostepsverification.enabled

import android.content.Intent
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewTwoStepsVerificationEnabledBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsViewImpl

class TwoStepsVerificationEnabledViewImpl : DonkeyBaseActivity(), TwoStepsVerificationEnabledView {

    /**
     * Both are lateinit, so the controller must assign them before any tap or back press arrives.
     */
    override lateinit var dataSource: TwoStepsVerificationEnabledView.DataSource
    override lateinit var delegate: TwoStepsVerificationEnabledView.Delegate

    private lateinit var binding: ViewTwoStepsVerificationEnabledBinding

    override fun updateUI(animated: Boolean) {
    }

    override fun navigateBack() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing settings activity in the task and removes
        // those above it, such as this one, instead of stacking a new copy; the pop transition
        // animates this as a return.
        this.startActivity(
            TwoStepsVerificationSettingsViewImpl::class,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            transition = PopActivityTransition,
        )
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ViewTwoStepsVerificationEnabledBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.twoStepsVerificationEnabledCloseButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }
    }
}
