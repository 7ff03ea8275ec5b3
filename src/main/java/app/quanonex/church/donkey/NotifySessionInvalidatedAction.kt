/*
 * Shows a single non-cancelable alert telling the user the session is invalid, and its OK button
 * leads to the welcome page. The activity's sessionInvalidatedDialog field records the open dialog
 * so repeated calls do not stack alerts.
 */
package app.quanonex.church.donkey

import android.content.DialogInterface
import app.quanonex.church.R
import app.quanonex.church.common.ui.Dialogs

internal class NotifySessionInvalidatedAction(
    private val activity: DonkeyBaseActivity
) : () -> Unit {

    override fun invoke() {
        // A dialog already on screen means the user has been told, so repeated invalidations are
        // ignored.
        if (activity.sessionInvalidatedDialog != null) {
            return
        }

        activity.sessionInvalidatedDialog = Dialogs.alert(
            activity,
            message = activity.getString(R.string.message_invalid_session)
        )
            .setPositiveButton(R.string.ok, SessionInvalidatedListener(activity))
            .setOnDismissListener {
                // Clearing the field on dismiss lets a later invalidation show the dialog again.
                activity.sessionInvalidatedDialog = null
            }
            .setCancelable(false)
            .show()
    }

    internal companion object {
        /**
         * Navigates to the welcome page whatever the dialog and which arguments hold.
         */
        fun onSessionDialogConfirmed(
            activity: DonkeyBaseActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            activity.navigateToWelcomePage()
        }
    }
}
