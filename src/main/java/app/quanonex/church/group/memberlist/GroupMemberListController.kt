/*
 * Runs a group member list screen. It keeps the group's approved members, builds a list of view
 * models grouped by alphabetic key, and narrows that list by a search query. The view reads state
 * through the DataSource methods and reports user actions through the Delegate methods. Background
 * coroutines change the state, then call notifyDataChanged so the view reads it again. Repository
 * callbacks replace the members of the current group and rebuild both the full list and the search
 * list.
 */
package app.quanonex.church.group.memberlist

import android.content.res.Resources
import android.os.Parcelable

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.GroupModel
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.GroupRepositorySubject
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.detail.UserDetailParameters

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers

class GroupMemberListController(private val model: GroupModel,
    private val view: GroupMemberListView,
    private val groupRepositorySubject: GroupRepositorySubject,
    private val userDetailRepository: UserDetailRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), GroupMemberListView.DataSource, GroupMemberListView.Delegate, GroupRepository.Observer {

    /**
     * Stays null when neither the parameters nor the saved state supply a group, and then
     * onViewCreate leaves the screen.
     */
    private var group: Group? = null
    private val parameters = view.getParameters()
    private var approvedGroupMembers: List<GroupMember> = emptyList()
    private var users: List<MinimalUser> = emptyList()
    /**
     * This is the full sectioned list, while searchResults holds the filtered list. The DataSource
     * returns searchResults only while hasSearchQuery is true.
     */
    private var approvedUserListViewModels: List<ApprovedUserListViewModel> = emptyList()
    private var searchResults: List<ApprovedUserListViewModel> = emptyList()
    private var usersFilter: SearchQueryFilter = SearchQueryFilter()
    /**
     * Starts true so the view shows loading until the first loadGroupMembers run finishes.
     */
    private var isLoadingGroupMembers: Boolean = true

    init {
        view.dataSource = this
        view.delegate = this
        // setGroup runs first so that model.group is assigned before the model is asked for its
        // sorted approved members.
        setGroup(parameters?.group)
        setApprovedGroupMembers(model.sortedApprovedGroupMembers())
    }

    // ~ Private ~

    private fun deleteGroupMemberIfPossible(user: MinimalUser) {
        // A failure is passed to onErrorOccurred instead of escaping the supervisor scope, and
        // this method does not change the local member list.
        launchWithSupervisorScope(Dispatchers.Default) {
            try {
                model.deleteGroupMemberIfPossible(user)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private suspend fun filterUsers() {
        // The work inside is synchronous, and the continuation resumes right away, so the caller
        // just waits for searchResults to be rebuilt.
        suspendCoroutine<Unit> { continuation ->
            val filteredUsers = usersFilter.applyTo(users)
            val signedInUser = sessionRepository.signedInUser
            // Builds the list from users that pass the current filter. The signed-in user's id is
            // passed as the selected id, and admin status is looked up in approvedGroupMembers
            // through isGroupAdmin.
            searchResults = ApprovedUserListViewModel.build(
                approvedUsers = filteredUsers,
                resources = resources,
                selectedUserId = signedInUser?._id,
                isGroupAdmin = ::isGroupAdmin,
                searchQuery = usersFilter.query
            )
            continuation.resume(Unit)
        }
    }

    private fun loadGroupMembers() {
        launchWithSupervisorScope(Dispatchers.Default) {
            // Builds the lists before clearing the loading flag, which also notifies the view.
            mapUsersByAlphabeticKey()
            setLoadingGroupMembers(isLoading = false)
        }
    }

    private fun makeGroupAdminIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Default) {
            try {
                model.makeGroupAdminIfPossible(user)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * Rebuilds the sectioned list and then, through filterUsers, the search results, so both
     * reflect the same users and the current query.
     */
    private suspend fun mapUsersByAlphabeticKey() {
        val approvedUsersMap = model.mapGroupMembersByAlphabeticKey(users)
        approvedUserListViewModels = ApprovedUserListViewModel.build(
            usersByAlphabeticKey = approvedUsersMap,
            selectedUserId = sessionRepository.signedInUser?._id,
            isGroupAdmin = ::isGroupAdmin
        )
        filterUsers()
    }

    private fun navigateToUserDetailPage(user: MinimalUser) {
        // Uses the same choice of list as approvedUserListViewModels(). Only ApprovedUserViewModel
        // entries become the users handed to the detail repository.
        val viewModels = if (hasSearchQuery) searchResults else approvedUserListViewModels
        userDetailRepository.users = viewModels.filterIsInstance<ApprovedUserViewModel>().map { it.user }
        val parameters = UserDetailParameters(user, null, null, null, null, false)
        view.navigateToUserDetailPage(parameters = parameters, transitionType = TransitionType.PUSH)
    }

    private fun setApprovedGroupMembers(value: List<GroupMember>) {
        approvedGroupMembers = value
        // users is derived from the same members. Both fields must change together, because the
        // lists are built from users while isGroupAdmin reads approvedGroupMembers.
        users = value.map(GroupMember::toMinimalUser)
    }

    private fun setLoadingGroupMembers(isLoading: Boolean) {
        isLoadingGroupMembers = isLoading
        view.notifyDataChanged()
    }

    // ~ DataSource ~

    override fun approvedUserListViewModels(): List<ApprovedUserListViewModel> {
        return if (hasSearchQuery) {
            searchResults
        } else {
            approvedUserListViewModels
        }
    }

    override fun canDeleteGroupMember(): Boolean {
        return model.canDeleteMember()
    }

    override fun canMakeGroupAdmin(): Boolean {
        return model.canMakeAdmin()
    }

    override fun isLoadingGroupMembers(): Boolean {
        return isLoadingGroupMembers
    }

    /**
     * Counts every approved member, whatever the search query.
     */
    override fun numberOfGroupMembers(): Int {
        return approvedGroupMembers.size
    }

    override fun usersFilter(): SearchQueryFilter {
        return usersFilter
    }

    // ~ Delegate ~

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDeleteGroupMemberButtonClicked(user: MinimalUser) {
        deleteGroupMemberIfPossible(user)
    }

    override fun onMakeGroupAdminButtonClicked(user: MinimalUser) {
        makeGroupAdminIfPossible(user)
    }

    override fun onSearchQueryChanged(query: String) {
        launchWithSupervisorScope(Dispatchers.Default) {
            // The new filter carries only the query and replaces the previous filter. The list is
            // filtered again before the view is notified.
            usersFilter = SearchQueryFilter(query = query)
            filterUsers()
            view.notifyDataChanged()
        }
    }

    override fun onUserSelected(user: MinimalUser) {
        navigateToUserDetailPage(user)
    }

    // ~ DonkeyController ~

    override fun onViewCreate() {
        super.onViewCreate()
        // Without a group the screen exits before registering as an observer or loading members.
        if (group == null) {
            view.navigateBack()
            return
        }
        // The registration is undone in onViewDestroy.
        groupRepositorySubject.addObserver(this)
        loadGroupMembers()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        groupRepositorySubject.removeObserver(this)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var group: Group? = null
        // Only a JSON string under "group" is read. A missing key or a null value leads to
        // setGroup(null). A parse failure is printed and rethrown.
        if (bundle.containsKey("group")) {
            val json = bundle.getString("group", null)
            if (json != null) {
                try {
                    group = moshi.adapter(Group::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        setGroup(group)
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val value: Any? = group
        val bundle = state.bundle
        // A null group removes the key, a Parcelable group is stored as a parcelable, and any
        // other group is stored as a JSON string.
        when (value) {
            null -> bundle.remove("group")
            is Parcelable -> bundle.putParcelable("group", value)
            else -> bundle.putString("group", moshi.adapter(Group::class.java).toJson(value as Group))
        }
    }

    // ~ GroupRepositoryObserver ~

    override fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {
        // Updates for other groups are ignored. When group is null its id is null, so every update
        // is ignored.
        if (groupId != group?._id) {
            return
        }
        launchWithSupervisorScope(Dispatchers.Default) {
            // Unapproved members are dropped before both lists are rebuilt.
            val approvedGroupMembers = groupMembers.filter(GroupMember::isApproved)
            setApprovedGroupMembers(approvedGroupMembers)
            mapUsersByAlphabeticKey()
            view.notifyDataChanged()
        }
    }

    // ~ Other ~

    private fun isGroupAdmin(minimalUser: MinimalUser): Boolean {
        var isGroupAdmin = false
        // Matches GroupMember._id against MinimalUser.id. A user who is not found among the
        // approved members counts as not an admin.
        val groupMember = approvedGroupMembers.find { it._id == minimalUser.id }
        if (groupMember != null) {
            isGroupAdmin = groupMember.isAdmin
        }
        return isGroupAdmin
    }

    /**
     * An empty query means no search, so the full sectioned list is shown.
     */
    private val hasSearchQuery: Boolean get() = usersFilter.query.isNotEmpty()

    private fun setGroup(value: Group?) {
        group = value
        // The controller and the model always receive the same group.
        model.group = value
    }
}
