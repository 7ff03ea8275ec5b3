/*
 * Controller for the screen shown once two-step verification is on; it registers itself as the
 * view's data source and delegate, and on continue asks the view to navigate back.
 */
package app.quanonex.church.twostepsverification.enabled

import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.SessionRepository

class TwoStepsVerificationEnabledController(
    private val view: TwoStepsVerificationEnabledView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), TwoStepsVerificationEnabledView.DataSource,
    TwoStepsVerificationEnabledView.Delegate {

    override fun onBackButtonClicked() {
    }

    override fun onContinueButtonClicked() {
        view.navigateBack()
    }

    /**
     * Wiring happens during construction, so the view receives its callbacks before any tap can
     * reach this controller.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }
}
