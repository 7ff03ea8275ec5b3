/*
 * Dismisses the connection snackbar when connectivity returns; a lost connection does nothing
 * here.
 */
package app.quanonex.church.donkey

internal class NotifyInternetConnectionStateChangedAction(
    private val isConnected: Boolean,
    private val activity: DonkeyBaseActivity
) : () -> Unit {

    override fun invoke() {
        if (isConnected) {
            activity.internetConnectionSnackbar.dismiss()
        }
    }
}
