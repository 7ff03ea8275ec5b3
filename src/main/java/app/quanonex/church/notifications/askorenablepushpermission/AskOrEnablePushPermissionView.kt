package app.quanonex.church.notifications.askorenablepushpermission

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView

interface AskOrEnablePushPermissionView : DonkeyView {

    // region Properties
    var dataSource: DataSource
    var delegate: Delegate
    /**
     * May be null when the extra is missing or unreadable; the activity implementation clears the
     * extra on each read.
     */
    val parameters: AskOrEnablePushPermissionParameters?
    // endregion

    // region Delegate
    interface Delegate {

        /**
         * Triggered when the user clicks on the back button.
         */
        fun onBackButtonClicked()

        /**
         * Triggered when the user clicks on the continue button or the notification view.
         */
        fun onContinueButtonClicked()
    }

    // endregion

    // region DataSource
    interface DataSource {
        /**
         * Decides whether the page asks in the app or sends the user to system settings.
         */
        fun canAskForPushPermissions(): Boolean
    }
    // endregion

    // region Navigation
    fun navigateBack(transition: TransitionType)
    // endregion
}
