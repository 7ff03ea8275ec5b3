/*
 * Drives the page where the user sets an amount for one charity. It registers itself as the view's
 * data source and delegate at construction. It saves and restores the charity and amount across
 * view recreation, and passes typed input through an AmountInputValidator. Confirming reports both
 * values to the optional Delegate, then navigates back.
 */
package app.quanonex.church.main.giving.charity.amount

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.model.AmountInputValidator
import app.quanonex.church.model.Charity
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository

import java.text.DecimalFormat

class CharityAmountController(
    private val view: CharityAmountView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    CharityAmountView.DataSource,
    CharityAmountView.Delegate {

    // Properties

    private val amountInputValidator = AmountInputValidator()

    /**
     * Zero counts as confirmable. A negative amount such as -1.0, or NaN, makes this false.
     */
    private val canConfirm: Boolean get() = amount >= 0

    /**
     * Must be set by the creator before the view reads charity() or state is saved, or access
     * throws.
     */
    lateinit var charity: Charity

    var delegate: Delegate? = null

    var amount = 0.0

    // Initializer

    init {
        view.dataSource = this
        view.delegate = this
    }

    // DonkeyController

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // Charity
        charity = savedState.get<Charity>("charity")!!

        // Amount
        amount = savedState.get("amount")!!
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // Charity
        state.put("charity", charity)

        // Amount
        state.put("amount", amount)
    }

    // Functions

    private fun validateAmount(amountInput: String): String = try {
        // On a validation failure, the error is reported and the validator's currentAmountInput is
        // returned in place of the rejected text.
        amountInputValidator.validate(amountInput)
    } catch (exception: Exception) {

        // Handle error
        onErrorOccurred(DonkeyError(exception))

        // Fallback
        amountInputValidator.currentAmountInput
    }

    private fun navigateToCharityDetailPage() {
        // The view passes the detail page's controller as Any, and the cast throws if it is
        // another type. Opened from here, the detail page is not modal and cannot stop the
        // charity.
        view.navigateToCharityDetailPage { controller ->
            (controller as CharityDetailController).run {
                presentModally = false
                canStopCharity = false
                charity = this@CharityAmountController.charity
            }
        }
    }

    // CharityAmountView (data source)

    override fun amountAsString(): String = amount.formatWithDigits(digits = 2, useGrouping = false)

    override fun canConfirm() = canConfirm

    override fun charity() = charity

    override fun decimalFormat(): DecimalFormat = amountInputValidator.decimalFormat

    override fun decimalSeparator() = amountInputValidator.decimalSeparator

    override fun onAmountChanged(amount: Double) {
        this.amount = amount
        // Refreshes the view so it re-reads canConfirm() and amountAsString() for the new amount.
        view.notifyDataChanged()
    }

    override fun validateAmountInput(amountInput: String): String = this.validateAmount(amountInput)

    // CharityAmountView (delegate)

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onConfirmButtonClicked() {
        // Reports before navigating back. With no delegate set, the amount is dropped and only the
        // back navigation happens.
        delegate?.onAmountChanged(charity, amount)
        view.navigateBack()
    }

    override fun onInformationButtonClicked() {
        this.navigateToCharityDetailPage()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Seeds the validator with the held amount formatted to two digits, so validation starts
        // from that value.
        amountInputValidator.setCurrentAmount(this.amountAsString())
    }

    // Interfaces

    interface Delegate {

        // Functions

        fun onAmountChanged(charity: Charity, amount: Double)
    }
}
