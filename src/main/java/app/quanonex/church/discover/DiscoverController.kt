/*
 * Builds the discover screen's sections of groups and answers the view's data queries and user
 * events. When the view appears, it registers with the session and group repositories, maps
 * whatever groups are already cached, and starts a background load. Later repository callbacks
 * remap the groups and notify the view. Mapping either rebuilds the sections or only refreshes the
 * existing entries in place. A full rebuild shows a featured block of recent groups, or seven
 * random ones, followed by all groups. An in-place refresh keeps the shuffled order stable. The
 * forceRefreshViewModels flag, the allGroups snapshot and isLoading are shared by these paths.
 */
package app.quanonex.church.discover

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStart
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.share.ShareUrlBuilder
import kotlinx.coroutines.Dispatchers

class DiscoverController(
    private val view: DiscoverView,
    private val church: Church,
    private val shareUrlBuilder: ShareUrlBuilder,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
): DonkeyController(view, sessionRepository), DiscoverView.DataSource, DiscoverView.Delegate, GroupRepository.Observer {

    /** State */

    private var allGroups: List<Group> = emptyList()
    private var viewModels: List<DiscoverViewModel> = emptyList()
    /**
     * Starts true so that the first mapping that finds groups builds the sections from scratch
     * instead of updating an empty list.
     */
    private var forceRefreshViewModels: Boolean = true
    /**
     * Evaluated at construction, while viewModels is still the empty list, so it starts equal to
     * whether the session may see groups.
     */
    private var isLoading = getCanSeeGroups() && viewModels.isEmpty()

    /** Load */

    private fun loadAllGroupsIfAllowed(forceRefreshViewModels: Boolean) {
        // Stored here because the rebuild decision happens later, in mapViewModels, when the
        // repository reports the loaded groups.
        this.forceRefreshViewModels = forceRefreshViewModels
        isLoading = getCanSeeGroups()
        view.notifyDataChanged()
        // On success, isLoading is cleared by onAllGroupsUpdated; the catch branch clears it
        // directly and reports the error.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                groupRepository.loadAllGroupsIfAllowed()
            } catch (error: Exception) {
                isLoading = false
                view.notifyDataChanged()
                onErrorOccurred(DonkeyError(error))
            }
        }
    }

    /** Mapping */

    private fun mapViewModels(): List<DiscoverViewModel> {
        val allGroups = groupRepository.allGroups
        // Home groups never appear on the discover screen.
        val groups = allGroups.filter { !it.isHome }
        val viewModels: MutableList<DiscoverViewModel> = mutableListOf()
        // When groups are hidden or none remain, an empty list is returned and the snapshot and
        // flag are left unchanged.
        if (getCanSeeGroups() && groups.isNotEmpty()) {
            // Only the count is compared. If 12 groups were mapped before and 12 arrive now, each
            // entry is refreshed by id and the order is kept. If 13 arrive, the sections are
            // rebuilt.
            if (!forceRefreshViewModels && this.allGroups.size == groups.size) {
                // Update current view models with the current groups to refresh view data, most importantly join state
                return this.viewModels.map { update(it, groups) }
            }
            val groupsForFeaturedSection = filteredAndSortedForFeaturedSection(groups)
            // If no group was created in the last month, up to seven random groups are featured
            // and hasNewGroups is false.
            val featuredGroups = groupsForFeaturedSection.ifEmpty {
                groups
                    .shuffled()
                    .take(7)
            }
            // The create-group item is appended at the end of the discover section only when the
            // church allows creating groups.
            val createGroupViewModels = when (getCanCreateGroups()) {
                true -> listOf(CreateGroupViewModel(canCreateGroups = getCanCreateGroups()))
                false -> emptyList()
            }
            // For example, with 10 groups of which 3 are new, the 3 come first, newest first, then
            // the other 7 shuffled. The second section lists all 10.
            val nonFeaturedGroups = (groups - featuredGroups.toSet()).shuffled()
            val discoverGroups = featuredGroups + nonFeaturedGroups
            if (featuredGroups.isNotEmpty()) {
                viewModels.add(
                    FeaturedGroupsViewModel(
                        hasNewGroups = groupsForFeaturedSection.isNotEmpty(),
                        appType = church.appType,
                        discoverGroupViewModels = featuredGroups.toDiscoverGroupViewModels(),
                    )
                )
            }

            if (discoverGroups.isNotEmpty()) {
                viewModels.add(
                    DiscoverGroupsViewModel(
                        appType = church.appType,
                        discoverItemViewModels = (discoverGroups.toDiscoverGroupViewModels() + createGroupViewModels)
                    )
                )
            }
            // Clearing the flag and saving the snapshot lets later mappings with the same count
            // take the in-place update path.
            this.forceRefreshViewModels = false
            this.allGroups = groups
        }
        return viewModels
    }

    /** Request access or withdraw access request */

    private fun requestAccessOrWithdrawAccessRequest(group: Group) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // Pending members withdraw their request; anyone else requests access. Start
                // groups report ADDED_TO_GROUP instead of GROUP_ACCESS_REQUESTED.
                if (group.isPendingMember) {
                    groupRepository.withdrawAccessRequest(group._id)
                    view.notifyInformationMessage(
                        informationMessageType = InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN,
                        parameters = *arrayOf(group.name),
                    )
                } else {
                    groupRepository.requestAccess(groupId = group._id)
                    view.notifyInformationMessage(
                        informationMessageType = if (group.isStart) InformationMessageType.ADDED_TO_GROUP else InformationMessageType.GROUP_ACCESS_REQUESTED,
                        parameters = *arrayOf(group.name),
                    )
                }
            } catch (error: Exception) {
                // The per-group spinner comes from the repository's
                // isRequestingOrWithdrawingAccess and is refreshed through
                // onIsRequestingOrWithdrawingAccessUpdated, not here.
                onErrorOccurred(DonkeyError(error))
            }
        }
    }

    /** Update */

    private fun update(discoverGroupViewModel: DiscoverGroupViewModel, groups: List<Group>): DiscoverGroupViewModel {
        // Matches by id. If the group is no longer present, the old group is kept, but isLoading
        // is still recomputed.
        val group = groups.firstOrNull { it._id == discoverGroupViewModel.group._id }
        return (group ?: discoverGroupViewModel.group).toDiscoverGroupViewModel()
    }

    private fun update(viewModel: DiscoverViewModel, groups: List<Group>): DiscoverViewModel {
        // Create-group items pass through unchanged; only group entries are refreshed.
        return when (viewModel) {
            is FeaturedGroupsViewModel -> viewModel.copy(
                discoverGroupViewModels = viewModel.discoverGroupViewModels.map { update(it, groups) }
            )
            is DiscoverGroupsViewModel -> viewModel.copy(
                discoverItemViewModels = viewModel.discoverItemViewModels.map { itemViewModel ->
                    when (itemViewModel) {
                        is CreateGroupViewModel -> itemViewModel
                        is DiscoverGroupViewModel -> update(itemViewModel, groups)
                    }
                }
            )
        }
    }

    /** Utils */

    private fun accessButtonClicked(group: Group) {
        // Approved members go straight to the group's timeline; others toggle their access
        // request.
        when (group.isApprovedMember) {
            true -> navigateToGroupOnTimeline(groupId = group._id)
            false -> requestAccessOrWithdrawAccessRequest(group)
        }
    }

    private fun filteredAndSortedForFeaturedSection(groups: List<Group>): List<Group> {
        // Groups without createdAt are excluded; the rest are ordered newest first.
        val lastMonth = now.minusMonths(1)
        return groups
            .filter { it.createdAt?.isAfter(lastMonth) == true }
            .sortedByDescending { it.createdAt }
    }

    private fun getCanCreateGroups() = church.canCreateGroups

    private fun getCanSeeGroups() = sessionRepository.canSeeGroups

    private fun navigateToCreatePostPage(group: Group) {
        view.navigateToCreateOrEditPostPage(
            parameters = CreateOrEditPostParameters(
                group = group,
                contentType = PostContentType.DISCOVER_GROUPS,
            )
        )
    }

    private fun navigateToGroupDetailsPage(group: Group) {
        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(group = group, closePageTransitionType = TransitionType.MODAL_POP),
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    private fun navigateToGroupOnTimeline(groupId: String) {
        // The repository's selected group is set before the main page opens on the MY_CHURCH tab
        // with CLEAR_TOP.
        groupRepository.selectedMyChurchGroupId = groupId
        view.navigateToMainPage(
            mainParameters = MainParameters(activeTab = MainView.Tab.MY_CHURCH),
            transitionType = TransitionType.NONE,
            intentFlagType = IntentFlagType.CLEAR_TOP,
        )
    }

    private fun Group.toDiscoverGroupViewModel() = DiscoverGroupViewModel(
        group = this,
        isLoading = groupRepository.isRequestingOrWithdrawingAccess(groupId = _id),
    )

    private fun List<Group>.toDiscoverGroupViewModels() = map { group -> group.toDiscoverGroupViewModel() }

    /** DataSource */

    override fun canCreateGroups(): Boolean {
        return church.canCreateGroups
    }

    override fun canSeeGroups(): Boolean {
        return getCanSeeGroups()
    }

    override fun groupsWithPermissionToCreatePosts(): List<Group> {
        return groupRepository.myGroupsWithPermissionToCreatePosts
    }

    override fun isLoading() = isLoading

    override fun viewModels(): List<DiscoverViewModel> {
        return viewModels
    }

    /** Delegate */

    override fun onAccessButtonClicked(group: Group) = accessButtonClicked(group)

    override fun onCreateGroupButtonClicked() {
        view.navigateToCreateGroupPage()
    }

    override fun onGroupSelected(group: Group) {
        navigateToGroupDetailsPage(group = group)
    }

    override fun onRefreshGroups() {
        // Not forced, so the existing arrangement survives unless the group count changes.
        loadAllGroupsIfAllowed(forceRefreshViewModels = false)
    }

    override fun onSearchButtonClicked() {
        view.navigateToSearchPage()
    }

    override fun onShareDiscoverGroupsInGroupClicked(group: Group) {
        navigateToCreatePostPage(group = group)
    }

    override fun onUserProfileButtonClicked() {
        view.navigateToUserProfilePage()
    }

    override fun shareDiscoverGroupsUrl(): String {
        return shareUrlBuilder.discoverGroupsUrl()
    }

    /** Observer */

    override fun onAllGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        // A change in count forces a rebuild; the same count only refreshes the existing entries.
        if (oldGroups.size != newGroups.size) {
            forceRefreshViewModels = true
        }
        viewModels = mapViewModels()
        isLoading = false
        view.notifyDataChanged()
    }

    override fun onIsRequestingOrWithdrawingAccessUpdated(groupId: String, isRequesting: Boolean, state: GroupMemberState?) {
        // Remapping refreshes the affected group's isLoading and membership state.
        viewModels = mapViewModels()
        view.notifyDataChanged()
    }

    override fun onSignedInUserUpdated(user: SignedInUser) {
        super.onSignedInUserUpdated(user)
        // Loads only when the repository has no groups cached.
        if (groupRepository.allGroups.isEmpty()) {
            loadAllGroupsIfAllowed(forceRefreshViewModels = true)
        }
    }

    /** Actions */

    override fun onViewAppear() {
        super.onViewAppear()
        sessionRepository.addObserver(this)
        groupRepository.addObserver(this)
        // Mapping the cached groups first shows content immediately; the load then forces a
        // rebuild only if nothing is shown yet.
        viewModels = mapViewModels()
        view.notifyDataChanged()
        loadAllGroupsIfAllowed(forceRefreshViewModels = viewModels.isEmpty())
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        // Unregistering stops repository callbacks while the view is hidden; onViewAppear
        // registers again.
        sessionRepository.removeObserver(this)
        groupRepository.removeObserver(this)
    }

    init {
        // The controller serves as both data source and delegate from construction onward.
        view.dataSource = this
        view.delegate = this
    }

}
