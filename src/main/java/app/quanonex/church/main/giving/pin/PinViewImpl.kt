/*
 * Shows a PIN entry screen and forwards what the user does to the delegate. The title,
 * description, forgot-PIN link and field length all come from the data source. Both delegate and
 * dataSource must be set before onCreate, because onCreate reads pinMode, pinSize and isModal
 * through getters that call the data source. Taps on the numeric keyboard go into the pin field,
 * and the field reports each change to delegate.onPinChanged. updateUI writes the data source's
 * pin back into the field.
 */
package app.quanonex.church.main.giving.pin

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewPinBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.pin.forgot.ForgotPinViewImpl
import app.quanonex.church.main.giving.pin.repeat.RepeatPinViewImpl
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode
import app.quanonex.church.model.localised

class PinViewImpl : DonkeyBaseActivity(), PinView {

    private lateinit var binding: ViewPinBinding

    // region PinView

    override lateinit var delegate: PinView.Delegate

    override lateinit var dataSource: PinView.DataSource

    // endregion

    private val pin: String get() = dataSource.pin()

    /**
     * Each of these getters asks the data source again on every read and caches nothing, so a
     * value the data source changes shows up on the next read.
     */
    private val pinDescriptionType: PinDescriptionType get() = dataSource.pinDescriptionType()

    private val pinMode: PinMode get() = dataSource.pinMode()

    private val pinSize: Int get() = dataSource.pinSize()

    private val isModal: Boolean get() = dataSource.isModal()

    // region DonkeyActivity functions

    override val snackBarAnchor: View get() = binding.pinNumericKeyboard

    override fun navigateBack() {
        // isModal is checked first, so a modal AUTHORIZE screen still gets the modal pop. Only a
        // non-modal AUTHORIZE screen passes a null transition to finish.
        finish(if (isModal) ModalPopActivityTransition else if (pinMode == PinMode.AUTHORIZE) null else PopActivityTransition)
    }

    // endregion

    // region DonkeyBaseActivity

    override fun onBackButtonClicked() {
        // Back is not handled here. The delegate decides whether and how this screen leaves.
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        // region Binding
        binding = ViewPinBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // endregion

        // region Initialise UI
        initialiseToolbar(if (isModal) R.drawable.ic_close else R.drawable.ic_arrow_back)

        // This when is used as an expression, so it must cover every PinMode. A new mode needs its
        // own title string here.
        binding.pinTitleTextView.text = getString(when (pinMode) {
            PinMode.CREATE_PIN -> R.string.pin_choose
            PinMode.CHANGE_PIN -> R.string.pin_choose_new
            PinMode.AUTHORIZE -> R.string.pin_enter
        })

        binding.pinDescriptionTextView.text = pinDescriptionType.localised(this)
        // The description text is always set, but it is only shown while creating a PIN.
        binding.pinDescriptionTextView.isVisible = pinMode === PinMode.CREATE_PIN

        // The forgot-PIN link is only offered when an existing PIN is being checked.
        binding.forgotPinTextView.isVisible = pinMode === PinMode.AUTHORIZE

        binding.forgotPinTextView.setOnClickListener {
            delegate.onForgotPinButtonClicked()
        }

        // The size is set before the listener and before updateUI, so the first setText already
        // sees the final length.
        binding.pinField.pinSize = pinSize

        binding.pinField.onTextChangedListener = {
            delegate.onPinChanged(it)
        }

        // The keyboard writes into the pin field, so each key tap reaches delegate.onPinChanged
        // through the field's text listener.
        binding.pinNumericKeyboard.editText = binding.pinField
        // canScroll needs measured sizes, so the check waits until the views have been laid out.
        doOnLayout { checkScrolling() }
        // endregion

        // Data
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar icon, close or arrow, goes down the same delegate path as the back
            // button. The superclass result is still returned.
            delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        // The animated flag is ignored. The field always shows the data source's current pin.
        binding.pinField.setText(pin)
    }

    // endregion

    // region Private functions

    // Shrinks the keys and top margins when the content does not fit on screen
    private fun checkScrolling() {
        // The sizes are only ever made smaller, to 60dp keys and 16dp top margins. Nothing in this
        // class sets them back.
        if (binding.pinNestedScrollView.canScroll) {
            binding.pinNumericKeyboard.keyHeight = dp(60)
            binding.pinImageView.marginTop = dp(16)
            binding.pinTitleTextView.marginTop = dp(16)
        }
    }

    override fun navigateToForgotPinPage(controllerPreparationHandler: (controller: Any) -> Unit) {
        // The preparation handler is passed on unchanged with the target class, using a push
        // transition.
        startActivity(ForgotPinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToRepeatPinPage(controllerPreparationHandler: (controller: Any) -> Unit) {
        startActivity(RepeatPinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToMainPage() {
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main page
        // cannot return to a PIN screen.
        startActivity(MainViewImpl::class, FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK, ModalPopActivityTransition)
    }

    // endregion
}
