/*
 * Shows an error in the activity's shared error snackbar, hiding the keyboard first. If the
 * connection snackbar is visible, nothing is shown, so a connection notice is never covered. The
 * snackbar is reused, so each call replaces its action and text before showing it.
 */
package app.quanonex.church.donkey

import android.view.View
import android.view.ViewGroup
import app.quanonex.church.common.extension.android.hideKeyboard
import com.google.android.material.snackbar.SnackbarContentLayout

internal class ShowErrorMessageAction(
    private val activity: DonkeyBaseActivity,
    private val messageButtonType: MessageButtonType?,
    private val message: String,
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // The keyboard is hidden even when the message is skipped below.
        activity.hideKeyboard()

        if (activity.internetConnectionSnackbar.isShown) {
            return
        }

        with(activity.errorSnackbar) {
            // The index selects this action's handler in the shared click listener
            setAction(
                messageButtonType.action(activity),
                MessageDialogClickListener(callback, 0)
            )
            // The message is written into the first child of the snackbar view, which must be a
            // SnackbarContentLayout or this cast throws.
            with((view as ViewGroup).getChildAt(0) as SnackbarContentLayout) {
                messageView.text = message
            }
            show()
        }
    }

    companion object {
        /**
         * Runs the callback if present; the view is not used.
         */
        fun invokeCallback(callback: (() -> Unit)?, view: View) {
            callback?.invoke()
        }
    }
}
