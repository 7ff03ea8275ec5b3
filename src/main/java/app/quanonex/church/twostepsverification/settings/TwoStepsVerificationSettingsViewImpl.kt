/*
 * Implements the settings screen as an activity. Clicks go to the delegate. The delegate drives
 * navigation and confirmations back through this class, and updateUI redraws every view from
 * dataSource. No state is cached here: each private property re-queries dataSource on every read,
 * so a redraw always reflects the data source's current answers. confirmAction suspends its caller
 * until the user answers the confirmation sheet.
 */
package app.quanonex.church.twostepsverification.settings

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewTwoStepsVerificationSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.twostepsverification.ConfirmActionSheet
import app.quanonex.church.twostepsverification.ConfirmActionViewModel
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationActivity
import kotlin.coroutines.suspendCoroutine

class TwoStepsVerificationSettingsViewImpl
    : DonkeyBaseActivity(), TwoStepsVerificationSettingsView {

    // Subviews
    private lateinit var binding: ViewTwoStepsVerificationSettingsBinding
    // Built on the first confirmation request and then reused for each later one. Each request
    // refills it through updateWith before showing it.
    private val confirmActionSheet by lazy { ConfirmActionSheet(this, false) }

    // Both lateinit properties must be assigned before onCreate runs. updateUI(false) reads
    // dataSource there, and the click listeners call delegate, so an unassigned property throws
    // UninitializedPropertyAccessException.
    override lateinit var dataSource: TwoStepsVerificationSettingsView.DataSource
    override lateinit var delegate: TwoStepsVerificationSettingsView.Delegate

    // Model
    private val phoneNumber: String?
        get() = this.dataSource.phoneNumber()

    // UI Events
    private fun onSoftwareTokenContainerClick(view: View) = run {
        delegate.onEnableSoftwareTokenButtonClicked()
    }

    private fun onSoftwareTokenDeleteClick(view: View) = run {
        delegate.onDisableSoftwareTokenButtonClicked()
    }

    private fun onDeleteSMSClick(view: View) = run {
        delegate.onDisableSMSButtonClicked()
    }

    // Sheets
    private suspend fun showConfirmActionDialog(viewModel: ConfirmActionViewModel) : Boolean {
        // Suspends the caller until the sheet resumes the continuation, which yields the returned
        // Boolean. Showing is moved to the UI thread so the call also works from a background
        // coroutine. If the continuation is never resumed, the caller stays suspended.
        return suspendCoroutine { continuation ->
            onUiThread {
                // Filled before showing so the sheet displays this request's content rather than
                // the previous one.
                confirmActionSheet.updateWith(viewModel)
                confirmActionSheet.showAndWaitForConfirmation(continuation)
            }
        }
    }

    override suspend fun confirmAction(viewModel: ConfirmActionViewModel) : Boolean {
        return showConfirmActionDialog(viewModel)
    }

    // Navigation
    override fun navigateToEnableSoftwareTokenPage() {
        this.startActivity(EnableSoftwareTokenVerificationActivity::class, transition = PushActivityTransition)
    }

    // State
    private val isLoading: Boolean
        get() = this.dataSource.isLoading()

    private val isSMSEnabled: Boolean
        get() = this.dataSource.isSMSMethodEnabled()

    private val isSoftwareTokenEnabled: Boolean
        get() = this.dataSource.isSoftwareTokenMethodEnabled()

    // App Lifecycle
    override fun navigateBack() {
        this.finish(transition = PopActivityTransition)
    }

    // Does not finish the activity itself. The delegate decides, typically by calling
    // navigateBack.
    override fun onBackButtonClicked() {
        this.delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        // Inflated before setContentView and before any binding field is touched below.
        binding = ViewTwoStepsVerificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.two_steps_verification))

        binding.softwareTokenContainerView.setOnClickListener(this::onSoftwareTokenContainerClick)
        binding.softwareTokenDeleteButton.setOnClickListener(this::onSoftwareTokenDeleteClick)
        binding.deleteSMSButton.setOnClickListener(this::onDeleteSMSClick)

        // The first render is not animated. Later calls can pass true to animate state changes.
        this.updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        when (item.itemId) {
            // The toolbar's back arrow, set by initialiseToolbar, is routed to the same delegate
            // call as the back button.
            android.R.id.home -> this.delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    // Recomputes every view from dataSource on each call. For example, with the token off, SMS on
    // and loading false, the title reads enabled, the token row shows inactive in grey with its
    // arrow, the delete button is hidden, and the SMS row is visible.
    override fun updateUI(animated: Boolean) {
        // Start animation
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }

        // Two steps verification status title (e.g. disabled / enabled)
        val twoStepsVerificationTitle = if (this.isSoftwareTokenEnabled || this.isSMSEnabled) {
            getString(R.string.two_steps_verification_enabled)
        } else {
            getString(R.string.two_steps_verification_disabled)
        }
        binding.twoStepsVerificationSettingsTitleTextView.text = twoStepsVerificationTitle

        // Software token method status
        binding.softwareTokenContainerView.isClickable = !this.isSoftwareTokenEnabled

        val status = if (this.isSoftwareTokenEnabled) getString(R.string.active) else getString(R.string.inactive)
        binding.softwareTokenStatusTextView.text = status
        val textColor = if (this.isSoftwareTokenEnabled) color(R.color.green) else color(R.color.grey_1)
        binding.softwareTokenStatusTextView.setTextColor(textColor)
        binding.softwareTokenArrowImageView.visibility = if (!this.isSoftwareTokenEnabled) View.VISIBLE else View.GONE

        binding.softwareTokenDeleteButton.visibility = if (this.isSoftwareTokenEnabled) View.VISIBLE else View.GONE

        // Phone number method status
        binding.smsMethodContainer.visibility = if (this.isSMSEnabled) View.VISIBLE else View.GONE
        // Set even while the SMS row is hidden, so the text is current when it reappears.
        binding.phoneNumberTextView.text = this.phoneNumber

        // Blocking UI
        binding.blockingActivityIndicator.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
