/*
 * Holds the balance and tax-overview figures shown in giving history; the tax total may be null.
 */
package app.quanonex.church.main.giving.history

data class GivingHistoryBalanceAndTaxViewModel(
    val balance: Double,
    val totalTaxAmount: Double? = null,
    val taxOverviewYear: Int,
    val hasDirectDebitTransactions: Boolean,
    val mustShowDirectDebitTaxesWarning: Boolean
) : GivingHistoryViewModel()
