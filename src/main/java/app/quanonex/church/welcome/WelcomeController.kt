/*
 * Drives the welcome screen. At construction it registers itself as the view's delegate and data
 * source. On view creation it either skips ahead to the main page for a signed-in session or shows
 * an account-confirmed message. Each button callback from the view maps to a single navigation
 * call on that same view.
 */
package app.quanonex.church.welcome

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.webview.WebViewParameters

class WelcomeController(
    private val view: WelcomeView,
    private val resources: Resources,
    sessionRepository: SessionRepository
) :
    DonkeyController(view, sessionRepository), WelcomeView.Delegate, WelcomeView.DataSource {

    /**
     * Set this before onViewCreate runs, because it is read only there; a signed-in session takes
     * precedence over it.
     */
    var hasConfirmedAccount: Boolean = false

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()

        if (isSignedIn()) {
            view.navigateToMainPage()
        } else if (hasConfirmedAccount) {
            view.notifyInformationMessage(InformationMessageType.ACCOUNT_CONFIRMED)
        }
    }

    private fun isSignedIn(): Boolean = sessionRepository.isSignedIn

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        view.navigateToEnterEmailPage()
    }

    override fun onTermsAndConditionsClicked() {
        view.navigateToWebPage(
            WebViewParameters(
                title = resources.getString(R.string.link_terms_and_conditions),
                url = resources.getString(R.string.terms_and_conditions_url)
            )
        )
    }
}
