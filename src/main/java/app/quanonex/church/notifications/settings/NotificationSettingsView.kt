/*
 * Defines how the settings screen and its controller talk: the view pulls the loading flag and the
 * row list from its DataSource, and reports back presses, switch changes and refresh requests to
 * its Delegate.
 */
package app.quanonex.church.notifications.settings

import app.quanonex.church.donkey.DonkeyView

interface NotificationSettingsView : DonkeyView {

    fun navigateBack()

    // <editor-fold desc="DataSource">
    var dataSource: DataSource

    interface DataSource {
        fun isLoading(): Boolean
        fun viewModels(): List<NotificationSettingViewModel>
    }
    // </editor-fold>


    // <editor-fold desc="Delegate">
    var delegate: Delegate

    interface Delegate {
        fun onBackButtonClicked()
        fun onIsEnabledUpdated(viewModel: NotificationSettingViewModel, isEnabled: Boolean)
        fun onRefresh()
    }
    // </editor-fold>
}
