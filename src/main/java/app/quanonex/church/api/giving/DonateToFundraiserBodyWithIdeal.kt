/*
 * Request body for a fundraiser donation through iDEAL: amount and bic.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class DonateToFundraiserBodyWithIdeal(
    val amount: Double,
    val bic: String,
)
