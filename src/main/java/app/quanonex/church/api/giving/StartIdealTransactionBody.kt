/*
 * Pairs a bank identifier code with an amount; @Keep holds both property names through code
 * shrinking.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class StartIdealTransactionBody(
    val bic: String,
    val amount: Double,
)
