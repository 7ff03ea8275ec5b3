/*
 * Defines a DonkeyView contract that pulls its state from a DataSource and reports user actions to
 * a Delegate, both settable properties.
 */
package app.quanonex.church.discover

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group

interface DiscoverView : DonkeyView {

    /**
     * Queries the view reads its state from; shareDiscoverGroupsUrl may return null.
     */
    interface DataSource {
        fun canCreateGroups(): Boolean
        fun groupsWithPermissionToCreatePosts(): List<Group>
        fun canSeeGroups(): Boolean
        fun shareDiscoverGroupsUrl(): String?
        fun viewModels(): List<DiscoverViewModel>
        fun isLoading(): Boolean
    }

    /**
     * Callbacks for user actions; the group-specific ones receive the Group involved.
     */
    interface Delegate {
        fun onUserProfileButtonClicked()
        fun onSearchButtonClicked()
        fun onGroupSelected(group: Group)
        fun onAccessButtonClicked(group: Group)
        fun onShareDiscoverGroupsInGroupClicked(group: Group)
        fun onCreateGroupButtonClicked()
        fun onRefreshGroups()
    }

    var dataSource: DataSource
    var delegate: Delegate
}
