/*
 * Request body for a fundraiser donation by direct debit: amount and iBAN.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class DonateToFundraiserBodyWithDirectDebit(
    val amount: Double,
    val iBAN: String,
)
