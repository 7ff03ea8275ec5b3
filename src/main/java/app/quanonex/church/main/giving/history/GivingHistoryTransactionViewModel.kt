/*
 * Holds one giving history entry: its key, creation time, payment method, grouped transactions,
 * optional transaction costs and optional direct debit details.
 */
package app.quanonex.church.main.giving.history

import app.quanonex.church.model.PaymentMethod

import org.joda.time.DateTime

data class GivingHistoryTransactionViewModel(
    val key: String,
    val createdAt: DateTime,
    val paymentMethod: PaymentMethod,
    val transactions: List<GivingHistoryTransaction>,
    val transactionCosts: Double?,
    val directDebitInformation: DirectDebitInformation?
) : GivingHistoryViewModel()
