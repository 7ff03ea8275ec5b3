/*
 * Renders the giving settings screen as an activity. In onCreate it inflates the layout binding,
 * titles the toolbar from the app type, wires the history, bank and PIN items to delegate
 * callbacks, and draws the current state without animation. updateUI reads the bank name and PIN
 * flag from dataSource on every call, so each redraw reflects whatever the controller reports at
 * that moment. Navigation opens the PIN or bank activity with a push transition and passes the
 * controller's preparation handler along, while going back finishes the activity with a pop
 * transition.
 */
package app.quanonex.church.settings.payment

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewGivingSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankViewImpl
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.model.Bank
import app.quanonex.church.model.givingName

class GivingSettingsViewImpl : DonkeyBaseActivity(), GivingSettingsView {

    private lateinit var binding: ViewGivingSettingsBinding

    // -----------------------------------------------------------------------------------------
    // region Lifecycle
    // -----------------------------------------------------------------------------------------

    override fun onCreate() {
        super.onCreate()

        // The binding is lateinit and is used by updateUI, so it must be set before the first
        // updateUI call at the end of onCreate.
        binding = ViewGivingSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title comes from dataSource.appType(), so dataSource must already be assigned when
        // onCreate runs.
        initialiseToolbar(
            R.drawable.ic_arrow_back,
            dataSource.appType().givingName(this)
        )
        // Each click listener is a method reference that ignores the clicked View and only
        // forwards to the delegate.
        binding.givingSettingsHistoryItem.setOnClickListener(this::onHistoryClicked)
        binding.givingSettingsSelectYourBankItem.setOnClickListener(this::onSelectBankClicked)
        binding.givingSettingsCreateOrChangePinItem.setOnClickListener(this::onCreatePinClicked)

        // The initial draw is not animated, so the first values appear without a transition.
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow goes through the delegate, whose navigateBack finishes the
            // activity. The super result is still returned.
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the bank item's accessory text to the selected bank's name, which is null when no bank
     * is chosen, and sets the PIN item's title to change or choose depending on hasPin.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            // When animated is true, a delayed transition runs first, so the text changes below
            // are animated.
            beginDelayedTransition(ParallelAutoTransition())
        }

        // Select bank
        binding.givingSettingsSelectYourBankItem.accessoryText = getSelectedBank()?.name

        // Change/create PIN
        binding.givingSettingsCreateOrChangePinItem.title = getString(if (getHasPin()) R.string.pin_change else R.string.pin_choose)
    }

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Initial
    // -----------------------------------------------------------------------------------------

    private fun getHasPin(): Boolean = dataSource.hasPin()

    /**
     * Forwards to the data source on each call and does not cache the value.
     */
    private fun getSelectedBank(): Bank? = dataSource.selectedBank()

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Navigation
    // -----------------------------------------------------------------------------------------

    override fun navigateBack() {
        // Closes this screen with the pop transition, which is the reverse of the push used when
        // opening pages.
        finish(PopActivityTransition)
    }

    override fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit) {
        // The handler is passed to startActivity along with the target class, so the caller can
        // configure the PIN page's controller.
        startActivity(PinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToSelectBankPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            SelectBankViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    // -----------------------------------------------------------------------------------------
    // endregion
    // region DataSource / Delegate
    // -----------------------------------------------------------------------------------------

    override lateinit var dataSource: GivingSettingsView.DataSource

    /**
     * Assigned from outside by the controller's init block and required by every event handler
     * below.
     */
    override lateinit var delegate: GivingSettingsView.Delegate

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Event Handlers
    // -----------------------------------------------------------------------------------------

    override fun onBackButtonClicked() {
        // Uses the same path as the toolbar home item, so both back actions end in the delegate's
        // navigateBack.
        delegate.onBackButtonClicked()
    }

    /**
     * The View parameter exists only so the method fits View.OnClickListener as a method
     * reference.
     */
    private fun onCreatePinClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onCreateOrChangePinButtonClicked()
    }

    private fun onHistoryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onHistoryButtonClicked()
    }

    private fun onSelectBankClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onSelectBankButtonClicked()
    }

    // -----------------------------------------------------------------------------------------
    // endregion
}
