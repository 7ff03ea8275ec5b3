/*
 * Shows the outcome of setting or changing a PIN, with a title and one button whose texts come
 * from the data source. A tap on the button goes to the delegate. navigateTo maps a Page to an
 * activity class and launches it with pop-style flags and transition. Pages without a mapping,
 * including MAIN, launch nothing here.
 */
package app.quanonex.church.main.giving.pin.confirmation

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewPinConfirmationBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.model.Page
import app.quanonex.church.settings.payment.GivingSettingsViewImpl

class PinConfirmationViewImpl : DonkeyBaseActivity(), PinConfirmationView {

    private lateinit var binding: ViewPinConfirmationBinding

    // region PinConfirmationView

    override fun navigateTo(page: Page, useModalPopTransition: Boolean) {
        // Any page not listed, MAIN among them, gives null, and nothing is started.
        val destinationActivity = when (page) {
            Page.PAYMENT -> GivingSettingsViewImpl::class
            Page.CREATE_OR_EDIT_CHARITY -> CreateOrEditCharityViewImpl::class
            Page.FUNDRAISER_NAME -> FundraiserNameViewImpl::class
            Page.MONEY_TRANSFER -> MoneyTransferViewImpl::class
            else -> null
        }

        // The modal pop is used for modal flows and the plain pop otherwise, whichever page is
        // chosen.
        val transition: BasicActivityTransition = if (useModalPopTransition) ModalPopActivityTransition else PopActivityTransition

        val flags = if (page == Page.MAIN) {
            FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        } else {
            // If the destination is already in the back stack, CLEAR_TOP removes every activity
            // above it, including this screen. SINGLE_TOP then reuses that instance instead of
            // creating a new one.
            FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP
        }

        // Launch destination view
        if (destinationActivity != null) {
            startActivity(destinationActivity, flags, transition)
        }
    }

    override lateinit var delegate: PinConfirmationView.Delegate

    override lateinit var dataSource: PinConfirmationView.DataSource

    // endregion

    // Data source
    private val closeAfterConfirmation: Boolean get() = dataSource.closeAfterConfirmation()

    /**
     * These are read only in onCreate, so dataSource must be assigned before that.
     */
    private val isPinChanged: Boolean get() = dataSource.isPinChanged()

    // region DonkeyBaseActivity

    override fun onBackButtonClicked() {
        // With PinConfirmationController as the delegate, this does nothing.
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        // region Binding
        binding = ViewPinConfirmationBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // endregion

        // region Initialise UI
        binding.pinConfirmationTitleTextView.text = getString(if (isPinChanged) R.string.pin_changed else R.string.pin_set)
        // This only changes the label. The action stays onContinueButtonClicked either way.
        binding.pinConfirmationConfirmationButton.text = getString(if (closeAfterConfirmation) R.string.close else R.string.proceed)
        binding.pinConfirmationConfirmationButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }
        // endregion
    }

    /**
     * All content is fixed in onCreate, so there is nothing to refresh.
     */
    override fun updateUI(animated: Boolean) {}

    // endregion

}
