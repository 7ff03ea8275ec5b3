/*
 * Shows an informative message in the activity's shared informative snackbar, unless the
 * connection snackbar is visible. Unlike the error path, it leaves the keyboard alone. Each call
 * overwrites the reused snackbar's action and text, so only the latest message is seen.
 */
package app.quanonex.church.donkey

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.SnackbarContentLayout

internal class ShowInformativeMessageAction(
    private val activity: DonkeyBaseActivity,
    private val messageButtonType: MessageButtonType?,
    private val message: String,
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        if (activity.internetConnectionSnackbar.isShown) {
            return
        }

        with(activity.informativeSnackbar) {
            // The index selects this action's handler in the shared click listener
            setAction(
                messageButtonType.action(activity),
                MessageDialogClickListener(callback, 1)
            )
            // The cast assumes the snackbar's first child is its SnackbarContentLayout, whose
            // message view receives the text.
            with((view as ViewGroup).getChildAt(0) as SnackbarContentLayout) {
                messageView.text = message
            }
            show()
        }
    }

    companion object {
        /**
         * Calls the callback when one is set and ignores the clicked view.
         */
        fun invokeCallback(callback: (() -> Unit)?, view: View) {
            callback?.invoke()
        }
    }
}
