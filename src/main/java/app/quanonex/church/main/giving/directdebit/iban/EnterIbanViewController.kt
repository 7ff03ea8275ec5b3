/*
 * Drives the direct-debit IBAN step. The controller is both the view's data source and its
 * delegate, keeps the typed IBAN and reorders repository banks. When a fundraiser and amount are
 * present, it loads banks in the background. On continue, it hands the fundraiser, amount and IBAN
 * to the money transfer controller.
 */
package app.quanonex.church.main.giving.directdebit.iban

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isValidIban
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferController
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.code
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class EnterIbanViewController(
    private val view: EnterIbanView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), EnterIbanView.DataSource, EnterIbanView.Delegate {

    // The banks with one of these codes are moved to the end of the list
    private val banks: List<Bank>
        get() {
            val banks = givingRepository.banks
            val preferredBankCodes = listOf("ABNA", "INGB", "RABO")
            val preferredBanks = banks.filter { it.code in preferredBankCodes }
            // Example: repository order [RABO, X, ABNA, Y] becomes [X, Y, RABO, ABNA], and
            // preferred banks keep their relative order.
            return banks.minus(preferredBanks.toSet()).plus(preferredBanks)
        }

    private val canContinue: Boolean
        get() = iban.isValidIban

    var fundraiser: Fundraiser? = null

    var amount: Double? = null

    private var iban = ""

    private fun loadBanks() {
        // A failed load ends the coroutine without refreshing the view, and a failure while
        // notifying is swallowed.
        launchWithSupervisorScope(Dispatchers.IO) {

            try {
                givingRepository.loadBanks()
            } catch (ex: Exception) {
                return@launchWithSupervisorScope
            }

            try {
                view.notifyDataChanged()
            } catch (ex: Exception) {
            }

        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // Keys must match those written in onViewSave, and the IBAN is not among them.
        fundraiser = savedState.get<Fundraiser>("fundraiser")
        amount = savedState.get<Double>("amount")
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.put("fundraiser", fundraiser)
        state.put("amount", amount)
    }

    private fun navigateToMoneyTransferPage() {

        // Without an amount, the continue click does nothing.
        val amount = amount ?: return

        view.navigateToMoneyTransferPage {
            // The handler receives the next screen's controller, and the cast throws if it is not
            // a MoneyTransferController.
            val controller = it as MoneyTransferController
            controller.mustAuthorize = true
            controller.fundraiser = fundraiser
            controller.amount = amount
            controller.iban = iban
        }
    }

    override fun banks(): List<Bank> {
        return banks
    }

    override fun canContinue(): Boolean {
        return canContinue
    }

    override fun fundraiser(): Fundraiser? {
        return fundraiser
    }

    override fun iban(): String {
        return iban
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        navigateToMoneyTransferPage()
    }

    override fun onIbanChanged(value: String) {
        iban = value
        view.notifyDataChanged()
        // Only invalid input of exactly 18 characters raises the error. Invalid input of any other
        // length, e.g. 17 characters, just leaves canContinue false.
        if (value.length == 18 && !value.isValidIban) {
            view.notifyErrorOccurred(ErrorMessageType.INVALID_IBAN)
        }
    }

    /**
     * The activity declares dataSource and delegate as lateinit, so they must be assigned here
     * before it reads them.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // A missing fundraiser or amount closes the screen and skips the bank load.
        if (fundraiser == null || amount == null) return view.navigateBack()

        loadBanks()

    }

}
