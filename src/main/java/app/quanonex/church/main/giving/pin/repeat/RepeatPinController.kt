/*
 * Checks a second PIN entry against the first and saves the PIN only when the two match. In init
 * it registers itself as the view's data source and delegate. Each change from the view is stored
 * and shown, and once four digits are present it compares them with enteredPin, which is set from
 * outside. On a match the PIN goes to givingRepository and the confirmation page receives the same
 * pinFlow. On a mismatch the entry is cleared and a PIN_DOES_NOT_MATCH error is shown. Resuming
 * the view also clears the entry.
 */
package app.quanonex.church.main.giving.pin.repeat

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationController
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class RepeatPinController(
    private val view: RepeatPinView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    RepeatPinView.DataSource,
    RepeatPinView.Delegate {

    // Private Properties

    private var enteredRepeatPin: String? = null

    /**
     * Null while nothing has been entered.
     */
    private val enteredRepeatPinSize: Int? get() = enteredRepeatPin?.length

    // Properties

    var enteredPin: String? = null

    /**
     * Carried unchanged into the confirmation controller.
     */
    var pinFlow = PinFlow()

    override fun pin() = enteredRepeatPin

    override fun pinDescriptionType() = pinFlow.pinDescriptionType

    override fun pinMode() = pinFlow.pinMode

    /**
     * Must agree with the length check in pinChanged, which also uses four.
     */
    override fun pinSize() = 4

    // Initializer

    init {
        view.dataSource = this
        view.delegate = this
    }

    // Private Functions

    private fun pinChanged(pin: String?) {
        launchWithSupervisorScope(Dispatchers.Main) {

            // A null pin is ignored and leaves the previous entry in place.
            if (pin == null) return@launchWithSupervisorScope
            enteredRepeatPin = pin
            view.notifyDataChanged()

            if (enteredRepeatPinSize == 4) {
                // Waits 100 ms after the view has been shown the fourth digit, then either clears
                // it or changes page.
                delay(100)
                // Entering 1234 and then 1243 takes the reset branch; if enteredPin was never set,
                // every entry fails here.
                if (enteredRepeatPin == enteredPin) {
                    givingRepository.updatePin(pin)
                    // Pass
                    navigateToPinConfirmationPage()
                } else {
                    // Reset
                    enteredRepeatPin = null
                    view.notifyDataChanged()
                    // Fail
                    view.notifyErrorOccurred(ErrorMessageType.PIN_DOES_NOT_MATCH)
                }
            }
        }
    }

    // Navigation

    private fun navigateToPinConfirmationPage() {
        // The cast throws if the prepared controller is not a PinConfirmationController.
        view.navigateToPinConfirmationPage { controller ->
            (controller as PinConfirmationController).pinFlow = pinFlow
        }
    }

    // Delegate Functions

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onPinChanged(pin: String?) = pinChanged(pin)

    // Lifecycle

    override fun onViewResume() {
        super.onViewResume()
        // Reset
        enteredRepeatPin = null
        // Returning to this page always starts with an empty entry.
        view.notifyDataChanged()
    }
}
