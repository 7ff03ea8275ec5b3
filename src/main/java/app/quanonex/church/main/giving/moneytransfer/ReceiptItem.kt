package app.quanonex.church.main.giving.moneytransfer

/**
 * One line of the receipt: what (title) and how much or when (body).
 */
data class ReceiptItem(
    val title: String,
    val body: String,
)
