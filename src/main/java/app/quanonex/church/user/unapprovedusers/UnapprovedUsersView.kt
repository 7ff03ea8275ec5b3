/*
 * Defines how the unapproved-users screen and its controller talk to each other. The view reads
 * state through DataSource, reports taps through Delegate, and offers navigation and a suspending
 * deny confirmation.
 */
package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser

interface UnapprovedUsersView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Suspends until the user answers; true means the deny goes ahead.
     */
    suspend fun confirmDenyUser(): Boolean
    fun navigateBack()
    fun navigateToNotificationSettingsPage()

    interface DataSource {
        fun deleteUserViewModel(): DeleteUserViewModel?
        fun isLoading(): Boolean
        fun unapprovedUserViewModels(): List<UnapprovedUserListViewModel>
    }

    interface Delegate {
        fun onApproveUserClicked(user: MinimalUser)
        fun onBackButtonClicked()
        fun onDenyUserClicked(user: MinimalUser)
        fun onRefreshUsers()
        fun onSettingsButtonClicked()
        fun onUserClicked(user: MinimalUser)
    }
}
