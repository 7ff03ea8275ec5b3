/*
 * Drives a screen that either creates a new group with chosen members or adds members to an
 * existing group. The controller is the view's data source and delegate. It builds checkable list
 * view models from the repository's approved users, leaving out people already in the group, and
 * narrows them with a search query. Each selection is recorded in groupMembers. Finish either
 * creates the group (then uploads an optional image and opens the main page) or adds the members
 * and goes back. Between view create and view destroy it observes the group repository and
 * rebuilds its lists when the group's members change.
 */
package app.quanonex.church.addgroupmember

import android.content.res.Resources
import android.net.Uri
import app.quanonex.church.api.group.CreateGroupBody
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.core.toggle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * With a group, the screen adds members to it. Without one, finishing creates a group from name,
 * description, isRestricted and isStart, which come from the view parameters or the restored
 * state.
 */
class AddGroupMemberController(
    private val view: AddGroupMemberView,
    private val userRepository: UserRepository,
    internal val groupRepository: GroupRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository
): DonkeyController(view, sessionRepository), AddGroupMemberView.DataSource, AddGroupMemberView.Delegate, GroupRepository.Observer {

    // View Data Source:
    private var group: Group? = null
    /**
     * Busy flag for the create or add request. While it is true, toggling members and navigating
     * back are ignored, and canSearch reports false.
     */
    private var isCreatingGroupOrAddingGroupMembers = false
    private var isLoadingApprovedUsers = false
    /**
     * Parameters may be null, so every field below falls back to a default.
     */
    private val parameters = view.getParameters()
    private val transitionType: TransitionType = parameters?.transitionType ?: TransitionType.MODAL_PUSH
    private var name: String? = parameters?.name
    internal var description: String? = parameters?.description
    internal var isStart: Boolean = parameters?.isStart ?: false
    internal var isRestricted: Boolean = parameters?.isRestricted ?: false
    private var localImage: LocalImage? = parameters?.localImage
    private var imageUri: Uri? = parameters?.imageUri
    /**
     * Filled from the repository cache in setGroup and replaced by onGroupMembersUpdated. Users
     * matching these ids are removed from the candidate list.
     */
    var existingGroupMembers: List<GroupMember> = listOf()
    private var approvedUserListViewModels: List<ApprovedUserListViewModel> = listOf()
    private var searchResults: List<ApprovedUserListViewModel> = listOf()
    /**
     * Users selected on this screen. The isChecked lambdas test membership with contains, so the
     * checked state follows this list.
     */
    internal var groupMembers: List<MinimalUser> = listOf()
    private var usersFilter = SearchQueryFilter()

    /**
     * Wiring happens in init, so the view can query the controller before onViewCreate. setGroup
     * here also reads the group's cached approved members.
     */
    init {
        view.dataSource = this
        view.delegate = this
        setGroup(parameters?.group)
    }

    // Data:
    private fun addGroupMembersAndNavigateBack(group: Group) = launchWithSupervisorScope(Dispatchers.IO) {
        // The flag is raised before the request and lowered after success or failure alike,
        // because the catch swallows the exception.
        setCreatingGroupOrAddingGroupMembers(true)
        try {
            groupRepository.addGroupMembers(group._id, groupMembers)
            // Navigation happens only when addGroupMembers did not throw.
            view.navigateBack()
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
        setCreatingGroupOrAddingGroupMembers(false)
    }

    /**
     * When name is null the let is skipped, so nothing is started and the busy flag stays
     * unchanged.
     */
    private fun createGroupAndNavigateBack() = name?.let { groupName ->
        setCreatingGroupOrAddingGroupMembers(true)
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // Only the ids of the selected users are sent.
                val body = CreateGroupBody(groupName, description, groupMembers.map { it.id }, isRestricted, isStart)
                val group = groupRepository.createGroup(body)
                // The image upload needs the created group, so it runs afterwards. If it throws,
                // the same catch runs and navigateToMainPage is skipped.
                updateImageIfNeeded(group)
                navigateToMainPage(group)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setCreatingGroupOrAddingGroupMembers(false)
        }
    }

    /**
     * The coroutine resumes inside the block, so the filtering runs synchronously in the caller.
     */
    private suspend fun filterUsers() = suspendCoroutine<Unit> { continuation ->
        val filteredUsers = usersFilter.applyTo(approvedUsersWithoutExistingGroupMembers)
        val signedInUser = sessionRepository.signedInUser
        searchResults = ApprovedUserListViewModel.build(
            approvedUsers   = filteredUsers,
            resources       = resources,
            selectedUserId  = signedInUser?._id,
            isCheckable     = true,
            isChecked       = { groupMembers.contains(it) },
            searchQuery     = usersFilter.query
        )
        continuation.resume(Unit)
    }

    private fun loadApprovedUsers() {
        // A new Start group (no group and isStart true) skips loading users. For such a group,
        // canFinish is true even with nothing selected.
        if (isNewStartGroup()) return
        setLoadingApprovedUsers(true)
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // The return value is ignored. mapUsersByAlphabeticKey then reads the approved
                // users through the repository's properties.
                userRepository.getApprovedUsers()
                mapUsersByAlphabeticKey()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoadingApprovedUsers(false)
        }
    }

    private fun loadGroupMembersIfNeeded() = launchWithSupervisorScope(Dispatchers.IO) {
        // With no group, the coroutine ends at once.
        val group = group ?: return@launchWithSupervisorScope
        try {
            // Example: when the user can edit, force is null; when they cannot, force is true and
            // is passed as-is to loadGroupMembers.
            val force = if (group.canEdit) null else true
            groupRepository.loadGroupMembers(group._id, force)
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
    }

    /**
     * Rebuilds the grouped list and then the search results. Both then reflect the current
     * existing members and the current selection.
     */
    private suspend fun mapUsersByAlphabeticKey() {
        val mapByAlphabeticKey = userRepository.mapByAlphabeticKey(approvedUsersWithoutExistingGroupMembers)
        val signedInUser = sessionRepository.signedInUser
        approvedUserListViewModels = ApprovedUserListViewModel.build(
            usersByAlphabeticKey = mapByAlphabeticKey,
            selectedUserId = signedInUser?._id,
            isCheckable = true,
            isChecked = { groupMembers.contains(it) }
        )
        filterUsers()
    }

    internal suspend fun updateImageIfNeeded(group: Group) {
        // An upload needs both a local image and a uri; if either is missing, nothing happens.
        val localImage = localImage ?: return
        val imageUri = imageUri ?: return
        photoToFullSizeAndThumbnailFile(localImage, imageUri) { files ->
            groupRepository.updateImage(group, localImage, files.fullSize, files.thumbnail)
        }
    }

    override fun onSearchQueryChanged(query: String) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Each change replaces the filter. An empty query makes approvedUserListViewModels()
            // fall back to the unfiltered list.
            usersFilter = SearchQueryFilter(query)
            filterUsers()
            view.notifyDataChanged()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var group: Group? = null
        // The group is restored from the JSON written by onViewSave with the same Moshi adapter. A
        // parse failure is printed and then rethrown.
        if (bundle.containsKey("group")) {
            group = bundle.getString("group", null)?.let { string ->
                try {
                    moshi.adapter(Group::class.java).fromJson(string)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        setGroup(group)
        // Name is read back only in the create flow, because onViewSave writes it only when there
        // is no group.
        if(this.group == null) this.name = (bundle["name"] as String?)!!
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val group = group
        val bundle = state.bundle
        if(group == null) {
            bundle.remove("group")
        } else {
            bundle.putString("group", moshi.adapter(Group::class.java).toJson(group))
        }
        // With a group, the name is neither written nor removed.
        if(group == null) {
            val name = name
            if(name == null) bundle.remove("name") else bundle.putCharSequence("name", name)
        }
    }

    // View Helpers:
    private fun finishIfPossible() {
        // Example: editing a group with zero selected users gives canFinish false, so the tap does
        // nothing.
        if(!canFinish) return
        group?.let { group ->
            addGroupMembersAndNavigateBack(group)
        } ?: createGroupAndNavigateBack()
    }

    // Helpers:
    private val approvedUsersWithoutExistingGroupMembers
        get() = userRepository.approvedUsersWithoutSignedInUser.filter { !isExistingGroupMember(it) }

    // Convenience:
    private val canFinish
        get() = isNewStartGroup() || groupMembers.isNotEmpty()

    /**
     * Search is offered only once the grouped list has entries and no request is running.
     */
    private val canSearch
        get() = approvedUserListViewModels.isNotEmpty() && !isCreatingGroupOrAddingGroupMembers

    /**
     * Compares counts only, total approved users against existing members.
     */
    private val hasAddedAllApprovedUsers
        get() = userRepository.approvedUsers.size == existingGroupMembers.size

    private val hasSearchQuery
        get() = usersFilter.query.isNotEmpty()

    /**
     * A MinimalUser id is matched against a GroupMember _id.
     */
    private fun isExistingGroupMember(user: MinimalUser) = existingGroupMembers.any { user.id == it._id }

    private val isLoadingGroupMembers: Boolean
        get() {
            val group = group ?: return false
            // The loading state comes from the repository's per-group information for this group's
            // id.
            return groupRepository.getGroupMembersInformation(group._id).isLoading
        }

    private fun navigateBackIfPossible() {
        if(isCreatingGroupOrAddingGroupMembers) return
        view.navigateBack()
    }

    internal fun navigateToMainPage(group: Group) {
        // The selected My Church group id is stored in the repository before navigating to that
        // tab with a clear-top flag.
        groupRepository.selectedMyChurchGroupId = group._id
        val parameters = MainParameters(
            activeTab = MainView.Tab.MY_CHURCH
        )
        view.navigateToMainPage(parameters, TransitionType.MODAL_POP, IntentFlagType.CLEAR_TOP)
    }

    internal fun setCreatingGroupOrAddingGroupMembers(value: Boolean) {
        // Every change notifies the view, so the busy state shown on screen follows the flag.
        isCreatingGroupOrAddingGroupMembers = value
        view.notifyDataChanged()
    }

    private fun setGroup(value: Group?) {
        group = value
        if (value != null) {
            // A null value clears group but leaves existingGroupMembers as it was.
            existingGroupMembers = groupRepository.getApprovedGroupMembers(value._id)
        }
    }

    private fun setLoadingApprovedUsers(value: Boolean) {
        isLoadingApprovedUsers = value
        view.notifyDataChanged()
    }

    private fun toggleGroupMemberIfPossible(user: MinimalUser) {
        if(isCreatingGroupOrAddingGroupMembers) return

        // update lists
        val approvedViewModel = approvedUserListViewModels.filterIsInstance<ApprovedUserViewModel>().firstOrNull {it.user.id == user.id}
        val searchViewModel = searchResults.filterIsInstance<ApprovedUserViewModel>().firstOrNull {it.user.id == user.id}
        groupMembers = groupMembers.toggle(user)
        // Flipping the copy in both lists keeps whichever list is shown in step with groupMembers.
        // Example: selecting a user who appears in both lists turns both entries from unchecked to
        // checked. A list without that user is left as is.
        approvedUserListViewModels = if (approvedViewModel == null) approvedUserListViewModels else approvedUserListViewModels.replaceElement(approvedViewModel, approvedViewModel.copy(isChecked = !approvedViewModel.isChecked))
        searchResults = if (searchViewModel == null) searchResults else searchResults.replaceElement(searchViewModel, searchViewModel.copy(isChecked = !searchViewModel.isChecked))

        view.notifyDataChanged()
    }

    // View - Data Source:
    override fun approvedUserListViewModels(): List<ApprovedUserListViewModel> = if(hasSearchQuery) searchResults else approvedUserListViewModels

    override fun canFinish(): Boolean = canFinish

    override fun canSearch(): Boolean = canSearch

    override fun groupMembers(): List<MinimalUser> = groupMembers

    override fun hasAddedAllApprovedUsers(): Boolean = hasAddedAllApprovedUsers

    override fun isCreatingGroupOrAddingGroupMembers(): Boolean = isCreatingGroupOrAddingGroupMembers

    /**
     * Either load in progress shows the screen as loading.
     */
    override fun isLoading(): Boolean = isLoadingApprovedUsers || isLoadingGroupMembers

    override fun isNewStartGroup(): Boolean = group == null && isStart

    override fun transitionType(): TransitionType = transitionType

    override fun usersFilter(): SearchQueryFilter = usersFilter

    // View - Delegate:
    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onDeleteGroupMemberSelected(user: MinimalUser) {
        toggleGroupMemberIfPossible(user)
    }

    override fun onFinishButtonClicked() {
        finishIfPossible()
    }

    override fun onUserSelected(user: MinimalUser) {
        toggleGroupMemberIfPossible(user)
    }

    // Repository - Observer:
    override fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {
        // Updates for other groups are ignored.
        if (groupId != group?._id) return
        launchWithSupervisorScope {
            // The new members replace the old list, so the rebuild below drops them from the
            // candidates.
            existingGroupMembers = groupMembers
            view.notifyDataChanged()
            // Runs after the notify, so the view refreshes again only after the next data change,
            // such as toggling, searching or a busy-state update.
            mapUsersByAlphabeticKey()
        }
    }

    override fun onIsLoadingGroupMembersUpdated(groupId: String, isLoading: Boolean) {
        // Notifies for any group id, since isLoading() reads this group's state directly from the
        // repository.
        view.notifyDataChanged()
    }

    // Life Cycle:
    override fun onViewCreate() {
        super.onViewCreate()
        // The observer is registered before the loads start, so updates triggered by
        // loadGroupMembersIfNeeded reach onGroupMembersUpdated.
        groupRepository.addObserver(this)
        loadApprovedUsers()
        loadGroupMembersIfNeeded()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Paired with addObserver in onViewCreate, so callbacks stop once the view is gone.
        groupRepository.removeObserver(this)
    }
}
