/*
 * Screen that shows the authenticator secret held by its controller and passes taps back to it.
 * dataSource and delegate must be set before onCreate, because onCreate ends with an updateUI that
 * reads dataSource. updateUI reads the secret on every redraw, and the continue step stays hidden
 * while the secret is null. Tapping the secret copies it to the clipboard. Going back pops the
 * screen. Continuing pushes the confirm page and passes that page's controller to the caller's
 * preparation handler.
 */
package app.quanonex.church.twostepsverification.enable

import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnableSoftwareTokenBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl

/**
 * Shows the secret to add to an authenticator app (tap it to copy); the last step opens the page
 * where the code the app shows is entered.
 */
class EnableSoftwareTokenVerificationActivity : DonkeyBaseActivity(), EnableSoftwareTokenVerificationView {

    override lateinit var dataSource: EnableSoftwareTokenVerificationView.DataSource
    override lateinit var delegate: EnableSoftwareTokenVerificationView.Delegate

    private lateinit var binding: ViewEnableSoftwareTokenBinding

    override fun onCreate() {
        super.onCreate()
        binding = ViewEnableSoftwareTokenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.secretCodeContainer.setOnClickListener {
            // The secret is null until the backend answers, so a tap before then does nothing.
            dataSource.secretCode()?.let { copyToClipboardAndShowToast(getString(R.string.setup_authenticator_app), it) }
        }
        binding.step3Container.setOnClickListener { delegate.onContinueButtonClicked() }
        // First draw, usually before the secret has arrived: the text is empty and step 3 is
        // hidden.
        updateUI(false)
    }

    override fun updateUI(animated: Boolean) {
        binding.secretCode.text = dataSource.secretCode()
        // Continue appears only once there is a secret. This matches the controller's own null
        // guard in onContinueButtonClicked.
        binding.step3Container.isVisible = dataSource.secretCode() != null
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun navigateBack() = finish(PopActivityTransition)

    /**
     * The handler receives the new screen's controller, which the caller casts and configures
     * before that screen uses it.
     */
    override fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            activityClass = ConfirmTwoStepsVerificationViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = PushActivityTransition,
        )
    }
}
