package app.quanonex.church.api.giving

import androidx.annotation.Keep

/**
 * The iDEAL page at paymentUrl completes the payment.
 */
@Keep
data class StartIdealTransactionResponse(
    val paymentUrl: String,
)
