/*
 * Controller behind the giving history screen. It loads the balance, the first page of history and
 * the tax data at the same time on the IO dispatcher, then flattens the repository's cached data
 * into one list of view models: a balance-and-tax header, the transaction rows, and a trailing row
 * that holds the next-page cursor. The view reads `viewModels`, `isLoading` and `transitionType`
 * through the DataSource methods each time `notifyDataChanged` is called. Delegate callbacks
 * handle navigation, paging and refresh. The transition type is saved to and restored from the
 * state bundle as JSON.
 */
package app.quanonex.church.main.giving.history

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class GivingHistoryController(
    private val view: GivingHistoryView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    GivingHistoryView.DataSource,
    GivingHistoryView.Delegate {

    /**
     * Set only in mapViewModels, so it stays false until a mapping has run on a non-empty history.
     */
    private var hasDirectDebitTransactions: Boolean = false
    private val parameters = this.view.parameters
    /**
     * Falls back to MODAL_PUSH when there are no parameters or no transition type; onViewRestore
     * may overwrite it.
     */
    private var transitionType = this.parameters?.transitionType ?: TransitionType.MODAL_PUSH
    /**
     * Starts as true so the view shows a loading state before the first loadData finishes.
     */
    private var isLoading = true
    /**
     * Replaced as a whole list by each mapping rather than changed in place.
     */
    private var viewModels = listOf<GivingHistoryViewModel>()

    /**
     * Registering here lets the view query this controller and send events to it from construction
     * onward.
     */
    init {
        this.view.dataSource = this
        this.view.delegate = this
    }

    /** private utility fun(s) */

    private fun loadData() {
        launchWithSupervisorScope(Dispatchers.IO) {
            this.run {
                try {
                    // The three async jobs run concurrently inside the supervisor scope and are
                    // only joined by the awaits below.
                    val loadBalanceJob = this.async {
                        this@GivingHistoryController.givingRepository.getBalance()
                    }

                    val loadHistoryJob = this.async {
                        // A null cursor with force refresh reloads the first page of history.
                        this@GivingHistoryController.loadGivingHistory(null, true)
                    }

                    val loadTaxesJob = this.async {
                        this@GivingHistoryController.givingRepository.getGivingHistoryTaxes()
                    }

                    // An await rethrows a balance or tax failure into the catch. History failures
                    // are already caught inside loadGivingHistory.
                    loadBalanceJob.await()
                    loadHistoryJob.await()
                    loadTaxesJob.await()

                    // Mapping runs only after all three jobs finish, so the header reads the
                    // values this load fetched. On an exception, the previous list stays.
                    this@GivingHistoryController.viewModels = this@GivingHistoryController.mapViewModels()

                } catch (exception: Exception) {
                    this@GivingHistoryController.onErrorOccurred(DonkeyError(exception))
                }
            }

            // This sits outside the try, so the loading flag is cleared and the view refreshed
            // even after a failure.
            this@GivingHistoryController.isLoading = false
            this@GivingHistoryController.view.notifyDataChanged()
        }
    }

    /**
     * `from` is the paging cursor. Errors are reported through onErrorOccurred and not rethrown,
     * so callers go on to map whatever rows the repository holds.
     */
    private suspend fun loadGivingHistory(from: String?, isForceRefresh: Boolean) {
        this.run {
            try {
                this@GivingHistoryController.givingRepository.getGivingHistoryIfPossible(
                    from = from,
                    isForceRefresh = isForceRefresh
                )
            } catch (exception: Exception) {
                this@GivingHistoryController.onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private suspend fun mapViewModels(): List<GivingHistoryViewModel> {
        // Return empty list in case history is empty.
        if (this.givingRepository.historyRows.isEmpty()) {
            // An empty history also drops the header and last-item rows, even when a balance is
            // known.
            return emptyList()
        }

        val defaultViewModels = emptyList<GivingHistoryViewModel>()

        // A missing balance is shown as 0.0.
        val balance = this.givingRepository.balance ?: 0.0
        val taxOverviewYear = this.givingRepository.taxOverviewYear
        val totalTaxAmount = this.givingRepository.totalTaxAmount
        this.hasDirectDebitTransactions = this.givingRepository.hasDirectDebitTransactions
        val mustShowDirectDebitTaxesWarning = this.givingRepository.mustShowDirectDebitTaxesWarning
        // The balance-and-tax row is built first and heads the list; the history rows follow it.
        val viewModelsAfterBalanceAndTax = defaultViewModels.plus(
            GivingHistoryBalanceAndTaxViewModel(
                balance = balance,
                totalTaxAmount = totalTaxAmount,
                taxOverviewYear = taxOverviewYear,
                hasDirectDebitTransactions = hasDirectDebitTransactions,
                mustShowDirectDebitTaxesWarning = mustShowDirectDebitTaxesWarning
            )
        )

        // For example, three history rows give a final list of five: the header, three
        // transactions and the last-item row.
        val historyRowViewModels = this.givingRepository.historyRows.map {
            GivingHistoryTransactionViewModel(
                key = it.key,
                createdAt = it.createdAt,
                paymentMethod = it.paymentMethod,
                transactions = it.transactions,
                transactionCosts = it.transactionCosts,
                directDebitInformation = it.directDebitInformation
            )
        }

        // Final order is the balance-and-tax row, then the history rows, then the last-item row;
        // the view relies on this order for rendering.
        val viewModelsAfterHistory = viewModelsAfterBalanceAndTax.plus(historyRowViewModels)

        // The last row carries the repository's current cursor, and onLoadMore reads the same
        // value to fetch the next page.
        return viewModelsAfterHistory.plus(
            GivingHistoryLastItemViewModel(
                nextFrom = this.givingRepository.historyNextFrom
            )
        )
    }

    /** implementation of the DataSource interface */

    override fun hasDirectDebitTransactions(): Boolean {
        // This field is filled from the repository in mapViewModels.
        return this.hasDirectDebitTransactions
    }

    override fun isLoading(): Boolean {
        return this.isLoading
    }

    override fun transitionType(): TransitionType {
        return this.transitionType
    }

    override fun viewModels(): List<GivingHistoryViewModel> {
        return this.viewModels
    }

    /** implementation of the Delegate interface */

    override fun onBackButtonClicked() {
        this.view.navigateBack()
    }

    override fun onLoadMore() {
        // Does not touch isLoading. It fetches from the stored cursor without forcing a refresh,
        // then rebuilds the whole list from the repository's rows.
        launchWithSupervisorScope(Dispatchers.IO) {
            this@GivingHistoryController.loadGivingHistory(
                from = this@GivingHistoryController.givingRepository.historyNextFrom,
                isForceRefresh = false
            )

            this@GivingHistoryController.viewModels = this@GivingHistoryController.mapViewModels()
            this@GivingHistoryController.view.notifyDataChanged()
        }
    }

    override fun onRefreshData() {
        // Setting the flag and notifying before loadData shows the loading state right away.
        // loadData clears it when it finishes.
        this.isLoading = true
        this.view.notifyDataChanged()
        this.loadData()
    }

    override fun onTaxOverviewButtonClicked() {
        this.view.navigateToGivingTaxOverviewPage()
    }

    /** view lifecycle callbacks */

    override fun onViewCreate() {
        super.onViewCreate()

        this.loadData()
    }

    /**
     * A missing key or a null string leaves the default, and this replaces any value taken from
     * the parameters.
     */
    override fun onViewRestore(savedState: BetterBundle) {
        val bundle = savedState.bundle
        var restoredTransitionType: TransitionType? = null
        if (bundle.containsKey("transitionType")) {
            // The transition type is stored as JSON.
            val json = bundle.getString("transitionType", null)
            if (json != null) {
                try {
                    // fromJson may return null, which also falls back to MODAL_PUSH below.
                    restoredTransitionType = moshi.adapter(TransitionType::class.java).fromJson(json)
                } catch (exception: Exception) {
                    // A parse failure is logged and then rethrown, so restore does not continue
                    // with a guessed value.
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        this.transitionType = restoredTransitionType ?: TransitionType.MODAL_PUSH
    }

    override fun onViewResume() {
        super.onViewResume()

        // Rebuilds the list from data already cached in the repository, without fetching, so
        // repository changes made elsewhere show up on resume.
        launchWithSupervisorScope(Dispatchers.IO) {
            this@GivingHistoryController.viewModels = this@GivingHistoryController.mapViewModels()
            this@GivingHistoryController.view.notifyDataChanged()
        }
    }

    /**
     * Written under the same key and with the same adapter that onViewRestore reads.
     */
    override fun onViewSave(state: BetterBundle) {
        state.bundle.putString(
            "transitionType",
            moshi.adapter(TransitionType::class.java).toJson(this.transitionType)
        )
    }
}
