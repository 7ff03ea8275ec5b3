/*
 * Shows the outcome screen of a money transfer, such as a wallet top-up, charity donations, or a
 * fundraiser donation by iDEAL or direct debit. It reads all state from dataSource and sends taps
 * to delegate. Each private property below re-queries dataSource on every read, so each updateUI
 * call reflects the current state. onCreate inflates the layout and renders once without
 * animation. updateUI then refreshes the toolbar, loading indicator, failure view, receipt and
 * next-step button, and each of these sets its own visibility from isLoading and the payment
 * status.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat

import app.quanonex.church.R
import app.quanonex.church.authorizewithpin.AuthorizeWithPinViewImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.endTransitions
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.toGivingDirectDebitDateStyleString
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewMoneyTransferBinding
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferView.MoneyTransferFlow
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferView.MoneyTransferNextStep
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.PaymentStatus
import app.quanonex.church.model.hasDirectDebitWithoutEndDate

class MoneyTransferViewImpl : AuthorizeWithPinViewImpl(), MoneyTransferView {

    override lateinit var dataSource: MoneyTransferView.DataSource
    override lateinit var delegate: MoneyTransferView.Delegate

    private val amount: Double
        get() = dataSource.amount()

    private val charityDonations: List<CharityDonation>
        get() = dataSource.charityDonations()

    private val fundraiser: Fundraiser?
        get() = dataSource.fundraiser()

    /**
     * Falls back to an empty string, so the fundraiser receipt titles still get a format argument
     * when there is no fundraiser.
     */
    private val fundraiserName: String
        get() = fundraiser?.name ?: ""

    private val hasError: Boolean
        get() = dataSource.error() != null

    private val moneyTransferFlow: MoneyTransferFlow
        get() = dataSource.moneyTransferFlow()

    private val newBalance: Double?
        get() = dataSource.newBalance()

    /**
     * A null balance is shown as a formatted 0.0 rather than left blank.
     */
    private val newBalanceAsCurrency: String
        get() = (newBalance ?: 0.0).formatAsCurrency()

    private val nextStep: MoneyTransferNextStep
        get() = dataSource.nextStep()

    /**
     * This is 0 when there is no fundraiser, which makes the direct-debit total in the receipt 0
     * as well.
     */
    private val numberOfDirectDebitTerms: Int
        get() = fundraiser?.numberOfDirectDebitTerms ?: 0

    private val isLoading: Boolean
        get() = dataSource.isLoading

    /**
     * Only PAID counts as success. Every other status, IN_PROGRESS included, leads to the failure
     * view once loading ends.
     */
    private val isTransactionSucceeded: Boolean
        get() = dataSource.paymentStatus() == PaymentStatus.PAID

    /**
     * This is set in onCreate. Every update helper reads it, so updateUI must not run before
     * onCreate.
     */
    private lateinit var binding: ViewMoneyTransferBinding

    // region Impl

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        // The binding has to exist before updateUI below, because each update helper reads it.
        binding = ViewMoneyTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close)
        // The gradient shape background is only used from API level 29 on
        val backgroundId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            R.drawable.shape_gradient_background
        } else {
            R.drawable.ic_giving_receipt_background
        }
        binding.moneyTransferScrollView.background = drawable(backgroundId)
        binding.moneyTransferNextStepButton.setOnClickListener { delegate.onNextStepButtonClicked() }
        // The first render skips the transition, so the initial state appears without animating.
        updateUI(animate = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        // The delegate is notified for home, and the superclass result is still returned.
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animate: Boolean) {
        if (animate) {
            endTransitions()
            beginDelayedTransition(ParallelAutoTransition())
        }
        updateToolbar()
        updateActivityIndicatorView()
        updateFailedView()
        updateReceiptView()
        updateNextStepButton()
    }

    private fun updateToolbar() {
        // The close icon is removed while loading. The icon is then null, so the safe call below
        // skips tinting.
        binding.toolbar.setNavigationIcon(
            if (isLoading) null else ContextCompat.getDrawable(this, R.drawable.ic_close)
        )
        binding.toolbar.navigationIcon?.setTint(color(R.color.churchSpecificColor))
    }

    private fun updateActivityIndicatorView() {
        binding.moneyTransferActivityContainer.visibility = if (isLoading) VISIBLE else GONE
        // The text is set even while the container is hidden. Fundraiser flows always use the
        // singular text. Other non-balance flows use the plural text only above one donation, so 2
        // donations give donations_processing and 0 or 1 give donation_processing.
        val text = when (moneyTransferFlow) {
            MoneyTransferFlow.UPDATE_BALANCE -> getString(R.string.wallet_loading_transaction_status)
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_IDEAL,
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT -> getString(R.string.donation_processing)
            else -> if (charityDonations.count() > 1) {
                getString(R.string.donations_processing)
            }
            else {
                getString(R.string.donation_processing)
            }
        }

        binding.moneyTransferActivityTextView.text = text
    }

    private fun updateFailedView() {
        val isInProgress = (dataSource.paymentStatus() == PaymentStatus.IN_PROGRESS)
        // The view is shown whenever the screen is not loading and the status is not PAID.
        // IN_PROGRESS therefore appears here too, with a processing title instead of a failure.
        binding.moneyTransferFailedView.visibility = if (isLoading || isTransactionSucceeded) GONE else VISIBLE

        binding.moneyTransferFailedView.title = if (isInProgress) {
            if (charityDonations.count() > 1) {
                getString(R.string.donations_processing)
            }
            else {
                getString(R.string.donation_processing)
            }
        }
        else {
            // The title is chosen in priority order: an error wins, then the balance-update flow,
            // then the generic donation failure.
            getString(when {
                hasError -> R.string.message_something_went_wrong
                moneyTransferFlow.isUpdateBalance -> R.string.wallet_adding_money_failed
                else -> R.string.donation_failed
            })
        }

        // An error in the direct-debit flow gets try_again. For example, direct debit with an
        // error shows "something went wrong" with try_again, while iDEAL with an error shows the
        // status-check-failed text.
        val description = getString(if (isInProgress || (hasError && moneyTransferFlow != MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT)) {
            R.string.message_transaction_status_check_failed
        } else {
            R.string.try_again
        })

        binding.moneyTransferFailedView.description = description

        // An error or an in-progress status shows a warning icon. A plain failure shows the broken
        // heart.
        binding.moneyTransferFailedView.image = (
                drawable(if (hasError || isInProgress) R.drawable.ic_warning else R.drawable.ic_broken_heart)
        )
    }

    private fun updateNextStepButton() {
        // INVISIBLE rather than GONE keeps the button's space, and the button also serves as the
        // snackbar anchor.
        binding.moneyTransferNextStepButton.visibility = if (isLoading) INVISIBLE else VISIBLE

        val stringId = when (nextStep) {
            MoneyTransferNextStep.TRY_AGAIN -> R.string.try_again
            MoneyTransferNextStep.PROTECT_BALANCE -> R.string.wallet_protect_your_balance
            // After a PAID transfer, CLOSE gets the "money received" title instead of the plain
            // close text.
            MoneyTransferNextStep.CLOSE -> if (isTransactionSucceeded) {
                R.string.donation_money_received_button_title
            }
            else {
                R.string.close
            }
        }

        binding.moneyTransferNextStepButton.text = getString(stringId)
    }

    private fun updateReceiptView() {
        // The receipt appears only when loading has finished and the status is PAID, which is the
        // reverse of the failure view's condition.
        binding.moneyTransferReceiptView.visibility = if (isLoading || !isTransactionSucceeded) {
            GONE
        }
        else {
            VISIBLE
        }

        // Fundraiser titles take fundraiserName as a format argument. The remaining flows pick the
        // plural title when there is more than one charity donation.
        val title = when (moneyTransferFlow) {
            MoneyTransferFlow.UPDATE_BALANCE -> getString(
                R.string.wallet_added_money_successfully
            )
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_IDEAL -> getString(
                R.string.fundraiser_money_received_title,
                fundraiserName
            )
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT -> getString(
                R.string.recurring_donation_commitment_received,
                fundraiserName
            )
            else -> getString(when {
                charityDonations.count() > 1 -> R.string.donation_money_received_title_multiple
                else -> R.string.donation_money_received_title
            })
        }
        // Only the direct-debit flow has a footer. Null means no footer is passed to the receipt.
        val footer = if (moneyTransferFlow == MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT) {
            getString(R.string.receive_info_by_email)
        } else {
            null
        }
        val items = when (moneyTransferFlow) {
            MoneyTransferFlow.UPDATE_BALANCE -> listOf(
                ReceiptItem(title = getString(R.string.amount_added), body = amount.formatAsCurrency()),
                ReceiptItem(title = getString(R.string.wallet_new_balance), body = newBalanceAsCurrency)
            )
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_IDEAL -> listOf(
                ReceiptItem(title = getString(R.string.amount), body = amount.formatAsCurrency())
            )
            MoneyTransferFlow.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT -> {
                // The first-term date is an empty string when the fundraiser or its next
                // direct-debit date is missing.
                val body = fundraiser?.nextDirectDebitDate?.toLocalDate()?.toGivingDirectDebitDateStyleString() ?: ""
                val hasNoEndDate = fundraiser?.hasDirectDebitWithoutEndDate ?: false
                if (hasNoEndDate) {
                    listOf(
                        ReceiptItem(title = getString(R.string.donation_term_payment), body = amount.formatAsCurrency()),
                        ReceiptItem(title = getString(R.string.donation_number_of_payments), body = getString(R.string.until_cancellation)),
                        ReceiptItem(title = getString(R.string.donation_first_term), body = body)
                    )
                }
                else {
                    // The total is the number of terms times the term amount, so 4 terms of 12.50
                    // gives 50.00. With no fundraiser there are 0 terms, so the total is 0.00.
                    listOf(
                        ReceiptItem(title = getString(R.string.donation_you_give_in_total), body = (numberOfDirectDebitTerms * amount).formatAsCurrency()),
                        ReceiptItem(title = getString(R.string.donation_term_payment), body = amount.formatAsCurrency()),
                        ReceiptItem(title = getString(R.string.donation_number_of_payments), body = numberOfDirectDebitTerms.toString()),
                        ReceiptItem(title = getString(R.string.donation_first_term), body = body)
                    )
                }
            }
            else -> charityDonations.map {
                // Each charity donation gets one row with the charity name resolved from
                // resources. An empty list gives a receipt with no rows.
                ReceiptItem(title = it.charity.getName(resources), body = it.amount.formatAsCurrency())
            }
        }
        binding.moneyTransferReceiptView.updateWith(title, footer, items)
    }

    override val snackBarAnchor: View get() {
        return binding.moneyTransferNextStepButton
    }

    /**
     * Read from the "fundraiserId" query parameter of the launching intent's data URI. This is
     * null when there is no data or the parameter is absent.
     */
    override val fundraiserId: String? get() {
        return intent?.data?.getQueryParameter("fundraiserId")
    }

    /**
     * Read from the "id" query parameter of the intent's data URI, and null under the same
     * conditions as fundraiserId.
     */
    override val transactionId: String? get() {
        return intent?.data?.getQueryParameter("id")
    }

    // endregion
}
