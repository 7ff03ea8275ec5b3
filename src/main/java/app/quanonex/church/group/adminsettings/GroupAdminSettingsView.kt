/*
 * Contract for the admin settings screen: the controller supplies data through DataSource,
 * receives user actions through Delegate, and returns the final flags via navigateBack.
 */
package app.quanonex.church.group.adminsettings

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group

interface GroupAdminSettingsView : DonkeyView {

    interface DataSource {
        fun group(): Group?
        fun isRestrictedGroup(): Boolean
        fun isStartGroup(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onIsRestrictedGroupChanged(isRestricted: Boolean)
        fun onIsStartGroupChanged(isStart: Boolean)
    }

    /**
     * When null, the controller starts with no group and false flags.
     */
    val parameters: GroupAdminSettingsParameters?
    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack(settings: GroupAdminSettings)
}
