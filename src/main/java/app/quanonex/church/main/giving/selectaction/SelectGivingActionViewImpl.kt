/*
 * Lists giving actions in a recycler view fed by the data source. A tapped row, Done and back all
 * go to the optional delegate, which decides when to close through navigateBack. The activity can
 * also open the fundraiser name page for a result and passes the new fundraiser's id to the
 * delegate. updateUI redraws the loader, the Done item and every row.
 */
package app.quanonex.church.main.giving.selectaction

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.databinding.ViewSelectGivingActionBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl

/**
 * Lists the giving actions a post can carry; Done returns the selected one as JSON under
 * "selectedGivingAction".
 */
class SelectGivingActionViewImpl : DonkeyBaseActivity(), SelectGivingActionView,
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    override lateinit var dataSource: SelectGivingActionView.DataSource
    /**
     * Nullable, so every call goes through ?. and does nothing until a delegate is set.
     */
    override var delegate: SelectGivingActionView.Delegate? = null

    private lateinit var binding: ViewSelectGivingActionBinding

    /**
     * Kept so updateUI can enable or disable Done; it stays null until onCreateOptionsMenu runs.
     */
    private var finishMenuItem: MenuItem? = null

    /** The fundraiser name page answers with the id of the fundraiser it created. */
    private val fundraiserNameLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered while the activity is being constructed, as AndroidX requires before the
        // activity starts. A cancelled page, or a result without the extra, does nothing.
        it.data?.getStringExtra("fundraiserId")?.let { id -> delegate?.onFundraiserCreated(id) }
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewSelectGivingActionBinding.inflate(layoutInflater).also { setContentView(it.root) }
        title = getString(R.string.give)
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_or_edit_post, menu)
        finishMenuItem = menu.findItem(R.id.finishMenuItem)
        // Sets Done's enabled state as soon as the item exists, instead of waiting for the next
        // data change.
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate?.onBackButtonClicked()
            R.id.finishMenuItem -> delegate?.onFinishButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate?.onBackButtonClicked()
    }

    override fun updateUI(animated: Boolean) {
        // Any call made before onCreate has set binding returns without touching the views.
        if (!::binding.isInitialized) return
        binding.activityIndicator.isVisible = dataSource.isLoading()
        finishMenuItem?.isEnabled = dataSource.canFinish()
        // notifyDataSetChanged rebinds every row from givingActions().
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun navigateBack(selectedGivingAction: GivingAction?) {
        // Without a selection no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (selectedGivingAction != null) {
            // Serialized with Moshi, so the caller can parse the text back into a GivingAction.
            setResult(RESULT_OK, Intent().putExtra("selectedGivingAction", moshi.adapter(GivingAction::class.java).toJson(selectedGivingAction)))
        }
        finish(ModalPopActivityTransition)
    }

    override fun navigateToFundraiserNamePage() {
        fundraiserNameLauncher.launch(Intent(this, FundraiserNameViewImpl::class.java))
        // Applied right after the launch so the modal push animation replaces the default one.
        overridePendingTransition(ModalPushActivityTransition)
    }

    // Rows
    override fun numberOfRows(recyclerView: BetterRecyclerView) = dataSource.givingActions().size

    /**
     * There is only one row layout, so its id doubles as the only view type.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = R.layout.row_select_giving_action

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        SelectGivingActionRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        (viewHolder as SelectGivingActionRowViewHolder).updateWith(dataSource.givingActions()[position])
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // The row reports only the chosen action; what selecting it means is up to the delegate.
        delegate?.onGivingActionSelected(dataSource.givingActions()[position])
    }
}
