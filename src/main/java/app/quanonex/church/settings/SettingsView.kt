/*
 * Contract for the settings screen. The view pulls what to show from a DataSource, reports clicks
 * to a Delegate, and offers one navigation call for each destination.
 */
package app.quanonex.church.settings

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.AppType

interface SettingsView : DonkeyView {
    interface DataSource {
        fun appType(): AppType

        /**
         * The answers from these two methods decide whether the matching settings rows are
         * visible.
         */
        fun canSeeNotificationSettings(): Boolean

        fun canSeeGivingSettings(): Boolean
    }

    interface Delegate {
        fun onInformationButtonClicked()

        fun onMyAccountButtonClicked()

        fun onNotificationSettingsButtonClicked()

        fun onGivingSettingsButtonClicked()

        fun onBackButtonClicked()
    }

    /**
     * SettingsController assigns itself to both properties in its init block.
     */
    var dataSource: DataSource

    var delegate: Delegate

    fun navigateBack()

    fun navigateToInformationPage()

    fun navigateToMyAccountPage()

    fun navigateToNotificationSettingsPage()

    fun navigateToGivingSettingsPage()
}
