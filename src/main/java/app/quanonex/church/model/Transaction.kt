package app.quanonex.church.model

/**
 * A payment as the server tracks it, e.g. an iDEAL top-up.
 */
data class Transaction(
    val id: String,
    val amount: Double,
    val paymentStatus: PaymentStatus,
)
