/*
 * Shows a one-year giving summary for a tax declaration as a list of information rows. In
 * onCreate, the total, year and direct-debit flag are read from dataSource once and turned into
 * GivingInfoItem rows. Those rows are kept in givingInfoItems, which the BetterRecyclerView reads
 * back through the DataSource methods. Toolbar home taps and back presses go to delegate, and
 * navigateBack closes the screen with a pop transition. Both dataSource and delegate must be
 * assigned before onCreate runs.
 */
package app.quanonex.church.main.giving.history.taxoverview

import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityGivingTaxOverviewBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.GivingInfoItem
import app.quanonex.church.main.giving.GivingInformationRowViewHolder

import org.joda.time.format.DateTimeFormat

class GivingTaxOverviewActivity
    : DonkeyBaseActivity(),
    GivingTaxOverview,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    //region Communication
    //region Delegate
    override lateinit var delegate: GivingTaxOverview.Delegate
    //endregion

    //region Data source
    override lateinit var dataSource: GivingTaxOverview.DataSource
    // Rows in display order: the amount row, the tax declaration row, the composition row and,
    // only when there are direct debits, the warning row. The list is filled once in onCreate and
    // is not cleared anywhere in this class.
    private val givingInfoItems = mutableListOf<GivingInfoItem>()

    // Every row uses the same layout, so position is ignored and viewHolderForItemView always
    // builds a GivingInformationRowViewHolder.
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = R.layout.row_giving_information
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int) =
        GivingInformationRowViewHolder(itemView)

    override fun numberOfRows(recyclerView: BetterRecyclerView) = givingInfoItems.count()

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // An out-of-range position yields null and leaves the holder untouched instead of
        // throwing. The cast below relies on every holder coming from viewHolderForItemView.
        val givingInfoItem = givingInfoItems.getOrNull(position)
        if (givingInfoItem == null) return

        (viewHolder as GivingInformationRowViewHolder)
            .updateWith(givingInfoItem)
    }
    //endregion

    //region UI update
    override fun updateUI(animated: Boolean) {
        // The transition starts before the list update so the layout changes that follow are
        // animated. onCreate passes false for the first fill.
        if (animated) beginDelayedTransition(ParallelAutoTransition())

        // The diff runs from an empty old list to the current items, so each call reports every
        // row as new.
        binding.givingTaxOverviewRecyclerView.notifyDataSetChanged(
            DiffCallback(
                oldList = emptyList(),
                newList = givingInfoItems
            )
        )
    }
    //endregion

    //region Navigation
    override fun navigateBack() {
        this.finish(TransitionType.POP)
    }
    //endregion
    //endregion

    //region UI elements
    private lateinit var binding: ActivityGivingTaxOverviewBinding
    //endregion

    //region Life cycle
    override fun onCreate() {
        super.onCreate()

        // The binding is assigned before setContentView and before the recycler view is wired
        // below. Until then the lateinit property cannot be read.
        ActivityGivingTaxOverviewBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(binding.root)
        }

        initialiseToolbar(
            navigationIcon = R.drawable.ic_arrow_back,
            title = getString(R.string.year_overview_info)
        )
        // The recycler view gets its data source before updateUI at the end of onCreate, because
        // updateUI needs it to count and bind rows.
        binding.apply {
            givingTaxOverviewRecyclerView.dataSource = this@GivingTaxOverviewActivity
            givingTaxOverviewRecyclerView.delegate = this@GivingTaxOverviewActivity
        }

        // The lateinit dataSource is read here, so it throws if it has not been assigned yet.
        val totalTaxAmount = dataSource.totalTaxAmount().formatAsCurrency()
        val taxOverviewYear = dataSource.taxOverviewYear()
        // Only the date part matters; the time from now is dropped by toLocalDate. For year
        // 2023 this gives "1 January" to "31 December", month names following the default locale.
        val fromDateString = now
            .withDate(taxOverviewYear, 1, 1)
            .toLocalDate()
            .toString(DateTimeFormat.forPattern("d MMMM"))
        val toDateString = now
            .withDate(taxOverviewYear, 12, 31)
            .toLocalDate()
            .toString(DateTimeFormat.forPattern("d MMMM"))
        val hasDirectDebitTransactions = dataSource.hasDirectDebitTransactions()

        // The first title takes four arguments: the formatted total, both day-month strings and
        // the year, for example the amount, "1 January", "31 December" and 2023.
        givingInfoItems.addAll(listOf(
            GivingInfoItem(
                title = getString(
                    R.string.transfered_amount_between_dates,
                    totalTaxAmount,
                    fromDateString,
                    toDateString,
                    taxOverviewYear
                ),
                description = null
            ),
            GivingInfoItem(
                title = getString(R.string.tax_declaration),
                description = getString(R.string.tax_declaration_explanation)
            ),
            GivingInfoItem(
                title = getString(R.string.what_does_this_amount_consist_of_question),
                description = getString(R.string.what_does_this_amount_consist_of_answer)
            )
        ))
        // The warning row gets its title through a lambda given the text view, because the icon
        // size depends on that view's text size.
        if (hasDirectDebitTransactions) {
            givingInfoItems.add(GivingInfoItem(
                description = getString(R.string.tax_declaration_direct_debit_warning_explanation),
                getSpannableTitle = { textView ->
                    SpannableString(getString(R.string.tax_declaration_direct_debit_warning)).apply {
                        // textSize is in pixels, so a value of 42.0 gives a 42 by 42 icon that
                        // scales with the font.
                        val textSize = textView.textSize.toInt()
                        // If the drawable is null, no span is set and the title shows the "%s"
                        // placeholder as plain text.
                        drawable(R.drawable.ic_info_filled)?.apply {
                            setTint(color(R.color.error))
                            setBounds(0, 0, textSize, textSize)
                            // Puts the info icon on the "%s" placeholder of the text.
                            setSpan("%s", ImageSpan(this, ImageSpan.ALIGN_CENTER))
                        }
                    }
                }
            ))
        }

        // First fill, without animation, once all rows are in givingInfoItems.
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar navigation icon reports as android.R.id.home. Returning true marks the
            // tap as handled, and other items go to the base class.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Forwards to the same delegate call as the toolbar icon, so both back paths reach one
    // handler.
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
    //endregion

    class DiffCallback(
        oldList: List<GivingInfoItem>,
        newList: List<GivingInfoItem>
    ) : BetterDiffCallback<GivingInfoItem>(oldList, newList) {
        /**
         * Rows count as the same item when their titles are equal. getOrNull turns an out-of-range
         * position into null, and two nulls also compare equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem?.title == newItem?.title
        }

        /**
         * Matched rows are never reported as changed, so only insertions and removals come out of
         * the diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true
    }
}
