/*
 * Shows one giving-history entry as a date and time header over a nested list of rows. The nested
 * list holds each transaction, followed by info rows about the payment method. updateWith turns a
 * GivingHistoryTransactionViewModel into a flat list of TransactionViewModel items, diffs it
 * against the current items with DiffCallback, and replaces the backing viewModels list inside the
 * notify lambda. The nested BetterRecyclerView reads that list through this holder, which acts as
 * its data source and delegate. prepareForReuse empties the list and resets the nested view so a
 * recycled holder starts empty.
 */
package app.quanonex.church.main.giving.history.viewholders

import android.text.format.DateUtils
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.format
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryTransactionBinding
import app.quanonex.church.main.giving.history.GivingHistoryTransaction
import app.quanonex.church.main.giving.history.GivingHistoryTransactionItemRowViewHolder
import app.quanonex.church.main.giving.history.GivingHistoryTransactionViewModel
import app.quanonex.church.model.PaymentMethod
import org.joda.time.LocalDate

class GivingHistoryTransactionRowViewHolder(itemView: View) : BetterViewHolder(itemView), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * The two kinds of nested row: a transaction, or a key/value info line with its own spacing.
     */
    sealed class TransactionViewModel
    data class TransactionItemViewModel(val transaction: GivingHistoryTransaction) : TransactionViewModel()
    /**
     * marginTop and marginBottom are already pixel values from dp, not dp units; value may be null
     * or an empty string.
     */
    data class TransactionInfoItemViewModel(val key: String, val value: String?, val marginTop: Int, val marginBottom: Int) : TransactionViewModel()

    private val binding = RowGivingHistoryTransactionBinding.bind(itemView)

    /**
     * Row identity is the transaction id for transaction items and the key for info items, so an
     * info row whose value changes counts as the same row with changed contents.
     */
    class DiffCallback(
        private var oldItems: List<TransactionViewModel>,
        private var newItems: List<TransactionViewModel>,
    ) : BetterDiffCallback<TransactionViewModel>(oldItems, newItems) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Positions outside either list count as different items instead of throwing.
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return false
            val newItem = newItems.getOrNull(newItemPosition) ?: return false

            // A transaction item and an info item are never the same row, even if an id happens to
            // equal a key.
            val (oldId, newId) = if (oldItem is TransactionItemViewModel && newItem is TransactionItemViewModel) {
                oldItem.transaction.id to newItem.transaction.id
            } else if (oldItem is TransactionInfoItemViewModel && newItem is TransactionInfoItemViewModel) {
                oldItem.key to newItem.key
            } else return false

            return oldId == newId
        }

        /**
         * Relies on data class equality of all fields; when both positions are out of range, both
         * sides are null and compare equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)

        /**
         * No payload is given, so changed rows are bound again in full.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = null

    }

    /**
     * Backing list for the nested rows; it is replaced only in the updateWith notify lambda and
     * cleared in prepareForReuse.
     */
    private val viewModels = arrayListOf<TransactionViewModel>()

    /**
     * This holder supplies the nested list's rows and binds them, so it is registered once when
     * the holder is built.
     */
    init {
        binding.givingHistoryTransactionRowRecyclerView.dataSource = this
        binding.givingHistoryTransactionRowRecyclerView.delegate = this
    }

    /**
     * The year is shown only when it differs from now's year: a date in the current year gets
     * weekday and date, one from last year also gets the year. The first character is then
     * upper-cased.
     */
    private fun LocalDate.formatToGivingHistoryDate(): String {
        val currentYear = now.year
        val datePattern = if (year == currentYear) {
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE
        } else {
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        }
        return format(context, datePattern).replaceFirstChar { it.uppercaseChar() }
    }

    /**
     * Cancellation dates always carry the year and never the weekday.
     */
    private fun LocalDate.formatToCanceledAtDate(): String {
        val datePattern = DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        return format(context, datePattern)
    }

    private fun GivingHistoryTransactionViewModel.toTransactionViewModels(): List<TransactionViewModel> {
        // Becomes "+ " plus the formatted cost, or an empty string when there are no costs.
        val transactionCostsString = transactionCosts?.let { "+ ${it.formatAsCurrency()}" } ?: ""
        var model = listOf<TransactionViewModel>()
        // Transaction rows always come first; payment-method info rows are appended after them.
        model = model + this.transactions.map { TransactionItemViewModel(it) }

        when (paymentMethod) {
            PaymentMethod.BALANCE -> {
                // If any transaction is an admin correction, only the transaction rows are
                // returned, with no balance line.
                if (transactions.any { it.isAdminCorrection }) {
                    // Don't display for admin corrections
                    return model
                }

                model = model + TransactionInfoItemViewModel(
                    key = getString(R.string.given_from_balance),
                    value = null,
                    marginTop = dp(16),
                    marginBottom = dp(16)
                )
            }

            PaymentMethod.IDEAL -> {
                model = model + TransactionInfoItemViewModel(
                    key = getString(R.string.via_ideal),
                    value = transactionCostsString,
                    marginTop = dp(16),
                    marginBottom = dp(16)
                )
            }

            PaymentMethod.BANCONTACT -> {
                model = model + TransactionInfoItemViewModel(
                    key = getString(R.string.via_bancontact),
                    value = transactionCostsString,
                    marginTop = dp(16),
                    marginBottom = dp(16)
                )
            }

            PaymentMethod.DIRECT_DEBIT -> {
                // Missing direct debit information counts as no end date, zero terms, not canceled
                // and a total of 0.0.
                val hasEndDate = directDebitInformation?.hasEndDate ?: false
                val numberOfTerms = directDebitInformation?.numberOfTerms ?: 0
                val canceledAt = directDebitInformation?.canceledAt
                val totalAmount = directDebitInformation?.totalAmount ?: 0.0

                // When a second info row follows, the first row drops its bottom margin and the
                // second uses an 8dp top margin, so the two read as one group.
                val displayEndDate = canceledAt != null || (hasEndDate && numberOfTerms > 0)

                model = model + TransactionInfoItemViewModel(
                    key = getString(R.string.via_direct_debit),
                    value = when {
                        // Example: hasEndDate true, 12 terms, not canceled gives the "times" text
                        // with 12 plus a total-committed row. No end date gives "until
                        // cancellation" even if canceledAt is set, and a cancelled-at row still
                        // follows.
                        !hasEndDate -> getString(R.string.until_cancellation)
                        canceledAt == null && numberOfTerms > 0 -> getString(R.string.times, numberOfTerms)
                        else -> ""
                    },
                    marginTop = dp(16),
                    marginBottom = if (displayEndDate) 0 else dp(16)
                )

                // A cancellation date takes precedence over the total-committed row; only one of
                // them is ever added.
                model =
                    if (canceledAt != null) model + TransactionInfoItemViewModel(
                        key = getString(R.string.cancelled_at),
                        value = canceledAt.toLocalDate().formatToCanceledAtDate(),
                        marginTop = dp(8),
                        marginBottom = dp(16)

                    ) else if (hasEndDate && numberOfTerms > 0) {
                        model + TransactionInfoItemViewModel(
                            key = getString(R.string.total_committed),
                            // Regardless how much was already paid, we use the total committed amount
                            value = totalAmount.formatAsCurrency(),
                            marginTop = dp(8),
                            marginBottom = dp(16)
                        )
                    } else model

            }

            else -> {}
        }

        // Payment methods not listed in the when add no info rows.
        return model
    }

    // ------------------------------------------------------------------------
    // DATASOURCE
    // ------------------------------------------------------------------------

    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.size

    /**
     * Every item that is not a transaction, including an out-of-range position, maps to the info
     * layout.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val item = viewModels.getOrNull(position)
        return if (item is TransactionItemViewModel) R.layout.row_giving_history_transaction_item
        else R.layout.row_giving_history_transaction_info_item
    }

    /**
     * The layout resource id doubles as the view type, so this check must match viewTypeForRow.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        if (viewType == R.layout.row_giving_history_transaction_item) GivingHistoryTransactionItemRowViewHolder(itemView)
        else GivingHistoryTransactionItemInfoRowViewHolder(itemView)

    // ------------------------------------------------------------------------
    // DELEGATE
    // ------------------------------------------------------------------------

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val viewModel = viewModels.getOrNull(position)

        // A view model and holder whose types do not match are left unbound.
        when {
            viewModel is TransactionItemViewModel && viewHolder is GivingHistoryTransactionItemRowViewHolder -> {
                viewHolder.updateWith(viewModel.transaction)
            }
            viewModel is TransactionInfoItemViewModel && viewHolder is GivingHistoryTransactionItemInfoRowViewHolder -> {
                viewHolder.updateWith(viewModel.key, viewModel.value, viewModel.marginTop, viewModel.marginBottom)
            }
        }
    }

    // ------------------------------------------------------------------------
    // VIEWHOLDER
    // ------------------------------------------------------------------------

    override fun prepareForReuse() {
        // The base reset runs before this holder clears its own list and the nested view.
        super.prepareForReuse()
        viewModels.clear()
        binding.givingHistoryTransactionRowRecyclerView.reset()
    }

    // ------------------------------------------------------------------------
    // UPDATE WITH
    // ------------------------------------------------------------------------

    fun updateWith(viewModel: GivingHistoryTransactionViewModel) {
        // createdAt supplies both the date header and the time in short style.
        binding.givingHistoryTransactionRowDateTextView.text = viewModel.createdAt.toLocalDate().formatToGivingHistoryDate()
        binding.givingHistoryTransactionRowTimeTextView.text = viewModel.createdAt.toLocalTime().toShortStyleString(context)

        // The new rows are built before the diff, from the incoming view model only.
        val models = viewModel.toTransactionViewModels()
        // The old items are copied with toList because the same viewModels list is cleared and
        // refilled in the trailing lambda, and the diff must still compare against the previous
        // rows.
        binding.givingHistoryTransactionRowRecyclerView.notifyDataSetChanged(DiffCallback(viewModels.toList(), models)) {
            viewModels.clear()
            viewModels += models
        }
    }

}
