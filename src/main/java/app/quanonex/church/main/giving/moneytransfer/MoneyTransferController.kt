/*
 * Runs a money-transfer screen: it picks one flow from its inputs (a fundraiser with an IBAN, a
 * fundraiser id, a transaction id, or pending charity donations) and then does that flow's work in
 * background coroutines. onViewCreate fixes the flow and amount and loads the transaction status
 * when a transaction id exists, and onViewResume starts a charity or direct-debit donation. The
 * view reads everything back through the DataSource getters. isLoading, error and paymentStatus
 * are shared by the coroutines, and their setters or the loading flag push changes to the view.
 * onViewSave and onViewRestore carry the state across recreation, and the next-step button then
 * closes, asks for a PIN or retries.
 */
package app.quanonex.church.main.giving.moneytransfer

import app.quanonex.church.authorizewithpin.AuthorizeWithPinController
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.Page
import app.quanonex.church.model.PaymentStatus
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.Transaction
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

import com.squareup.moshi.Types

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import java.util.concurrent.atomic.AtomicBoolean

class MoneyTransferController(
    private val view: MoneyTransferView,
    private val givingRepository: GivingRepository,
    private val deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository
) :
    AuthorizeWithPinController(view, givingRepository, sessionRepository),
    MoneyTransferView.DataSource,
    MoneyTransferView.Delegate {

    var amount: Double = 0.0
    /**
     * A non-null value notifies the view at once; setting null notifies nothing. nextStep reads
     * this value to decide on TRY_AGAIN.
     */
    private var error: Exception? = null
        set(value) {
            field = value
            if (value != null) view.notifyErrorOccurred(null, value)
        }
    var fundraiser: Fundraiser? = null
    var iban: String? = null
    override var mustAuthorize: Boolean = false
    private var newBalance: Double? = null
    private var paymentStatus: PaymentStatus? = null
    private var transaction: Transaction? = null
    private var moneyTransferFlow: MoneyTransferView.MoneyTransferFlow = MoneyTransferView.MoneyTransferFlow.UNKNOWN
    /**
     * compareAndSet(false, true) lets only one donation coroutine through at a time. It is reset
     * in finally, so a failed call still allows a retry.
     */
    private val isDonating = AtomicBoolean(false)
    /**
     * Starts true, so the view shows loading before any work finishes. Every assignment calls
     * view.notifyDataChanged, even if the value is unchanged, and performNextStep ignores clicks
     * while it is true.
     */
    override var isLoading: Boolean = true
        private set(value) {
            field = value
            view.notifyDataChanged()
        }
    /**
     * A copy taken at construction. The donate methods check the repository's list again before
     * sending, so the two can differ once the repository list is cleared.
     */
    private var charityDonations: List<CharityDonation> = givingRepository.charityDonations
    /**
     * Computed once from the list taken at construction: donations of 5.0 and 2.5 give 7.5.
     * onViewRestore replaces charityDonations but not this sum.
     */
    private val charityDonationsAmount: Double = charityDonations.sumOf { it.amount }
    /**
     * Both ids are seeded from the view, and onViewRestore overwrites them.
     */
    private var transactionId: String? = view.transactionId
    private var fundraiserId: String? = view.fundraiserId

    /**
     * Order matters: a paid balance top-up while no PIN exists gives PROTECT_BALANCE even when an
     * error is set. Any other error gives TRY_AGAIN, and everything else gives CLOSE. For example,
     * UPDATE_BALANCE with PAID and no PIN leads to PROTECT_BALANCE.
     */
    private val nextStep: MoneyTransferView.MoneyTransferNextStep
        get() = when {
            moneyTransferFlow.isUpdateBalance && paymentStatus == PaymentStatus.PAID && !givingRepository.hasPin -> MoneyTransferView.MoneyTransferNextStep.PROTECT_BALANCE
            error != null -> MoneyTransferView.MoneyTransferNextStep.TRY_AGAIN
            else -> MoneyTransferView.MoneyTransferNextStep.CLOSE
        }

    /**
     * Registered in init, so the view can query this controller before any lifecycle callback.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // The fundraiser's id is preferred over fundraiserId, and both may be null.
        deepLinkRepository.deepLink = Give(fundraiser?._id ?: fundraiserId)
        // The flow is only chosen while still UNKNOWN, so a flow already set, for example from
        // saved state, is kept.
        if (moneyTransferFlow == MoneyTransferView.MoneyTransferFlow.UNKNOWN) {
            // The first match wins. A fundraiser with an IBAN beats a bare fundraiserId, and a
            // transactionId with pending donations beats donations alone; with none of these, the
            // flow is UPDATE_BALANCE.
            moneyTransferFlow = when {
                fundraiser != null && iban != null -> MoneyTransferView.MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT
                fundraiserId != null -> MoneyTransferView.MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_IDEAL
                transactionId != null && charityDonations.isNotEmpty() -> MoneyTransferView.MoneyTransferFlow.UPDATE_BALANCE_AND_DONATE_TO_CHARITIES
                charityDonations.isNotEmpty() -> MoneyTransferView.MoneyTransferFlow.DONATE_TO_CHARITIES
                else -> MoneyTransferView.MoneyTransferFlow.UPDATE_BALANCE
            }
        }
        // Charity flows with donations replace the amount with their sum; every other case keeps
        // the current amount.
        amount = if (moneyTransferFlow.isDonateToCharities && charityDonations.isNotEmpty()) charityDonationsAmount else amount
        // Does nothing when there is no transactionId.
        loadTransactionStatusIfPossible()
    }

    override fun onViewResume() {
        super.onViewResume()

        // Payment already completed: only stop loading.
        if (paymentStatus == PaymentStatus.PAID) {
            isLoading = false
            return
        }

        // Do nothing if user cannot access this page.
        if (!hasAccess) return

        // Only these two flows start work on resume. The other flows depend on
        // loadTransactionStatusIfPossible, which onViewCreate starts.
        when {
            moneyTransferFlow.isDonateToCharities -> donateToCharitiesIfPossible()
            moneyTransferFlow.isDonateToFundraiserWithDirectDebit -> donateToFundraiserWithDirectDebitIfPossible()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // Each missing key falls back to a default: false, UNKNOWN, 0.0, or null for the nullable
        // fields.
        mustAuthorize = savedState.get<Boolean>("mustAuthorize") ?: false
        moneyTransferFlow = savedState.get<MoneyTransferView.MoneyTransferFlow>("moneyTransferFlow") ?: MoneyTransferView.MoneyTransferFlow.UNKNOWN
        // Charity donations are stored as JSON; unreadable data falls back to an empty list.
        charityDonations = savedState.get<String>("charityDonations")?.let { json ->
            try {
                val type = Types.newParameterizedType(List::class.java, CharityDonation::class.java)
                moshi.adapter<List<CharityDonation>>(type).fromJson(json)
            } catch (exception: Exception) {
                null
            }
        } ?: emptyList()
        fundraiser = savedState.get<Fundraiser>("fundraiser")
        fundraiserId = savedState.get<String>("fundraiserId")
        transactionId = savedState.get<String>("transactionId")
        amount = savedState.get<Double>("amount") ?: 0.0
        iban = savedState.get<String>("iban")
        transaction = savedState.get<Transaction>("transaction")
        paymentStatus = savedState.get<PaymentStatus>("paymentStatus")
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.put("mustAuthorize", mustAuthorize)
        state.put("moneyTransferFlow", moneyTransferFlow)
        state.put("charityDonations", charityDonations)
        state.put("fundraiser", fundraiser)
        state.put("fundraiserId", fundraiserId)
        state.put("transactionId", transactionId)
        state.put("amount", amount)
        state.put("iban", iban)
        state.put("transaction", transaction)
        state.put("paymentStatus", paymentStatus)
    }

    override fun onAuthorizationFailed() {
        // Drops the pending donations from the repository before the base class handles the
        // failure. This controller's own list is left as it is.
        givingRepository.charityDonations = emptyList()
        super.onAuthorizationFailed()
    }

    override fun onNextStepButtonClicked() {
        performNextStep()
    }

    override fun onPinCreateOrChangeCanceled() {
        // Clears the repository's pending donations in the same way when PIN creation or change is
        // canceled.
        givingRepository.charityDonations = emptyList()
        super.onPinCreateOrChangeCanceled()
    }

    override fun onBackButtonClicked() {
        navigateToMainPage()
    }

    override fun amount(): Double {
        return amount
    }

    override fun charityDonations(): List<CharityDonation> {
        return charityDonations
    }

    override fun error(): Exception? {
        return error
    }

    override fun fundraiser(): Fundraiser? {
        return fundraiser
    }

    override fun moneyTransferFlow(): MoneyTransferView.MoneyTransferFlow {
        return moneyTransferFlow
    }

    override fun newBalance(): Double? {
        return newBalance
    }

    override fun nextStep(): MoneyTransferView.MoneyTransferNextStep {
        return nextStep
    }

    override fun paymentStatus(): PaymentStatus? {
        return paymentStatus
    }

    override val page: Page get() {
        // Bank callback flows report MAIN as their page.
        return if (moneyTransferFlow.isCallbackFromBank) Page.MAIN else Page.MONEY_TRANSFER
    }

    override val pinDescriptionType: PinDescriptionType get() {
        // A direct-debit donation asks for a PIN described as RECURRING; every other flow uses
        // PROTECT_BALANCE.
        return if (moneyTransferFlow.isDonateToFundraiserWithDirectDebit) PinDescriptionType.RECURRING else PinDescriptionType.PROTECT_BALANCE
    }

    /**
     * Donates only when the payment is PAID, the flow is update-and-donate, and the repository
     * still holds donations. It sends this controller's copy of the list.
     */
    private suspend fun donateToCharitiesAfterIdealTransactionIfNeeded() {
        when {
            paymentStatus != PaymentStatus.PAID -> Unit
            !moneyTransferFlow.isUpdateBalanceAndDonateToCharities -> Unit
            givingRepository.charityDonations.isEmpty() -> Unit
            else -> givingRepository.donateToCharities(charityDonations)
        }
    }

    private fun donateToCharitiesIfPossible() {
        // Runs on Dispatchers.Default, so the isLoading and error setters notify the view from a
        // background thread.
        launchWithSupervisorScope(Dispatchers.Default) {
            if (givingRepository.charityDonations.isEmpty()) return@launchWithSupervisorScope
            // A second call made while a donation is running returns here without touching
            // isLoading.
            if (!isDonating.compareAndSet(false, true)) return@launchWithSupervisorScope

            isLoading = true
            try {
                givingRepository.donateToCharities(charityDonations)
                paymentStatus = PaymentStatus.PAID
                error = null
            } catch (error: Exception) {
                // The catch parameter shadows the property, hence the qualified name.
                this@MoneyTransferController.error = error
            } finally {
                isDonating.set(false)
            }
            // Reached after both success and a caught failure.
            isLoading = false
        }
    }

    private fun donateToFundraiserWithDirectDebitIfPossible() {
        launchWithSupervisorScope(Dispatchers.Default) {
            // Needs both a fundraiser and an IBAN; otherwise nothing happens and isLoading keeps
            // its value.
            fundraiser?.let { fundraiser ->
                iban?.let { iban ->
                    if (!isDonating.compareAndSet(false, true)) return@launchWithSupervisorScope
                    isLoading = true
                    try {
                        givingRepository.donateToFundraiserWithDirectDebit(fundraiser, amount, iban)
                        paymentStatus = PaymentStatus.PAID
                        error = null
                    } catch (error: Exception) {
                        error.printStackTrace()
                        this@MoneyTransferController.error = error
                    } finally {
                        isDonating.set(false)
                    }
                    isLoading = false
                }
            }
        }
    }

    private fun loadTransactionStatusIfPossible() {
        launchWithSupervisorScope(Dispatchers.Default) {
            transactionId?.let { transactionId ->
                isLoading = true
                // A local copy, so every async block below sees the same id.
                val fundraiserId = fundraiserId
                try {
                    // The three requests run in parallel. The balance is fetched only when there
                    // is no fundraiser id, and the fundraiser only when there is one.
                    val deferredTransaction = async { givingRepository.getTransaction(transactionId) }
                    // The balance is only refreshed when no fundraiser is involved.
                    val deferredBalance = async { if (fundraiserId != null) null else givingRepository.getBalance() }
                    val deferredFundraiser = async { if (fundraiserId == null) null else givingRepository.getFundraiser(fundraiserId) }
                    // The first failed await jumps to the catch, so no later field is assigned
                    // from that attempt.
                    transaction = deferredTransaction.await()
                    fundraiser = deferredFundraiser.await()
                    newBalance = deferredBalance.await()
                    paymentStatus = transaction?.paymentStatus
                    // A null transaction gives an amount of 0.0.
                    amount = transaction?.amount ?: 0.0
                    error = null
                    // This call is inside the try, so a failed charity donation sets error and
                    // clears paymentStatus even after a paid transaction.
                    donateToCharitiesAfterIdealTransactionIfNeeded()
                } catch (error: Exception) {
                    // Clearing the status stops onViewResume's PAID shortcut and routes nextStep
                    // to TRY_AGAIN.
                    paymentStatus = null
                    this@MoneyTransferController.error = error
                }
                isLoading = false
            }
        }
    }

    private fun navigateToMainPage() {
        // Returns to the giving tab with a modal pop transition, clearing the task so this screen
        // is not kept behind it.
        view.navigateToMainPage(
            MainParameters(
                activeTab = MainView.Tab.GIVING
            ),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TASK_AND_NEW_TASK
        )
    }

    private fun performNextStep() {
        // Clicks are ignored while any load or donation is running.
        if (isLoading) return
        when (nextStep) {
            MoneyTransferView.MoneyTransferNextStep.CLOSE -> navigateToMainPage()
            MoneyTransferView.MoneyTransferNextStep.PROTECT_BALANCE -> navigateToPinPage(false, true, true)
            // A retry repeats the flow's own work: bank callbacks reload the transaction, direct
            // debit resends the donation, and every other flow resends the charity donations.
            MoneyTransferView.MoneyTransferNextStep.TRY_AGAIN -> when {
                moneyTransferFlow.isCallbackFromBank -> loadTransactionStatusIfPossible()
                moneyTransferFlow.isDonateToFundraiserWithDirectDebit -> donateToFundraiserWithDirectDebitIfPossible()
                else -> donateToCharitiesIfPossible()
            }
            else -> Unit
        }
    }
}
