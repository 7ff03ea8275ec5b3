/*
 * Contract between the confirmation screen and its controller. Delegate receives button events,
 * DataSource supplies the title and button choices, and navigateTo asks the screen to open a page.
 */
package app.quanonex.church.main.giving.pin.confirmation

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Page

interface PinConfirmationView : DonkeyView {

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
    }

    interface DataSource {
        fun closeAfterConfirmation(): Boolean
        fun isPinChanged(): Boolean
    }

    fun navigateTo(page: Page, useModalPopTransition: Boolean)

    var delegate: Delegate
    var dataSource: DataSource

}
