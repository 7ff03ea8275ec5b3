/*
 * Drives the giving settings screen by answering the view's data queries from GivingRepository and
 * the Church, and by turning the view's button taps into navigation. The init block registers this
 * controller as the view's data source and delegate, and it registers itself as the delegate of
 * the PIN and bank pages it opens, so their results come back here. Changing an existing PIN takes
 * two steps: an AUTHORIZE page is opened first, and only onAuthorized opens the CHANGE_PIN page.
 * After a bank is picked, or when the screen resumes, the view is told to reload, and it then
 * reads the repository again.
 */
package app.quanonex.church.settings.payment

import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankController
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Church
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinConfirmationMode
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

class GivingSettingsController(
    private val view: GivingSettingsView,
    private val givingRepository: GivingRepository,
    private val church: Church,
    sessionRepository: SessionRepository
) :
    DonkeyController(view, sessionRepository),
    GivingSettingsView.DataSource,
    GivingSettingsView.Delegate,
    SelectBankController.Delegate,
    PinController.Delegate {

    /**
     * The view keeps dataSource and delegate as lateinit, and GivingSettingsViewImpl reads
     * dataSource in onCreate, so both must be assigned here before the view uses them.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // -----------------------------------------------------------------------------------------
    // region Initial
    // -----------------------------------------------------------------------------------------

    private fun createOrChangePinButtonClicked() {
        // With a PIN already set, the user must authorize first (for example hasPin true leads to
        // AUTHORIZE, then onAuthorized leads to CHANGE_PIN). Without one, CREATE_PIN opens
        // directly.
        navigateToPinPage(if (getHasPin()) PinMode.AUTHORIZE else PinMode.CREATE_PIN)
    }

    /**
     * Reads the repository on every call rather than caching, so each refresh shows the current
     * PIN state.
     */
    private fun getHasPin(): Boolean = givingRepository.hasPin

    private fun getSelectedBank(): Bank? =
        givingRepository.selectedBank

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Navigation
    // -----------------------------------------------------------------------------------------

    private fun navigateToPinPage(pinMode: PinMode) {
        // The handler receives the new page's controller before that page is used. It is cast to
        // PinController and takes this controller as its delegate, so onAuthorized is delivered
        // back here.
        view.navigateToPinPage { controller ->
            (controller as PinController).apply {
                delegate = this@GivingSettingsController
                // PinFlow is built positionally: the payment page, the requested mode, the
                // settings description type, CLOSE confirmation and false.
                pinFlow = PinFlow(
                    Page.PAYMENT,
                    pinMode,
                    PinDescriptionType.CREATE_SETTINGS,
                    PinConfirmationMode.CLOSE,
                    false
                )
            }
        }
    }

    private fun navigateToSelectBankPage() {
        // Registering as the delegate routes onBankSelected from the bank page back to this
        // controller.
        view.navigateToSelectBankPage { controller ->
            (controller as SelectBankController).delegate = this@GivingSettingsController
        }
    }

    // -----------------------------------------------------------------------------------------
    // endregion
    // region DataSource
    // -----------------------------------------------------------------------------------------

    override fun appType(): AppType = church.appType

    /**
     * Backs the view's PIN item title, which switches between change and choose.
     */
    override fun hasPin(): Boolean = getHasPin()

    /**
     * Null when no bank is selected in the repository.
     */
    override fun selectedBank(): Bank? = getSelectedBank()

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Delegate: GivingSettingsDelegate
    // -----------------------------------------------------------------------------------------

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onCreateOrChangePinButtonClicked() {
        createOrChangePinButtonClicked()
    }

    override fun onHistoryButtonClicked() {
        // The history page is pushed, and TransitionType.PUSH is passed both inside its parameters
        // and as the navigation transition.
        view.navigateToGivingHistoryPage(GivingHistoryParameters(TransitionType.PUSH), TransitionType.PUSH)
    }

    override fun onSelectBankButtonClicked() {
        navigateToSelectBankPage()
    }

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Delegate: PinDelegate
    // -----------------------------------------------------------------------------------------

    override fun onAuthorized() {
        // Reached only after an existing PIN was authorized in the AUTHORIZE flow. A second PIN
        // page then opens to set the new PIN.
        navigateToPinPage(PinMode.CHANGE_PIN)
    }

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Delegate: SelectBankDelegate
    // -----------------------------------------------------------------------------------------

    override fun onBankSelected(bank: Bank) {
        // The bank argument is not stored here. The view re-reads givingRepository.selectedBank
        // for the name it shows.
        view.notifyDataChanged()
    }

    // -----------------------------------------------------------------------------------------
    // endregion
    // region Lifecycle
    // -----------------------------------------------------------------------------------------

    override fun onViewResume() {
        super.onViewResume()
        // Refreshing on resume lets the screen show a PIN that was just created or changed once
        // the PIN page closes.
        view.notifyDataChanged()
    }

    // -----------------------------------------------------------------------------------------
    // endregion
}
