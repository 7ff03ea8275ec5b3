/*
 * Shows a payment receipt: a title, a list of title/body rows and an optional footnote, beside a
 * heart image that pulses without end. The view acts as both data source and delegate of its own
 * BetterRecyclerView, answering the row count and binding rows from receiptItems. updateWith is
 * the single way in: it hands the recycler a DiffCallback between a snapshot of the current items
 * and the new ones, plus a block that replaces receiptItems.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.MoneyTransferReceiptViewBinding

class MoneyTransferReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding = MoneyTransferReceiptViewBinding.inflate(layoutInflater, this, true)

    /**
     * Backs numberOfRows and prepareViewHolderForDisplay. Only updateWith changes it, by clearing
     * and refilling it inside the block passed to notifyDataSetChanged.
     */
    private val receiptItems = mutableListOf<ReceiptItem>()

    init {
        binding.moneyTransferReceiptRecyclerView.apply {
            // Without an item animator, row changes appear without the default add, remove or
            // change animations.
            itemAnimator = null
            dataSource = this@MoneyTransferReceiptView
            delegate = this@MoneyTransferReceiptView
        }

        animateHeartImage()
    }

    private fun animateHeartImage() {
        // Each holder gets a single value, so the scale runs from the view's current scale to
        // 0.85. With REVERSE and INFINITE, a view starting at 1.0 shrinks over 1500 ms, grows back
        // over 1500 ms, and repeats.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.moneyTransferReceiptOuterCircleImageView,
            PropertyValuesHolder.ofFloat(
                "scaleX",
                0.85f
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                0.85f
            )
        ).apply {
            duration = 1500

            interpolator = AccelerateDecelerateInterpolator()

            repeatCount = ObjectAnimator.INFINITE

            repeatMode = ObjectAnimator.REVERSE
        }.also {
            it.start()
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return receiptItems.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        row: Int
    ) {
        // An out-of-range row binds nothing instead of throwing, so the holder keeps whatever it
        // showed before.
        val receiptItem = receiptItems.getOrNull(row) ?: return

        (viewHolder as ReceiptItemRowViewHolder).apply {
            // The cast holds while viewHolderForItemView is the only source of holders.
            updateWith(
                receiptItem
            )
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ) =
        ReceiptItemRowViewHolder(
            itemView
        )

    /**
     * Every row uses this one layout, so there is a single view type and a single holder class.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) =
        R.layout.row_receipt_item

    fun updateWith(
        title: String,
        footnote: String?,
        newReceiptItems: List<ReceiptItem>
    ) {
        binding.apply {
            moneyTransferReceiptTitleTextView.text = title

            moneyTransferReceiptRecyclerView.apply {
                // The old list is copied with toList, so the diff compares against a snapshot
                // rather than the same list the block clears and refills.
                notifyDataSetChanged(
                    DiffCallback(
                        oldList = this@MoneyTransferReceiptView.receiptItems.toList(),
                        newList = newReceiptItems
                    )
                ) {
                    this@MoneyTransferReceiptView.receiptItems.clear()
                    this@MoneyTransferReceiptView.receiptItems.addAll(
                        newReceiptItems
                    )
                }
            }

            moneyTransferReceiptFootnoteTextView.text = footnote

            // The text is set before the visibility check, so a null footnote also clears old
            // text; a blank or null footnote hides the whole container.
            moneyTransferReceiptFootnoteContainer.isVisible = footnote.isNotNullOrBlank()
        }
    }

    class DiffCallback(
        oldList: List<ReceiptItem>,
        newList: List<ReceiptItem>
    ) : BetterDiffCallback<ReceiptItem>(
        oldList,
        newList
    ) {

        /**
         * Content matches only when both title and body match. An out-of-range position gives
         * null, and two nulls compare equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(
                oldItemPosition
            )

            val newItem = newList.getOrNull(
                newItemPosition
            )

            return oldItem?.title == newItem?.title && oldItem?.body == newItem?.body
        }

        /**
         * Title alone identifies a row. For example, changing only the body counts as a content
         * change, while changing the title counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(
                oldItemPosition
            )

            val newItem = newList.getOrNull(
                newItemPosition
            )

            return oldItem?.title == newItem?.title
        }
    }
}
