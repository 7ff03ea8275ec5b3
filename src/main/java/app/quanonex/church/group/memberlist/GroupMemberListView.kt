package app.quanonex.church.group.memberlist

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel

interface GroupMemberListView : DonkeyView {

  var delegate: Delegate
  var dataSource: DataSource

  fun navigateBack()

  // The view communicates these events to its delegate.
  interface Delegate {
    fun onSearchQueryChanged(newQuery: String)
    fun onMakeGroupAdminButtonClicked(user: MinimalUser)
    fun onDeleteGroupMemberButtonClicked(user: MinimalUser)
    fun onUserSelected(user: MinimalUser)
    fun onBackButtonClicked()
  }

  // The view gets all required data from its DataSource.
  interface DataSource {
    fun approvedUserListViewModels(): List<ApprovedUserListViewModel>
    /**
     * Only gates the "make admin" entry of the long-press menu; a member who is already admin
     * never gets it.
     */
    fun canMakeGroupAdmin(): Boolean
    fun canDeleteGroupMember(): Boolean
    /**
     * Drives the plural title, so it may differ from the number of rows shown while a search
     * filter is active.
     */
    fun numberOfGroupMembers(): Int
    fun usersFilter(): SearchQueryFilter
    /**
     * While true, the empty-result text stays hidden even if no members are listed.
     */
    fun isLoadingGroupMembers(): Boolean
  }

  // The view's parameters provide the group for which to display the members.
  fun getParameters(): GroupMemberListParameters?

}
