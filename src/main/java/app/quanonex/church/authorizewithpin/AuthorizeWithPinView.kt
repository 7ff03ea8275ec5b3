/*
 * Navigation a PIN-secured page's controller needs: opening the PIN page and leaving.
 */
package app.quanonex.church.authorizewithpin

import app.quanonex.church.donkey.DonkeyView

interface AuthorizeWithPinView: DonkeyView {

    fun navigateToPinPage(asModal: Boolean, controllerPreparationHandler: (Any) -> Unit)

    fun navigateBack(fromModal: Boolean)

}
