/*
 * Describes the two-step verification confirmation screen. The view reads its state through
 * DataSource and reports user actions through Delegate. It also offers navigation calls, and the
 * pin page call passes a handler that prepares that page's controller.
 */
package app.quanonex.church.twostepsverification.confirm

import app.quanonex.church.common.mvc.ControllerPreparationHandler
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.MFAMethod

interface ConfirmTwoStepsVerificationView : DonkeyView {

    /**
     * Both are mutable, so whoever drives the screen assigns them after the view is created.
     */
    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToTwoStepsVerificationEnabledPage()
    /**
     * The handler receives the pin page's controller, to prepare it.
     */
    fun navigateToPinPage(controllerPreparationHandler: ControllerPreparationHandler)

    interface Delegate {
        fun onBackButtonClicked()
        fun onConfirmationCodeChanged(code: String)
        fun onSendConfirmationCodeAgainButtonClicked()
        fun onFinishButtonClicked()
    }

    interface DataSource {
        fun isUnknownConfirmationCode(): Boolean
        fun isValidConfirmationCode(): Boolean
        fun isExpiredConfirmationCode(): Boolean
        fun canResendConfirmationCode(): Boolean
        fun canContinue(): Boolean
        fun twoStepsVerificationType(): TwoStepsVerificationType
        /**
         * Nullable, like phoneNumber, so the view must handle the case where no method is set.
         */
        fun twoStepsVerificationMethod(): MFAMethod?
        fun phoneNumber(): String?
        fun isLoading(): Boolean
    }
}
