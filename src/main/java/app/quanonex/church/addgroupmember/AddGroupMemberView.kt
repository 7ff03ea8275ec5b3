/*
 * Contract between the add-group-member screen and its controller: the screen reads everything it
 * shows through DataSource and reports taps, deletions and search input through Delegate. Both are
 * mutable properties set on the view rather than constructor arguments.
 */
package app.quanonex.church.addgroupmember

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel

interface AddGroupMemberView : DonkeyView {

    interface DataSource {
        fun approvedUserListViewModels(): List<ApprovedUserListViewModel>
        fun canFinish(): Boolean
        fun canSearch(): Boolean
        fun groupMembers(): List<MinimalUser>
        fun hasAddedAllApprovedUsers(): Boolean
        fun isCreatingGroupOrAddingGroupMembers(): Boolean
        fun isLoading(): Boolean
        fun isNewStartGroup(): Boolean
        fun transitionType(): TransitionType
        fun usersFilter(): SearchQueryFilter
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDeleteGroupMemberSelected(user: MinimalUser)
        fun onFinishButtonClicked()
        fun onSearchQueryChanged(query: String)
        fun onUserSelected(user: MinimalUser)
    }

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Nullable, so a caller must handle a screen opened without parameters.
     */
    fun getParameters(): AddGroupMemberParameters?
    fun navigateBack()
}
