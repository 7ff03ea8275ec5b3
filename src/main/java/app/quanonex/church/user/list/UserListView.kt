/*
 * Sets up the member list screen, split into approved and unapproved tabs. The view pulls the
 * active tab, search filter, loading state, church, row view models and permission checks from
 * DataSource. It forwards tab switches, search input, refreshes and per-user actions to Delegate.
 */
package app.quanonex.church.user.list

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListViewModel

interface UserListView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Being suspend lets the caller wait for the user's answer before it goes on with a deletion.
     */
    suspend fun confirmDeleteUser(): Boolean

    interface DataSource {
        fun canSearch(): Boolean
        fun deleteUserViewModel(): DeleteUserViewModel?
        fun unapprovedUserListViewModels(): List<UnapprovedUserListViewModel>
        fun approvedUserListViewModels(): List<ApprovedUserListViewModel>
        fun isLoading(): Boolean
        fun church(): Church
        fun usersFilter(): SearchQueryFilter
        fun activeTab(): UserListTab
        fun canSeeUsers(): Boolean
        fun canApproveOrDenyUsers(): Boolean
        /**
         * Permission is asked per user, so one list can show delete for some rows and not for
         * others.
         */
        fun canDeleteUser(user: MinimalUser): Boolean
    }

    interface Delegate {
        fun onTabSelected(tab: UserListTab)
        fun onSearchQueryChanged(query: String)
        fun onRefreshUsers()
        fun onUserProfileButtonClicked()
        fun onApproveUserButtonClicked(user: MinimalUser)
        fun onDenyUserButtonClicked(user: MinimalUser)
        fun onDeleteUserButtonClicked(user: MinimalUser)
        fun onUserSelected(user: MinimalUser)
    }

    /**
     * value gives each tab a fixed numeric position: APPROVED is 0 and UNAPPROVED is 1.
     */
    enum class UserListTab(val value: Int) { APPROVED(0), UNAPPROVED(1) }
}
