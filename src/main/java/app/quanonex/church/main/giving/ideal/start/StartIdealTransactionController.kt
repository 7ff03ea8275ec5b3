/*
 * Drives a screen where the user enters an amount and starts an iDEAL payment. The payment is a
 * donation when a fundraiser is set and a balance top-up otherwise. The controller registers
 * itself as the view's data source and delegate and keeps the entered amount and a loading flag.
 * It reads the selected bank and the transaction costs from the giving repository on each query.
 * Continue either opens bank selection, with this controller as that page's delegate, or runs the
 * repository call on an IO coroutine and opens the returned URL, while the loading flag blocks
 * repeat starts and back navigation.
 */
package app.quanonex.church.main.giving.ideal.start

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankController
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankView
import app.quanonex.church.main.giving.information.GivingInformationController
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.model.AmountInputValidator
import app.quanonex.church.model.Bank
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers

class StartIdealTransactionController(
    private val view: StartIdealTransactionView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), StartIdealTransactionView.DataSource,
    StartIdealTransactionView.Delegate, SelectBankController.Delegate {

    /**
     * Null until the user enters an amount; while it is null, onStartTransactionSelected returns
     * without calling the repository.
     */
    private var amount: Double? = null

    /**
     * Chooses the repository call, the information page type and the error message type. It
     * survives view save and restore under the "fundraiser" key.
     */
    var fundraiser: Fundraiser? = null

    private var isLoading: Boolean = false

    private val amountInputValidator = AmountInputValidator()
    
    /**
     * A null amount counts as zero, so continuing needs a strictly positive amount: 0.0 gives
     * false and 0.01 gives true.
     */
    private val canContinue: Boolean
        get() = (amount ?: 0.0) > 0.0
    
    /**
     * Read from the repository on each access rather than stored here, so a bank picked on the
     * select-bank page shows up after a refresh.
     */
    private val selectedBank: Bank?
        get() = givingRepository.selectedBank
    
    private val transactionCosts: Double
        get() = givingRepository.transactionCosts

    init {
        // Must be set before the view asks for data or reports actions, since both route back into
        // this controller.
        view.dataSource = this
        view.delegate = this
    }

    private fun startTransactionIfPossible() {
        // Keeps a second tap from starting a second transaction while one is running.
        if (this.isLoading) {
            return
        }

        setLoading(true)

        // On success, loading stays true until onViewResume clears it. On an exception, the error
        // is reported and loading is cleared so the user can try again.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                onStartTransactionSelected()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
                setLoading(false)
            }
        }
    }

    override suspend fun onStartTransactionSelected() {
        // With no amount this returns silently, and loading stays set until the view resumes.
        val amount: Double = this.amount ?: return

        val fundraiser = this.fundraiser
        val url = if (fundraiser != null) {
            givingRepository.donateToFundraiserWithIdeal(fundraiser, amount)
        } else {
            givingRepository.updateBalance(amount)
        }

        view.openUrl(url)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        this.fundraiser = savedState["fundraiser"]
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        state.put("fundraiser", this.fundraiser)
    }
    
    // View methods

    private fun amountChanged(amount: Double) {
        this.amount = amount
        view.notifyDataChanged()
    }

    private fun continueButtonClicked() {
        if (this.selectedBank == null) {
            // Without a bank, the user picks one first; the CONTINUE_WITH_TRANSACTION flow is
            // handed to that page.
            this.navigateToSelectBankPage(SelectBankView.BankSelectedFlow.CONTINUE_WITH_TRANSACTION)
        } else {
            this.startTransactionIfPossible()
        }
    }

    private fun navigateBackIfPossible() {
        // Back is ignored while a transaction is being started.
        if (this.isLoading) {
            return
        }

        view.navigateBack()
    }

    private fun navigateToIdealTransactionInfoPage() = view.navigateToGivingInformationPage { controller ->
        controller as GivingInformationController
        controller.givingInformationType = if (this.fundraiser != null) {
            GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_IDEAL
        } else {
            GivingInformationView.GivingInformationType.UPDATE_BALANCE
        }
        controller.fundraiser = this.fundraiser
    }

    private fun navigateToSelectBankPage(bankSelectedFlow: SelectBankView.BankSelectedFlow) = view.navigateToSelectBankPage { controller ->
        controller as SelectBankController
        // Registers this controller so that its onBankSelected refreshes this view.
        controller.delegate = this
        controller.bankSelectedFlow = bankSelectedFlow
    }

    private fun setLoading(loading: Boolean) {
        this.isLoading = loading
        view.notifyDataChanged()
    }

    /**
     * If the validator throws, the user gets a maximum-amount error, the donation variant when a
     * fundraiser is set and the credit variant otherwise. The validator's currentAmountInput is
     * then returned in place of the rejected text.
     */
    private fun validateAmount(amountInput: String): String {
        return try {
            amountInputValidator.validate(amountInput)
        } catch (exception: Exception) {
            if (this.fundraiser != null) {
                view.notifyErrorOccurred(ErrorMessageType.MAXIMUM_DONATION_AMOUNT_EXCEEDED)
            } else {
                view.notifyErrorOccurred(ErrorMessageType.MAXIMUM_CREDIT_AMOUNT_EXCEEDED)
            }
            amountInputValidator.currentAmountInput
        }
    }

    // StartIdealTransactionView.DataSource implementation

    override fun amountAsString(): String = this.amount?.formatWithDigits(2, false) ?: ""

    override fun decimalFormat(): DecimalFormat = this.amountInputValidator.decimalFormat

    override fun decimalSeparator(): Char = this.amountInputValidator.decimalSeparator

    override fun canContinue(): Boolean = canContinue

    override fun fundraiser(): Fundraiser? = fundraiser

    override fun isLoading(): Boolean = isLoading

    override fun selectedBank(): Bank? = selectedBank

    override fun transactionCosts(): Double = transactionCosts

    override fun onAmountChanged(amount: Double) = amountChanged(amount)

    override fun onBackButtonClicked() = navigateBackIfPossible()

    /**
     * The bank is not stored here because selectedBank reads the repository, so a refresh is
     * enough.
     */
    override fun onBankSelected(bank: Bank) {
        view.notifyDataChanged()
    }

    override fun onContinueButtonClicked() = continueButtonClicked()

    override fun onInformationButtonClicked() = navigateToIdealTransactionInfoPage()

    override fun onSelectBankButtonClicked() = navigateToSelectBankPage(SelectBankView.BankSelectedFlow.GO_BACK)

    override fun onViewResume() {
        super.onViewResume()
        
        // Clears loading when the screen comes back, for example after the payment URL was opened,
        // which re-enables continue and back.
        setLoading(false)
    }

    override fun validateAmountInput(amountInput: String): String = validateAmount(amountInput)
}
