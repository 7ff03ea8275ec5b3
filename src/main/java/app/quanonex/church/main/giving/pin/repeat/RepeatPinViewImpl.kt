/*
 * An activity where the user types a PIN again on an on-screen numeric keyboard. It reads the PIN,
 * its size, mode and description type from the dataSource, and reports each text change and back
 * press to the delegate. dataSource and delegate are lateinit, so both must be assigned before
 * onCreate runs: onCreate reads pinSize at once, and the field listener calls the delegate.
 * updateUI writes the dataSource's pin back into the field. Moving forward pushes the confirmation
 * activity, and going back pops with the matching transition.
 */
package app.quanonex.church.main.giving.pin.repeat

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewRepeatPinBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationViewImpl
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode
import app.quanonex.church.model.localised

class RepeatPinViewImpl : DonkeyBaseActivity(), RepeatPinView {

    private lateinit var binding: ViewRepeatPinBinding


    /* ================================================================== */
    // region Private properties
    /* ================================================================== */

    private val pin
        get()               = dataSource.pin()

    /**
     * Like pin, these getters call dataSource on every access, so nothing is cached in the
     * activity.
     */
    private val pinDescriptionType
        get()               = dataSource.pinDescriptionType()

    private val pinMode
        get()               = dataSource.pinMode()

    private val pinSize
        get()               = dataSource.pinSize()

    // endregion


    /* ================================================================== */
    // region Public properties
    /* ================================================================== */

    override lateinit var dataSource: RepeatPinView.DataSource

    override lateinit var delegate: RepeatPinView.Delegate

    // endregion


    /* ================================================================== */
    // region Inherited functions
    /* ================================================================== */

    override fun navigateToPinConfirmationPage(controllerPreparationHandler: (Any) -> Unit) {
        // The caller's preparation handler is passed through unchanged together with the push
        // transition.
        startActivity(
            activityClass                  = PinConfirmationViewImpl::class,
            controllerPreparationHandler   = controllerPreparationHandler,
            transition                     = PushActivityTransition
        )
    }

    override val snackBarAnchor get()                           =
        binding.repeatPinNumericKeyboard

    override fun navigateBack() {
        finish(transition = PopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ViewRepeatPinBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon                 = R.drawable.ic_arrow_back
        )

        // The field's size is set before updateUI writes the stored pin into it.
        binding.repeatPinField.pinSize = pinSize

        // Every edit to the field, including keys typed on the numeric keyboard, is sent to
        // delegate.onPinChanged.
        binding.repeatPinField.onTextChangedListener = {
            delegate.onPinChanged(it)
        }

        binding.repeatPinDescriptionTextView.text =
            pinDescriptionType.localised(context = this)

        // The description appears only when creating a PIN; in other modes GONE removes it from
        // the layout so it takes no space.
        binding.repeatPinDescriptionTextView.visibility =
            if (pinMode == PinMode.CREATE_PIN) View.VISIBLE else View.GONE

        // The keyboard's keys write into the PIN field.
        binding.repeatPinNumericKeyboard.editText = binding.repeatPinField

        // Runs after the first layout: if the content overflows the scroll view, the keys shrink
        // to 60dp and the image and title top margins drop to 16dp so more of the screen fits.
        doOnLayout {
            if (binding.repeatPinNestedScrollView.canScroll) {
                binding.repeatPinNumericKeyboard.keyHeight = dp(60)
                binding.repeatPinImageView.marginTop = dp(16)
                binding.repeatPinTitleTextView.marginTop = dp(16)
            }
        }

        // Fills the field from the dataSource; updateUI ignores the animate flag.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow takes the same delegate path as onBackButtonClicked, and
            // super's result is still returned.
            android.R.id.home                       -> delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animate: Boolean) {
        // Overwrites the field with the dataSource's current pin.
        binding.repeatPinField.setText(pin)
    }

    // endregion
}
