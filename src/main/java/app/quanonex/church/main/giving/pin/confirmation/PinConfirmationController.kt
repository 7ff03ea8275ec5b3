/*
 * Backs the PIN confirmation screen. It answers that screen's two data questions from pinFlow and,
 * on continue, routes to the page pinFlow names. The init block registers this controller as the
 * view's dataSource and delegate. pinFlow starts as a default PinFlow and is a public var, so the
 * caller sets it before the view reads from it.
 */
package app.quanonex.church.main.giving.pin.confirmation

import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.MainParameters
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinConfirmationMode
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.SessionRepository

class PinConfirmationController(
    private val view: PinConfirmationView,
    private val deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository
) :
    DonkeyController(view, sessionRepository),
    PinConfirmationView.DataSource, PinConfirmationView.Delegate {

    var pinFlow = PinFlow()

    // region PinConfirmationView

    override fun isPinChanged() = pinFlow.pinMode == PinMode.CHANGE_PIN

    /**
     * In CLOSE mode the view labels its button close instead of proceed.
     */
    override fun closeAfterConfirmation() = pinFlow.pinConfirmationMode == PinConfirmationMode.CLOSE

    /**
     * Back does nothing here, so a back press on the confirmation screen has no effect.
     */
    override fun onBackButtonClicked() {
        // N.A.
    }

    override fun onContinueButtonClicked() {
        pinFlow.page.let { page ->
            if (page == Page.MAIN) {
                // MAIN goes through navigateToMainPage, which clears the task and opens the tab
                // from the deep link repository. With useModalPopTransition true the transition is
                // MODAL_POP; otherwise it is POP.
                view.navigateToMainPage(
                    mainParameters = MainParameters(activeTab = deepLinkRepository.activeTab),
                    transitionType = if (pinFlow.useModalPopTransition) TransitionType.MODAL_POP else TransitionType.POP,
                    intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK
                )
            } else {
                // Every other page is left to the view, which only launches the pages it maps.
                view.navigateTo(page, pinFlow.useModalPopTransition)
            }
        }
    }

    // endregion

    init {
        // pinFlow is declared above this block, so it is already initialised when the view is
        // wired up.
        view.dataSource = this
        view.delegate = this
    }

}
