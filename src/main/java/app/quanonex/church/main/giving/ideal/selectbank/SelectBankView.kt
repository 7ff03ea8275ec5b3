package app.quanonex.church.main.giving.ideal.selectbank

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Bank

/**
 * The [SelectBankView] displays a list of [Bank] with the possibility to select one.
 */
interface SelectBankView: DonkeyView {

  var dataSource: DataSource
  var delegate: Delegate

  fun navigateBack()

  //region Data Source
  interface DataSource {
    // All values are read again whenever the view refreshes, so they must reflect current state.
    val isLoading: Boolean
    val isStartingTransaction: Boolean
    val isContinueWithTransactionFlow: Boolean
    val isModal: Boolean
    fun canContinue(): Boolean
    fun banks(): List<Bank>
    fun selectedBank(): Bank?
  }
  //endregion

  //region Delegate
  interface Delegate {
    fun onBackButtonClicked()
    fun onBankSelected(bank: Bank)
    fun onContinueButtonClicked()
  }

  /**
   * Decides whether tapping a bank closes the screen or only marks it for the continue button.
   */
  enum class BankSelectedFlow {
    GO_BACK,
    CONTINUE_WITH_TRANSACTION
  }
  //endregion
}
