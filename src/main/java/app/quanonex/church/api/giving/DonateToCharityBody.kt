/*
 * Request body pairing one charity ID with the amount to donate.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class DonateToCharityBody(
    val charityId: String,
    val amount: Double,
)
