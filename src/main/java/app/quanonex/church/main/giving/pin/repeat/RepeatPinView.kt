/*
 * Defines the contract for the repeat-PIN screen. The view offers navigation, reads the PIN state
 * through DataSource, and reports back presses and PIN edits through Delegate.
 */
package app.quanonex.church.main.giving.pin.repeat

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode

interface RepeatPinView
    : DonkeyView {

    // Properties

    var dataSource: DataSource

    var delegate: Delegate

    // Navigation

    fun navigateBack()

    fun navigateToPinConfirmationPage(controllerPreparationHandler: (Any) -> Unit)

    // Data Source

    interface DataSource {

        fun pin(): String?

        fun pinDescriptionType(): PinDescriptionType

        fun pinMode(): PinMode

        fun pinSize(): Int
    }

    // Delegate

    interface Delegate {

        fun onBackButtonClicked()

        fun onPinChanged(pin: String?)
    }
}
