/*
 * Carries out PIN navigation with activities. The PIN page starts as its own activity, and going
 * back finishes the current one. A flag chooses between modal and plain push or pop transitions.
 */
package app.quanonex.church.authorizewithpin

import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl

/**
 * Base view for pages that are secured using a PIN code.
 */
abstract class AuthorizeWithPinViewImpl: DonkeyBaseActivity(), AuthorizeWithPinView {

    /**
     * Passes the preparation handler through, so the caller can set up the new page's controller.
     */
    override fun navigateToPinPage(asModal: Boolean, controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            PinViewImpl::class,
            controllerPreparationHandler,
            if (asModal) ModalPushActivityTransition else PushActivityTransition
        )
    }

    /**
     * Use fromModal = true for a page that was pushed modally, so the pop transition matches.
     */
    override fun navigateBack(fromModal: Boolean) {
        finish(if (fromModal) ModalPopActivityTransition else PopActivityTransition)
    }

}
