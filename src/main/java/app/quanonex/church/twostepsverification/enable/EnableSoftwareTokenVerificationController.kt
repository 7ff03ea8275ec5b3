/*
 * Controller for the enable screen. When the view is created, it asks UserRepository on the main
 * dispatcher to enable a software token, keeps the secret it returns and tells the view to redraw.
 * The view reads the secret through DataSource and reports taps through Delegate. Continue is
 * ignored until the secret exists; after that it sets up the confirm page's controller for
 * enabling the software token method. A failed request is passed to the shared onErrorOccurred
 * handling.
 */
package app.quanonex.church.twostepsverification.enable

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

class EnableSoftwareTokenVerificationController(
    private val view: EnableSoftwareTokenVerificationView,
    private val userRepository: UserRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), EnableSoftwareTokenVerificationView.DataSource,
    EnableSoftwareTokenVerificationView.Delegate {

    /**
     * Null until the request succeeds, and it stays null after a failure. That keeps continue
     * hidden on the view and ignored here.
     */
    private var secretCode: String? = null

    /**
     * Registers itself as both data source and delegate, so the view pulls from and reports to
     * this controller only.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // The backend hands out a new secret; the method is only on once its code is confirmed.
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                secretCode = userRepository.enableSoftwareToken().secretCode
                view.notifyDataChanged()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    override fun secretCode(): String? = secretCode

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onContinueButtonClicked() {
        // Guards against a continue that arrives before the secret.
        if (secretCode == null) return
        view.navigateToConfirmTwoStepsVerificationPage {
            (it as ConfirmTwoStepsVerificationController).apply {
                twoStepsVerificationType = TwoStepsVerificationType.ENABLE
                twoStepsVerificationMethod = MFAMethod.SOFTWARE_TOKEN_MFA
            }
        }
    }
}
