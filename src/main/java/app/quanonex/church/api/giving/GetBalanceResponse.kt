/*
 * Response wrapping a single balance amount as a Double.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class GetBalanceResponse(
    val amount: Double,
)
