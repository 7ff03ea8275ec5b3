/*
 * Drives the group access requests screen: it acts as the view's data source and delegate, turns
 * the repository's groups with pending requests into one flat row list, and passes grant, deny and
 * refresh actions to the repository. Rows are rebuilt from the repository when the view is
 * created, after a successful refresh, and whenever the repository notifies this observer, which
 * it listens for only between resume and pause. Failures caught in the coroutines are wrapped in
 * DonkeyError and handed to onErrorOccurred instead of propagating.
 */
package app.quanonex.church.group.accessrequests

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import kotlinx.coroutines.Dispatchers

class GroupAccessRequestsController(val view: GroupAccessRequestsView,
                                    val groupRepository: GroupRepository,
                                    sessionRepository: SessionRepository): DonkeyController(view, sessionRepository),
    GroupAccessRequestsView.DataSource, GroupAccessRequestsView.Delegate, GroupRepository.Observer {

    /** DataSource */

    override fun groupAccessRequestViewModels() = groupAccessRequestsViewModels

    override var isLoading = false
        /**
         * Every assignment makes the view reload, so resetting it after a refresh also shows the
         * newly mapped rows.
         */
        private set(value) {
            field = value
            view.notifyDataChanged()
        }

    /** Delegate */

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDenyButtonClicked(groupAccessRequestViewModel: GroupAccessRequestViewModel) {
        denyAccessIfConfirmed(groupAccessRequestViewModel)
    }

    override fun onGrantAccessButtonClicked(groupAccessRequestViewModel: GroupAccessRequestViewModel) {
        grantAccess(groupAccessRequestViewModel)
    }

    override fun onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        // The passed list is not used; rows are rebuilt from what the repository returns at this
        // moment.
        groupAccessRequestsViewModels = mapViewModels()
        view.notifyDataChanged()
    }

    override fun onMemberClicked(user: MinimalUser) {
        val parameters = UserDetailParameters(minimalUser = user)
        view.navigateToUserDetailPage(parameters, TransitionType.PUSH)
    }

    override fun onRefresh() {
        getGroupAccessRequests()
    }

    override fun onSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        groupAccessRequestsViewModels = mapViewModels()
        view.notifyDataChanged()
        // Clearing happens on both create and destroy, each time with the ids the repository
        // returns at that moment.
        cancelPushNotifications()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        cancelPushNotifications()
    }

    override fun onViewPause() {
        super.onViewPause()
        // While paused, repository updates are missed, and resuming re-registers without
        // rebuilding the rows.
        groupRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()
        groupRepository.addObserver(this)
    }

    /** Properties */

    private var groupAccessRequestsViewModels: List<GroupAccessRequestsViewModel> = emptyList()

    /** Init */

    init {
        this.view.dataSource = this
        this.view.delegate = this
    }

    /** Private methods */

    private fun denyAccessIfConfirmed(viewModel: GroupAccessRequestViewModel) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val user = viewModel.user
            // Suspends on the main dispatcher until the user answers; a false answer ends the
            // coroutine with no repository call.
            val confirm = view.confirmDenyAccess(user.firstName, user.lastName)
            if (!confirm) return@launchWithSupervisorScope
            try {
                // The displayed list is not changed here; it changes only when the repository
                // reports an update to the observer.
                groupRepository.denyAccess(groupId = viewModel.groupId, viewModel.user.id)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun getGroupAccessRequests() {
        // Set before launching so loading shows at once; the coroutine resets it after either
        // success or a caught failure.
        isLoading = true
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                groupRepository.getAccessRequests()
                // No explicit notify is needed because the isLoading assignment below reloads the
                // view; on failure the previous rows stay.
                groupAccessRequestsViewModels = mapViewModels()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            isLoading = false
        }
    }

    private fun grantAccess(viewModel: GroupAccessRequestViewModel) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                groupRepository.grantAccess(groupId = viewModel.groupId, viewModel.user.id)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun cancelPushNotifications() {
        val pushNotificationIds = groupRepository.getGroupAccessRequestsPushNotificationIds()
        pushNotificationIds.forEach { view.cancelPushNotification(it) }
    }

    private fun mapViewModels(): List<GroupAccessRequestsViewModel> {
        val groupsWithAccessRequests = groupRepository.getGroupsWithAccessRequests()
        // Each group yields its request rows followed by one name row, and the groups are
        // flattened in repository order. Example: users A and B give [A marked first, B marked
        // last, name row]; a single user gives one row marked both first and last; a group with no
        // users gives only its name row.
        return groupsWithAccessRequests.map { (groupId, groupName, users) ->
            val nameViewModel = listOf(GroupNameViewModel(groupId, title = groupName))
            val accessRequestsViewModels = users.mapIndexed { i, user ->
                GroupAccessRequestViewModel(groupId, user, isFirstInSection = i == 0, isLastInSection = i == users.size - 1)
            }
            return@map accessRequestsViewModels + nameViewModel
        }.flatten()
    }
}
