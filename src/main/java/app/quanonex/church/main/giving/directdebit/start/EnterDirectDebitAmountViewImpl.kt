/*
 * Activity screen where the user enters a direct debit amount for a fundraiser and sees the number
 * of terms and the total. Every displayed value is read live from dataSource through the getter
 * properties, and every user action is forwarded to delegate. The delegate answers by calling back
 * into updateUI or one of the navigate methods. Both delegate and dataSource must be assigned
 * before onCreate runs, because onCreate reads them at once, and binding only exists from onCreate
 * onwards.
 */
package app.quanonex.church.main.giving.directdebit.start

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.addOnLayoutChangeObserver
import app.quanonex.church.common.extension.android.addViewTreeObserver
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.core.toDouble
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.extension.widget.setLeadingMargin
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewController
import app.quanonex.church.main.giving.information.GivingInformationController
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnterDirectDebitAmountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewImpl
import app.quanonex.church.main.giving.information.GivingInformationViewImpl
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.hasDirectDebitWithoutEndDate
import java.text.DecimalFormat

class EnterDirectDebitAmountViewImpl : DonkeyBaseActivity(),
    EnterDirectDebitAmountView
{
    // region Fields
    private lateinit var binding: ViewEnterDirectDebitAmountBinding
    // Late-initialised, so an event reaching the delegate before assignment throws
    // UninitializedPropertyAccessException.
    override lateinit var delegate: EnterDirectDebitAmountView.Delegate
    override lateinit var dataSource: EnterDirectDebitAmountView.DataSource

    // endregion


    // region Convenience properties
    private val amountAsString: String get()
    {
        // The getters cache nothing: each read asks dataSource again, so updateUI always shows its
        // current values.
        return dataSource.amountAsString()
    }

    private val canContinue: Boolean get()
    {
        return dataSource.canContinue()
    }

    private val decimalFormat: DecimalFormat get()
    {
        return dataSource.decimalFormat()
    }

    private val decimalSeparator: Char get()
    {
        return dataSource.decimalSeparator()
    }

    private val fundraiser: Fundraiser? get()
    {
        return dataSource.fundraiser()
    }

    private val hasDirectDebitWithoutEndDate: Boolean get()
    {
        // A null fundraiser counts as false, so the end-date container is shown in that case.
        return fundraiser?.hasDirectDebitWithoutEndDate == true
    }

    private val numberOfTerms: Int get()
    {
        return dataSource.numberOfTerms()
    }

    private val totalAmountAsString: String get()
    {
        return dataSource.totalAmountAsString()
    }

    // endregion


    // region Lifecycle
    override fun onCreate()
    {
        super.onCreate()

        binding = ViewEnterDirectDebitAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close, fundraiser?.name ?: "")

        // The custom numeric keyboard types into this text field, using the separator from
        // dataSource so input matches decimalFormat.
        binding.enterDirectDebitAmountNumericKeyboard.editText = binding.enterDirectDebitAmountTextField
        binding.enterDirectDebitAmountNumericKeyboard.decimalSeparator = decimalSeparator

        // Elevation is 8dp on Android 9 (API 28) and later, 4dp on older versions.
        binding.enterDirectDebitAmountContainer.setElevation(dp(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 8f else 4f))
        // The hint is zero written with two digits.
        binding.enterDirectDebitAmountTextField.setHint(0f.formatWithDigits(2))
        binding.enterDirectDebitAmountTextField.setText(amountAsString)

        binding.enterDirectDebitAmountTextField.onEditorActionListener = { _, _ ->
            delegate.onContinueButtonClicked()
        }

        // Each change is passed through validateAmountInput, and the validated text is written
        // back into the field. That text is then parsed with the same decimalFormat before the
        // delegate gets the number.
        binding.enterDirectDebitAmountTextField.onTextChangedListener = {
            val text = dataSource.validateAmountInput(it)
            binding.enterDirectDebitAmountTextField.setText(text)
            delegate.onAmountChanged(text.toDouble(decimalFormat))
        }

        // The field's width changes as digits are typed, so the description margin is recomputed
        // on every layout change.
        binding.enterDirectDebitAmountTextField.addOnLayoutChangeObserver { updateAfterAmountTextViewLeadingMargin() }
        binding.enterDirectDebitAmountTextField.requestFocus()

        binding.enterDirectDebitAmountContinueButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }

        // On each layout pass, if the content overflows the scroll view, the keyboard keys are set
        // to 60dp tall to save space. The margin is also refreshed here.
        addViewTreeObserver {
            if (binding.enterDirectDebitAmountNestedScrollView.canScroll)
            {
                binding.enterDirectDebitAmountNumericKeyboard.keyHeight = dp(60)
            }

            updateAfterAmountTextViewLeadingMargin()
        }

        // The first render is not animated.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.menu_enter_direct_debit_amount, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean
    {
        when (menuItem.itemId)
        {
            android.R.id.home ->
            {
                delegate.onBackButtonClicked()
            }

            R.id.enterDirectDebitAmountInfoMenuItem ->
            {
                delegate.onInfoButtonClicked()
            }
        }

        // The delegate is notified first, and the superclass still handles the item and supplies
        // the return value.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onBackButtonClicked()
    {
        delegate.onBackButtonClicked()
    }

    // endregion


    // region Other functions
    override fun navigateBack()
    {
        finish(ModalPopActivityTransition)
    }

    override fun navigateToEnterIbanPage(init: (EnterIbanViewController) -> Unit)
    {
        // The init callback gets the new screen's controller, so the delegate can configure it
        // before it appears.
        startActivity(EnterIbanViewImpl::class, { init(it as EnterIbanViewController) }, PushActivityTransition)
    }

    override fun navigateToGivingInformationPage(init: (GivingInformationController) -> Unit)
    {
        startActivity(GivingInformationViewImpl::class, { init(it as GivingInformationController) }, PushActivityTransition)
    }

    private fun updateAfterAmountTextViewLeadingMargin()
    {
        // This runs on the UI thread because it is triggered from layout observers.
        onUiThread {
            // Lets the description text start just after the amount field
            val leadingMargin = binding.enterDirectDebitAmountTextField.right -
                binding.enterDirectDebitAmountTextField.marginStart -
                binding.descriptionAfterAmountTextView.marginStart +
                dp(8)
            binding.descriptionAfterAmountTextView.setLeadingMargin(
                getString(R.string.fundraiser_after_amount_text),
                leadingMargin
            )
        }
    }

    override fun updateUI(animate: Boolean)
    {
        if (animate)
        {
            // The amount field is left out of the transition so the text being typed is not
            // animated.
            beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.enterDirectDebitAmountTextField, true))
        }

        // Exactly one of the no-end-date text and the with-end-date container is visible at a
        // time.
        binding.enterDirectDebitAmountNoEndDateTextView.isVisible = hasDirectDebitWithoutEndDate
        binding.enterDirectDebitAmountWithEndDateContainer.isVisible = !hasDirectDebitWithoutEndDate
        binding.enterDirectDebitAmountNumberOfTermsTextView.setText("$numberOfTerms")
        binding.enterDirectDebitAmountTotalAmountTextView.setText(totalAmountAsString)
        // The continue button is enabled only when dataSource reports the amount can be used.
        binding.enterDirectDebitAmountContinueButton.setEnabled(canContinue)
    }

    // endregion
}
