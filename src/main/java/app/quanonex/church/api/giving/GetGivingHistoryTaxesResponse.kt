package app.quanonex.church.api.giving

import androidx.annotation.Keep

/**
 * The tax-deductible amount given in a year.
 */
@Keep
data class GetGivingHistoryTaxesResponse(
    val amount: Double,
    val hasDirectDebitTransactions: Boolean,
)
