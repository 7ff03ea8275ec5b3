/*
 * Activity that renders the bank selection screen; it reads every value it shows from the data
 * source and forwards each tap to the delegate, both assigned by the controller. The recycler view
 * asks it for rows through EasyRecyclerView callbacks, and updateUI redraws the list, the spinners
 * and the continue button from the current data-source flags. Whether the screen is modal decides
 * both the toolbar icon and the closing transition.
 */
package app.quanonex.church.main.giving.ideal.selectbank

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewSelectBankBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Bank

class SelectBankViewImpl: DonkeyBaseActivity(), SelectBankView, EasyRecyclerView.DataSource, EasyRecyclerView.Delegate {

  //region Properties
  override lateinit var dataSource: SelectBankView.DataSource
  override lateinit var delegate: SelectBankView.Delegate

  private lateinit var binding: ViewSelectBankBinding

  private val banks: List<Bank>
    get() = dataSource.banks()

  private val canContinue: Boolean
    get() = dataSource.canContinue()

  private val selectedBank: Bank?
    get() = dataSource.selectedBank()

  private val isContinueWithTransactionFlow: Boolean
    get() = dataSource.isContinueWithTransactionFlow

  private val isLoading: Boolean
    get() = dataSource.isLoading

  private val isModal: Boolean
    get() = dataSource.isModal

  private val isStartingTransaction: Boolean
    get() = dataSource.isStartingTransaction
  //endregion

  //region Lifecycle
  override fun onCreate() {
    super.onCreate()

    binding = ViewSelectBankBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // isModal is read here, so the lateinit dataSource must already be assigned when onCreate
    // runs.
    val backIcon = if (isModal) R.drawable.ic_close else R.drawable.ic_arrow_back
    val title = getString(R.string.select_bank_title)
    initialiseToolbar(backIcon, title)

    binding.banksRecyclerView.dataSource = this
    binding.banksRecyclerView.delegate = this
    binding.continueButton.setOnClickListener { delegate.onContinueButtonClicked() }

    updateUI(animated = false)
  }
  //endregion

  //region Navigation
  override fun navigateBack() = finish(when(isModal) {
    true -> ModalPopActivityTransition
    else -> PopActivityTransition
  })
  //endregion

  //region DataSource - RecyclerView
  override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int = R.layout.row_bank
  override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int): Int = banks.size
  override fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BankRowViewHolder = BankRowViewHolder(itemView)

  /**
   * Uses the bank's hashCode as the row id; a row index past the end of the list yields 0.
   */
  override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Long =
      banks.getOrNull(indexPath.row)?.hashCode()?.toLong() ?: 0
  //endregion

  //region Delegate - RecyclerView
  override fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
    val row = banks[indexPath.row]
    // Compared with ==, so a row is ticked when it equals the selected bank, not only when it is
    // the same object.
    val isSelected = row == selectedBank
    (viewHolder as BankRowViewHolder).updateWith(row, isSelected)
  }

  override fun onRowSelected(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
    val row = banks[indexPath.row]
    delegate.onBankSelected(row)
  }
  //endregion

  //region UI
  override fun updateUI(animated: Boolean) {
    if (animated) {
      // The list is excluded, so the auto transition animates the spinners and button but not the
      // rows refreshed below.
      beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.banksRecyclerView, true))
    }

    binding.banksRecyclerView.notifyDataSetChanged()
    binding.selectBankActivityIndicator.isVisible = isLoading
    binding.continueButton.isVisible = isContinueWithTransactionFlow
    // For example, with a bank selected while a transaction starts, the button stays visible in
    // the continue flow but is disabled and its spinner shows.
    binding.continueButton.isEnabled = canContinue && !isStartingTransaction
    binding.selectBankContinueActivityIndicator.isVisible = isStartingTransaction
  }
  //endregion

  //region Interactions - Toolbar
  override fun onBackButtonClicked() = delegate.onBackButtonClicked()
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar home item goes through the same delegate call as the back button, so the
    // controller can refuse it while a transaction starts; the superclass result is still
    // returned.
    if (item.itemId == android.R.id.home) delegate.onBackButtonClicked()
    return super.onOptionsItemSelected(item)
  }
  //endregion
}
