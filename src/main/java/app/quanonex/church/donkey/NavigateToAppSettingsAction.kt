/*
 * Function object that sends the user to this app's settings page through the activity.
 */
package app.quanonex.church.donkey

class NavigateToAppSettingsAction(private val activity: DonkeyBaseActivity) : () -> Unit {

    override fun invoke() {
        activity.navigateToAppSettingsPage()
    }

}
