/*
 * Defines the contract between the notification centre page and its controller: the controller
 * sets the data source and delegate, the page pulls state in updateUI and reports user actions,
 * and the controller calls the navigate methods.
 */
package app.quanonex.church.notifications.center

import app.quanonex.church.donkey.DonkeyView

interface NotificationCenterView : DonkeyView {
    fun setDataSource(dataSource: DataSource)
    fun setDelegate(delegate: Delegate)

    fun navigateBack()
    fun navigateToGroupAccessRequestsPage()
    fun navigateToNotificationSettingsPage()
    fun navigateToUnapprovedUsersPage()

    interface DataSource {
        /** True while the first page loads and nothing is cached yet. */
        val isLoading: Boolean
        // Rows in display order: time-span headers, access-request badges, notifications and
        // possibly a trailing loading row.
        fun notificationViewModels(): List<NotificationViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        /** The loading row at the end of the list came into view. */
        fun onLoadMore()
        fun onNotificationClicked(notificationViewModel: NotificationViewModel)
        fun onRefreshNotification()
        fun onSettingsButtonClicked()
    }
}
