/*
 * Drives the tax overview screen. It registers itself as the view's data source and delegate, and
 * reads the total tax amount and the direct-debit flag from the repository once, at construction.
 * It answers the view from those cached values, while the year is fetched from the repository on
 * each call. The cached pair goes into the saved-state bundle and is read back from it on restore.
 */
package app.quanonex.church.main.giving.history.taxoverview

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

class GivingTaxOverviewController(
    private val view: GivingTaxOverview,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : GivingTaxOverview.DataSource,
    GivingTaxOverview.Delegate, DonkeyController(view, sessionRepository) {

    /**
     * A null total from the repository becomes 0.0, so the view always gets a number.
     */
    private var totalTaxAmount: Double = givingRepository.totalTaxAmount ?: 0.0
    override fun totalTaxAmount(): Double = totalTaxAmount

    private var hasDirectDebitTransactions: Boolean = givingRepository.hasDirectDebitTransactions
    override fun hasDirectDebitTransactions(): Boolean = hasDirectDebitTransactions

    /**
     * Wiring happens at construction, so the view can query this controller before any lifecycle
     * callback runs.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * Unlike the two values above, the year is not cached or saved; each call reads the repository
     * again.
     */
    override fun taxOverviewYear(): Int = givingRepository.taxOverviewYear

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // This runs after the base controller's own creation work.
        givingRepository.updateShownTaxOverviewYearIfNeeded()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        val bundle = savedState.bundle
        // A missing key gives null and then 0.0. The cast expects the Double that onViewSave
        // writes.
        val restoredTaxAmount = if (bundle.containsKey("totalTaxAmount")) bundle.get("totalTaxAmount") as Double else null
        totalTaxAmount = restoredTaxAmount ?: 0.0
        val restoredHasDirectDebitTransactions = if (bundle.containsKey("hasDirectDebitTransactions")) {
            bundle.get("hasDirectDebitTransactions") as Boolean
        } else {
            null
        }
        // A missing key falls back to false, which matches the constructor's behaviour when
        // nothing is known.
        hasDirectDebitTransactions = restoredHasDirectDebitTransactions ?: false
    }

    override fun onViewSave(state: BetterBundle) {
        // These keys must stay identical to the ones onViewRestore looks up.
        state.bundle.putDouble("totalTaxAmount", totalTaxAmount)
        state.bundle.putBoolean("hasDirectDebitTransactions", hasDirectDebitTransactions)
    }
}
