/*
 * The PIN page's view contract: digits, texts and modality come from DataSource, typing and
 * buttons go to Delegate, and each navigation handler configures the next page's controller.
 */
package app.quanonex.church.main.giving.pin

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode

interface PinView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    // Navigation

    fun navigateBack()

    fun navigateToForgotPinPage(controllerPreparationHandler: (controller: Any) -> Unit)

    fun navigateToRepeatPinPage(controllerPreparationHandler: (controller: Any) -> Unit)

    fun navigateToMainPage()

    interface DataSource {

        fun pin(): String

        fun pinDescriptionType(): PinDescriptionType

        fun pinMode(): PinMode

        fun pinSize(): Int

        fun isModal(): Boolean
    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onForgotPinButtonClicked()

        /**
         * Carries the whole entry so far, not a single digit; PinController ignores null.
         */
        fun onPinChanged(pin: String?)
    }
}
