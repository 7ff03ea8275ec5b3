/*
 * Connects the giving history screen to its controller. The screen reads list rows, loading state,
 * the direct-debit flag and the transition type through DataSource. It reports back, tax overview,
 * refresh and load-more actions through Delegate.
 */
package app.quanonex.church.main.giving.history

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView

interface GivingHistoryView : DonkeyView {
    val parameters: GivingHistoryParameters?

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateToGivingTaxOverviewPage()
    fun navigateBack()

    interface DataSource {
        fun viewModels(): List<GivingHistoryViewModel>
        fun isLoading(): Boolean
        fun hasDirectDebitTransactions(): Boolean
        fun transitionType(): TransitionType
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onTaxOverviewButtonClicked()
        fun onRefreshData()
        fun onLoadMore()
    }
}
