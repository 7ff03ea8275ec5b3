/*
 * Drives the bank selection screen. On creation it becomes the view's data source and delegate,
 * then loads banks through the giving repository. It keeps the loading, selection and
 * transaction-starting state that the view reads back, and each change to this state calls
 * notifyDataChanged. In GO_BACK a tap saves the bank and closes the screen; in
 * CONTINUE_WITH_TRANSACTION the continue button saves it and hands over to the delegate.
 */
package app.quanonex.church.main.giving.ideal.selectbank

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Bank
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

/**
 * The [SelectBankController] belongs to the [SelectBankView].
 * The [SelectBankController] has the responsibility to manage the UI state of the View.
 * The [SelectBankController] is also responsible to navigate back, by actions made by the [SelectBankView].
 */
class SelectBankController(
    private val view: SelectBankView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), SelectBankView.Delegate, SelectBankView.DataSource {

  //region Properties
  var delegate: Delegate? = null
  var bankSelectedFlow = SelectBankView.BankSelectedFlow.GO_BACK
  var presentModally = false

  /**
   * Set while a transaction is being started; it disables continue and ignores back presses and
   * repeat taps until resume or a failure resets it.
   */
  override var isStartingTransaction = false
    private set(value) {
      field = value
      view.notifyDataChanged()
    }

  /**
   * Starts true only when the repository has no banks cached yet, so a screen with a cached list
   * shows no spinner.
   */
  override var isLoading = banks.isEmpty()
    private set(value) {
      field = value
      view.notifyDataChanged()
    }

  override val isContinueWithTransactionFlow: Boolean
    get() = bankSelectedFlow == SelectBankView.BankSelectedFlow.CONTINUE_WITH_TRANSACTION

  override val isModal: Boolean
    get() = presentModally

  private val banks: List<Bank>
    get() = givingRepository.banks

  private var selectedBank: Bank? = givingRepository.selectedBank

  private val canContinue
    get() = selectedBank != null
  //endregion

  //region Lifecycle
  init {
    view.dataSource = this
    view.delegate = this
  }

  override fun onViewResume() {
    super.onViewResume()
    isStartingTransaction = false
  }

  override fun onViewCreate() {
    super.onViewCreate()
    loadBanks()
  }
  //endregion

  //region API
  private fun loadBanks() {
    launchWithSupervisorScope(Dispatchers.IO) {
      // With cached banks the reload runs without a spinner, and the flag is cleared after the try
      // even when loading fails.
      isLoading = banks.isEmpty()
      try {
        givingRepository.loadBanks()
      } catch (e: Exception) {
        onErrorOccurred(DonkeyError(e))
      }
      isLoading = false
    }
  }

  private fun onContinue() {
    if (isStartingTransaction) return

    isStartingTransaction = true
    // In the continue flow this is the only place the chosen bank reaches the repository, and it
    // happens before the delegate starts the transaction.
    givingRepository.selectedBank = selectedBank

    launchWithSupervisorScope(Dispatchers.IO) {
      try {
        delegate?.onStartTransactionSelected()
      } catch (e: Exception) {
        onErrorOccurred(DonkeyError(e))
        // Re-enables continue and back after a failed start; on success the flag stays set until
        // the view resumes.
        isStartingTransaction = false
      }
    }
  }

  private fun bankSelected(selectedBank: Bank) {
    this.selectedBank = selectedBank
    view.notifyDataChanged()

    // For example, in CONTINUE_WITH_TRANSACTION a tap only moves the checkmark and enables
    // continue.
    if (bankSelectedFlow == SelectBankView.BankSelectedFlow.GO_BACK) {
      givingRepository.selectedBank = this.selectedBank
      delegate?.onBankSelected(selectedBank)
      view.navigateBack()
    }
  }

  private fun navigateBackIfPossible() {
    if (isStartingTransaction) return
    view.navigateBack()
  }
  //endregion

  //region Delegate
  override fun onBankSelected(bank: Bank) = bankSelected(bank)
  override fun onContinueButtonClicked() = onContinue()
  override fun onBackButtonClicked() = navigateBackIfPossible()
  //endregion

  //region Data Source
  override fun banks() = banks
  override fun selectedBank() = selectedBank
  override fun canContinue() = canContinue
  //endregion

  interface Delegate {
    suspend fun onStartTransactionSelected() { }
    fun onBankSelected(bank: Bank)
  }
}
