/*
 * Drives the screen where a direct-debit amount for a fundraiser is entered, serving as both the
 * view's data source and its delegate. The view reports amount changes and button taps. The
 * controller stores the amount, derives the total over the fundraiser's direct-debit terms and
 * asks the view to redraw. Continuing passes the fundraiser and amount to the IBAN step. The
 * fundraiser must be assigned before the view is created, and it is kept across state saving.
 */
package app.quanonex.church.main.giving.directdebit.start

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.model.AmountInputValidator
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.repository.SessionRepository
import java.text.DecimalFormat

class EnterDirectDebitAmountController(
    private val view: EnterDirectDebitAmountView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), EnterDirectDebitAmountView.DataSource,
    EnterDirectDebitAmountView.Delegate {

    /**
     * Supplies the parsing format and separator shown to the view, and remembers the last accepted
     * input so that a rejected entry can be reverted.
     */
    private val amountInputValidator = AmountInputValidator()

    private var amount: Double? = null

    /**
     * Multiplies the entered amount by the number of terms, so 10.0 over 12 terms gives 120.0. A
     * null amount or a missing fundraiser gives 0.0.
     */
    private val totalAmount: Double
        get() = (amount?.times(numberOfTerms)) ?: 0.0

    /**
     * Continuing needs a strictly positive amount, so null and 0.0 both block it.
     */
    private val canContinue: Boolean
        get() = (amount ?: 0.0) > 0

    private val numberOfTerms: Int
        get() = fundraiser?.numberOfDirectDebitTerms ?: 0

    var fundraiser: Fundraiser? = null

    /**
     * The view is wired up at construction so it can query the controller before onViewCreate
     * runs.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // A screen opened without a fundraiser has nothing to collect for, so it leaves
        // immediately.
        if (fundraiser == null) {
            view.navigateBack()
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // Only the fundraiser is saved, so the entered amount starts empty after a restore.
        state.put("fundraiser", fundraiser)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        fundraiser = savedState.get("fundraiser")
    }

    private fun amountChanged(amount: Double) {
        this.amount = amount

        // Redraw so the view re-reads the total and whether continuing is allowed.
        view.notifyDataChanged()
    }

    private fun navigateToEnterIbanPageIfPossible() {
        if (!canContinue) {
            return
        }

        view.navigateToEnterIbanPage { controller ->
            controller.fundraiser = fundraiser
            // The per-term amount is passed on, not the total.
            controller.amount = amount
        }
    }

    private fun navigateToGivingInformationPage() {
        view.navigateToGivingInformationPage { controller ->
            controller.givingInformationType =
                GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT
            controller.fundraiser = fundraiser
        }
    }

    /**
     * Returns the text the field should hold: the validated input, or, on any exception, the
     * validator's previous accepted input after showing an error. The error type depends on
     * whether a fundraiser is set.
     */
    private fun validateAmount(amountInput: String): String {
        return try {
            amountInputValidator.validate(amountInput)
        } catch (e: Exception) {
            if (fundraiser != null) {
                view.notifyErrorOccurred(ErrorMessageType.MAXIMUM_DONATION_AMOUNT_EXCEEDED)
            } else {
                view.notifyErrorOccurred(ErrorMessageType.MAXIMUM_CREDIT_AMOUNT_EXCEEDED)
            }

            amountInputValidator.currentAmountInput
        }
    }

    /**
     * Formatted with two digits. An empty string shows an empty field while no amount is set.
     */
    override fun amountAsString() = amount?.formatWithDigits(2, false) ?: ""

    override fun canContinue() = canContinue

    override fun decimalFormat(): DecimalFormat = amountInputValidator.decimalFormat

    override fun decimalSeparator() = amountInputValidator.decimalSeparator

    override fun fundraiser() = fundraiser

    override fun numberOfTerms() = numberOfTerms

    override fun onAmountChanged(amount: Double) = amountChanged(amount)

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onContinueButtonClicked() = navigateToEnterIbanPageIfPossible()

    override fun onInfoButtonClicked() = navigateToGivingInformationPage()

    override fun totalAmountAsString() = totalAmount.formatAsCurrency()

    override fun validateAmountInput(amountInput: String) = validateAmount(amountInput)
}
