/*
 * Collects PIN digits from the view and acts once four have been entered. Outside AUTHORIZE mode
 * it hands the PIN to the repeat page; in AUTHORIZE mode it checks the PIN with the giving
 * repository. pinFlow decides the mode, the text, the transition and where back leads. The
 * delegate hears whether authorization succeeded, failed or was abandoned.
 */
package app.quanonex.church.main.giving.pin

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.pin.forgot.ForgotPinController
import app.quanonex.church.main.giving.pin.repeat.RepeatPinController
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Controller of the PIN page. The sign-in screens hand it the PIN flow to continue after a
 * password reset or two-step sign-in; the giving screens (PIN entry itself) complete it.
 */
class PinController(
    private val view: PinView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), PinView.DataSource, PinView.Delegate {

    /** Told how the PIN page ended. */
    interface Delegate {
        /**
         * The defaults do nothing, so a delegate overrides only the outcomes it cares about.
         */
        fun onAuthorized() = Unit
        fun onAuthorizationFailed() = Unit
        fun onPinCreateOrChangeCanceled() = Unit
    }

    var delegate: Delegate? = null

    /** The flow the PIN page follows. */
    var pinFlow = PinFlow()

    private var enteredPin = ""

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun pin() = enteredPin

    override fun pinDescriptionType() = pinFlow.pinDescriptionType

    override fun pinMode() = pinFlow.pinMode

    /** Matches the length the repeat page checks. */
    override fun pinSize() = 4

    override fun isModal() = pinFlow.useModalPopTransition

    override fun onBackButtonClicked() {
        // Leaving during authorization counts as a failed authorization; leaving during create or
        // change counts as a cancel.
        if (pinFlow.pinMode == PinMode.AUTHORIZE) delegate?.onAuthorizationFailed() else delegate?.onPinCreateOrChangeCanceled()
        // A PIN flow started from sign-in has no page below it to return to.
        if (pinFlow.page == Page.MAIN) view.navigateToMainPage() else view.navigateBack()
    }

    /**
     * The forgot-PIN path always ends in creating a new PIN, whatever mode this page was in.
     */
    override fun onForgotPinButtonClicked() = view.navigateToForgotPinPage { controller ->
        (controller as ForgotPinController).pinFlow = pinFlow.copy(pinMode = PinMode.CREATE_PIN)
    }

    override fun onPinChanged(pin: String?) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // A null PIN is ignored and leaves the shown digits as they were.
            enteredPin = pin ?: return@launchWithSupervisorScope
            view.notifyDataChanged()
            if (enteredPin.length < pinSize()) return@launchWithSupervisorScope
            // Lets the last digit show before the page moves on or is cleared.
            delay(100)
            // Read after the delay, so it holds whatever digits were stored last. Clearing the
            // field before navigating means it is empty if the user comes back to this page.
            val fullPin = enteredPin
            enteredPin = ""
            view.notifyDataChanged()
            // Example: typing 1, 2 and 3 only updates the dots; the fourth digit continues after
            // 100 ms. A wrong PIN in AUTHORIZE mode shows WRONG_PIN with the field already cleared
            // for another try.
            when {
                pinFlow.pinMode != PinMode.AUTHORIZE -> view.navigateToRepeatPinPage { controller ->
                    (controller as RepeatPinController).also {
                        it.enteredPin = fullPin
                        it.pinFlow = pinFlow
                    }
                }
                givingRepository.isValidPin(fullPin) -> {
                    delegate?.onAuthorized()
                    view.navigateBack()
                }
                else -> view.notifyErrorOccurred(ErrorMessageType.WRONG_PIN)
            }
        }
    }
}
