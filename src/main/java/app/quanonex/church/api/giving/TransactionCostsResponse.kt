/*
 * One transactionCosts figure; @Keep keeps the class and its property name through code shrinking.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class TransactionCostsResponse(
    val transactionCosts: Double,
)
