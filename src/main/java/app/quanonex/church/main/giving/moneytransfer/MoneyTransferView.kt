/*
 * Declares the contract of a money transfer screen that also handles PIN authorization. The screen
 * pulls everything it shows from DataSource: the flow, loading state, error, payment status,
 * amounts and next step. It reports back and next-step taps through Delegate. The two enums name
 * which kind of transfer is in progress and where the next step leads.
 */
package app.quanonex.church.main.giving.moneytransfer

import app.quanonex.church.authorizewithpin.AuthorizeWithPinView
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.PaymentStatus

interface MoneyTransferView : AuthorizeWithPinView {

    interface Delegate {

        fun onBackButtonClicked()

        fun onNextStepButtonClicked()
    }

    interface DataSource {

        fun charityDonations(): List<CharityDonation>

        fun error(): Throwable?

        fun fundraiser(): Fundraiser?

        val isLoading: Boolean

        fun moneyTransferFlow(): MoneyTransferFlow

        fun newBalance(): Double?

        fun nextStep(): MoneyTransferNextStep

        fun paymentStatus(): PaymentStatus?

        fun amount(): Double
    }

    enum class MoneyTransferFlow {
        UNKNOWN,
        UPDATE_BALANCE,
        UPDATE_BALANCE_AND_DONATE_TO_CHARITIES,
        DONATE_TO_FUNDRAISER_WITH_IDEAL,
        DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT,
        DONATE_TO_CHARITIES,
    }

    enum class MoneyTransferNextStep {
        CLOSE,
        TRY_AGAIN,
        PROTECT_BALANCE
    }

    val transactionId: String?

    val fundraiserId: String?

    var delegate: Delegate

    var dataSource: DataSource
}
