/*
 * Shows the giving information screen as a list of explanatory rows, each built from four values.
 * In onCreate it inflates the layout, sets up the toolbar and makes itself the recycler's data
 * source and delegate. It then picks the rows for the information type read from its dataSource,
 * stores them and refreshes the list. Every value is fetched on access through getters that call
 * dataSource, so dataSource must be assigned before onCreate runs. Toolbar back presses go to the
 * delegate, which may call navigateBack to finish with a pop transition.
 */
package app.quanonex.church.main.giving.information

import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.toGivingDirectDebitDateStyleString
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewGivingInformationBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.GivingInfoItem
import app.quanonex.church.main.giving.GivingInformationRowViewHolder
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.hasSupportForDirectDebit
import app.quanonex.church.model.wordUsedForChurch

import org.joda.time.DateTime

class GivingInformationViewImpl: DonkeyBaseActivity(), GivingInformationView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {
    private lateinit var binding: ViewGivingInformationBinding
    override lateinit var dataSource: GivingInformationView.DataSource
    override lateinit var delegate: GivingInformationView.Delegate

    /**
     * These getters query dataSource on every access rather than caching. Reading them before
     * dataSource is assigned throws the lateinit access exception.
     */
    private val appType: AppType get() {
        return dataSource.appType()
    }

    private val fundraiser: Fundraiser? get() {
        return dataSource.fundraiser()
    }

    private fun givingInformationType(): GivingInformationView.GivingInformationType? {
        return dataSource.givingInformationType()
    }

    /**
     * A missing fundraiser counts as having no direct debit support.
     */
    private val hasSupportForDirectDebit: Boolean get() {
        return fundraiser?.hasSupportForDirectDebit ?: false
    }

    private val nextDirectDebitDate: DateTime? get() {
        return fundraiser?.nextDirectDebitDate
    }

    private val transactionCosts: Double get() {
        return dataSource.transactionCosts()
    }

    private val transactionCostsAsCurrency: String get() {
        return transactionCosts.formatAsCurrency()
    }

    private val wordUsedForChurch: String get() {
        return appType.wordUsedForChurch(resources)
    }

    /**
     * This is the only list the recycler reads from. It is filled once in onCreate.
     */
    private val givingInfoItems: MutableList<GivingInfoItem> = mutableListOf()

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return givingInfoItems.size
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ViewGivingInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.information))

        binding.givingInformationRecyclerView.dataSource = this@GivingInformationViewImpl
        binding.givingInformationRecyclerView.delegate = this@GivingInformationViewImpl

        // This is null when there is no fundraiser or it has no next direct debit date. It is used
        // only by the direct debit rows, both inside the body text and as that row's fourth value.
        val nextDirectDebitDateString = nextDirectDebitDate?.toLocalDate()?.toGivingDirectDebitDateStyleString()

        // The rows depend only on the type. For example, UPDATE_BALANCE yields two rows: adding
        // money, then transaction costs, where the same formatted amount fills both arguments of
        // the explanation string.
        val givingInfoItems = when (givingInformationType()) {
            GivingInformationView.GivingInformationType.UPDATE_BALANCE -> {
                listOf(
                    GivingInfoItem(
                        getString(R.string.wallet_add_money),
                        null,
                        getString(R.string.wallet_add_money_explanation),
                        null
                    ),
                    GivingInfoItem(
                        getString(R.string.transaction_costs),
                        null,
                        getString(
                            R.string.transaction_costs_explanation,
                            transactionCostsAsCurrency,
                            transactionCostsAsCurrency
                        ),
                        null
                    )
                )
            }
            GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_IDEAL -> {
                val transactionCostsItem = GivingInfoItem(
                    getString(R.string.transaction_costs),
                    null,
                    getString(
                        R.string.transaction_costs_explanation,
                        transactionCostsAsCurrency,
                        transactionCostsAsCurrency
                    ),
                    null
                )
                val monthlyDonationsItem = GivingInfoItem(
                    getString(R.string.why_not_option_monthly_header),
                    null,
                    getString(R.string.why_not_option_monthly_body),
                    null
                )
                // Example: an iDEAL donation to a fundraiser that supports direct debit gets one
                // row, the transaction costs. Without direct debit support it gets two rows, the
                // second suggesting monthly giving.
                if (hasSupportForDirectDebit) {
                    listOf(
                        transactionCostsItem
                    )
                } else {
                    listOf(
                        transactionCostsItem,
                        monthlyDonationsItem
                    )
                }
            }
            GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT -> {
                listOf(
                    GivingInfoItem(
                        getString(R.string.recurring_donation_info_1_header),
                        null,
                        getString(
                            R.string.recurring_donation_info_1_body,
                            wordUsedForChurch
                        ),
                        null
                    ),
                    GivingInfoItem(
                        getString(R.string.recurring_donation_info_2_header),
                        null,
                        getString(
                            R.string.recurring_donation_info_2_body,
                            wordUsedForChurch,
                            nextDirectDebitDateString
                        ),
                        nextDirectDebitDateString
                    ),
                    GivingInfoItem(
                        getString(R.string.recurring_donation_info_3_header),
                        null,
                        getString(R.string.recurring_donation_info_3_body, wordUsedForChurch, wordUsedForChurch),
                        null
                    )
                )
            }
            else -> {
                // This branch also covers a null type, which leaves the list empty.
                listOf()
            }
        }

        // The local list shadows the field, so this. is needed to append to the field.
        this.givingInfoItems.addAll(givingInfoItems)

        // The first fill is shown without a transition.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow is routed through the delegate, so the controller decides
            // whether to close. The superclass result is still returned.
            android.R.id.home -> onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Positions outside the list are ignored. The cast holds because viewHolderForItemView
        // only creates GivingInformationRowViewHolder.
        givingInfoItems.getOrNull(position)?.let { givingInfoItem ->
            (viewHolder as GivingInformationRowViewHolder).updateWith(
                givingInfoItem
            )
        }
    }

    override fun updateUI(animated: Boolean) {
        if (animated) this.beginDelayedTransition(
                ParallelAutoTransition()
        )
        // The diff always starts from an empty old list, so every current item is reported as new
        // on each call.
        binding.givingInformationRecyclerView.notifyDataSetChanged(DiffCallback(listOf(), givingInfoItems))
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): GivingInformationRowViewHolder {
        return GivingInformationRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Every row uses the same layout, and its resource id doubles as the view type.
        return when (position) {
            else -> R.layout.row_giving_information
        }
    }

    /**
     * Matches rows only by title. With contents always reported equal, a matched row is never
     * redrawn for changed text.
     */
    class DiffCallback(oldList: List<GivingInfoItem>, newList: List<GivingInfoItem>): BetterDiffCallback<GivingInfoItem>(oldList, newList) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            // Two positions that are both out of range compare as the same item, since null equals
            // null.
            return oldItem?.title == newItem?.title
        }
    }
}
