/*
 * Drives a church-member screen with approved and unapproved tabs. It acts as the view's data
 * source and delegate, loads both user lists from UserRepository on background coroutines, and
 * turns them into list view models. Raw users go through mapUserListViewModels into the full
 * lists, then through the SearchQueryFilter into parallel search-result lists. The getters return
 * the search results whenever a query is set. Approve, deny and delete only call the repository;
 * the lists are rebuilt in onUsersUpdated, the observer callback, which is registered in
 * onViewAppear and removed in onViewDisappear.
 */
package app.quanonex.church.user.list

import android.content.res.Resources
import app.quanonex.church.api.ForbiddenException
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.UserRegisteredNotification
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.name
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

class UserListController(
    private val view: UserListView,
    private val userRepository: UserRepository,
    private val userDetailRepository: UserDetailRepository,
    private val notificationRepository: NotificationRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val church: Church,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    UserListView.Delegate,
    UserListView.DataSource,
    UserRepository.Observer {

    /**
     * Changed by onTabSelected or by a user-registered deep link in onViewAppear; it decides which
     * users navigateToUserDetailPage hands to the detail page.
     */
    private var activeTab = UserListView.UserListTab.APPROVED
    private var approvedUserListViewModels = listOf<ApprovedUserListViewModel>()
    /**
     * Kept alongside the full lists but returned to the view only while the query is non-empty.
     */
    private var approvedUserListViewModelsSearchResults = listOf<ApprovedUserListViewModel>()
    /**
     * Backs the confirmation dialog for deny and delete; the view reads it through
     * deleteUserViewModel().
     */
    private var deleteUserViewModel: DeleteUserViewModel? = null
    /**
     * Starts true only when the signed-in user may see members, because a load is expected;
     * without that permission loadUsersIfAllowed returns early, so it stays false.
     */
    private var isLoading = canSeeUsers
    private var unapprovedUserListViewModels = listOf<UnapprovedUserListViewModel>()
    private var unapprovedUserListViewModelsSearchResults = listOf<UnapprovedUserListViewModel>()
    /**
     * The default filter has an empty query, so the view first gets the full lists.
     */
    private var usersFilter = SearchQueryFilter()

    /**
     * After this the view pulls all its data from this controller and reports every user action to
     * it.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    private fun approveChurchMember(user: MinimalUser) {
        // Every coroutine here runs on Dispatchers.IO; a failure in one launch does not
        // cancel the others because the scope is supervised.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                userRepository.approveUser(user.id)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun deleteUser(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // The dialog model is published before the balance lookup, so the view can show the
            // dialog at once; updateViewModelWithHasBalance fills hasBalance from a separate
            // coroutine.
            deleteUserViewModel = DeleteUserViewModel(
                name = user.name,
                church = church
            )
            view.notifyDataChanged()
            updateViewModelWithHasBalance(user.id)
            // A declined confirmation ends here with no repository call and no error.
            if (!view.confirmDeleteUser()) return@launchWithSupervisorScope
            try {
                userRepository.deleteUser(user.id)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun denyChurchMemberIfConfirmed(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Same flow as deleteUser, but isDenying marks the dialog as a denial, and a
            // confirmation calls denyUser.
            deleteUserViewModel = DeleteUserViewModel(
                isDenying = true,
                name = user.name,
                church = church
            )
            view.notifyDataChanged()
            updateViewModelWithHasBalance(user.id)
            if (!view.confirmDeleteUser()) return@launchWithSupervisorScope
            try {
                userRepository.denyUser(user.id)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    /**
     * Does its work synchronously and resumes at once; the suspendCoroutine wrapper only lets
     * callers invoke it as a suspend step. Approved search results come from the filtered flat
     * list, not from the alphabetical grouping used for the full list.
     */
    private suspend fun filterUsers() = suspendCoroutine<Unit> { continuation ->
        approvedUserListViewModelsSearchResults = ApprovedUserListViewModel.build(
            approvedUsers = usersFilter.applyTo(approvedUsers),
            resources = resources,
            selectedUserId = signedInUser?._id,
            searchQuery = usersFilter.query
        )

        unapprovedUserListViewModelsSearchResults = UnapprovedUserListViewModel.build(
            unapprovedUsers = usersFilter.applyTo(unapprovedUsers),
            searchQuery = usersFilter.query
        )
        continuation.resume(Unit)
    }

    private fun loadUsersIfAllowed() {
        if (!canSeeUsers) return
        setLoading(true)
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // Both requests run at the same time. Their return values are not used: the lists
                // are read afterwards from the repository's approvedUsers and unapprovedUsers.
                val deferredApprovedUsers = async { userRepository.getApprovedUsers() }
                val deferredUnapprovedUsers = async { userRepository.getUnapprovedUsersIfAllowed() }
                deferredApprovedUsers.await()
                deferredUnapprovedUsers.await()
                // The detail repository's cached users and groups are reset only after both
                // requests have completed without an exception.
                userDetailRepository.fetchedUsers = emptySet()
                userDetailRepository.groupsByUserId = emptyMap()
                mapUserListViewModels()
            } catch (e: Exception) {
                // A ForbiddenException is dropped silently; any other failure is reported through
                // onErrorOccurred.
                if (e !is ForbiddenException) {
                    onErrorOccurred(DonkeyError(e))
                }
            }
            // Reached after success and after any caught failure, so the loading state is cleared
            // either way.
            setLoading(false)
        }
    }

    /**
     * Ends with filterUsers so the search results match the new data even while a query is active.
     */
    private suspend fun mapUserListViewModels() {
        approvedUserListViewModels = ApprovedUserListViewModel.build(
            usersByAlphabeticKey = userRepository.mapByAlphabeticKey(approvedUsers),
            selectedUserId = signedInUser?._id,
        )
        unapprovedUserListViewModels = UnapprovedUserListViewModel.build(
            unapprovedUsers = unapprovedUsers
        )
        filterUsers()
    }

    private fun mapUserListViewModelsAndNotifyDataChanged() {
        launchWithSupervisorScope(Dispatchers.IO) {
            mapUserListViewModels()
            view.notifyDataChanged()
        }
    }

    /**
     * copy keeps the dialog's other fields, such as name and isDenying.
     */
    private fun updateViewModelWithHasBalance(userId: String) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Loading is cleared whether or not the lookup succeeds; on failure
            // hasBalance keeps its previous value. If the dialog model is null, it stays null.
            deleteUserViewModel = try {
                val hasBalance = userRepository.hasBalance(userId)
                deleteUserViewModel?.copy(isLoading = false, hasBalance = hasBalance)
            } catch (e: Exception) {
                deleteUserViewModel?.copy(isLoading = false)
            }
            view.notifyDataChanged()
        }
    }

    /**
     * With query "ab", later calls to the list getters return the filtered results. With an empty
     * query, hasSearchQuery becomes false and the full lists return.
     */
    override fun onSearchQueryChanged(query: String) {
        launchWithSupervisorScope(Dispatchers.IO) {
            usersFilter = SearchQueryFilter(query)
            filterUsers()
            view.notifyDataChanged()
        }
    }

    override fun activeTab(): UserListView.UserListTab {
        return activeTab
    }

    override fun approvedUserListViewModels(): List<ApprovedUserListViewModel> {
        // The search-result list is chosen only when a query is set, even if it is empty because
        // nothing matched.
        return if (hasSearchQuery) approvedUserListViewModelsSearchResults else approvedUserListViewModels
    }

    private val approvedUsers get() = userRepository.approvedUsers

    override fun canApproveOrDenyUsers(): Boolean {
        return sessionRepository.canApproveOrDenyUsers
    }

    override fun canDeleteUser(user: MinimalUser): Boolean {
        return userRepository.canDeleteUser(user.id)
    }

    override fun canSearch(): Boolean {
        return canSearch
    }

    /**
     * Example: during a refresh with 10 users already loaded, search stays enabled. During the
     * first load with no users yet, it is disabled.
     */
    private val canSearch get() = canSeeUsers && (!isLoading || hasUsers)

    /**
     * A missing signed-in user counts as having no permission.
     */
    private val canSeeUsers get() = signedInUser?.canSeeChurchMembers ?: false

    override fun canSeeUsers(): Boolean {
        return canSeeUsers
    }

    override fun church(): Church {
        return church
    }

    override fun deleteUserViewModel(): DeleteUserViewModel? {
        return deleteUserViewModel
    }

    private val hasSearchQuery get() = usersFilter.query.isNotEmpty()

    private val hasUsers get() = approvedUsers.isNotEmpty() || unapprovedUsers.isNotEmpty()

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun onApproveUserButtonClicked(user: MinimalUser) {
        approveChurchMember(user)
    }

    override fun onDeleteUserButtonClicked(user: MinimalUser) {
        deleteUser(user)
    }

    override fun onDenyUserButtonClicked(user: MinimalUser) {
        denyChurchMemberIfConfirmed(user)
    }

    override fun onRefreshUsers() {
        loadUsersIfAllowed()
    }

    /**
     * Reloads only when nothing is in memory yet, for example when the first load was skipped
     * because the user lacked permission at that time.
     */
    override fun onSignedInUserUpdated(user: SignedInUser) {
        super.onSignedInUserUpdated(user)
        if (!hasUsers) {
            loadUsersIfAllowed()
        }
    }

    override fun onTabSelected(userListTab: UserListView.UserListTab) {
        activeTab = userListTab
        // Opening the unapproved tab cancels registration push notifications and marks the
        // matching in-app notifications as read.
        if (userListTab == UserListView.UserListTab.UNAPPROVED) {
            userRepository.getUserRegisteredPushNotificationIds().forEach { id ->
                view.cancelPushNotification(id)
            }
            notificationRepository.markUnreadUserRegisteredNotificationsAsRead()
        }
        view.notifyDataChanged()
    }

    override fun onUserProfileButtonClicked() {
        view.navigateToUserProfilePage()
    }

    override fun onUserSelected(user: MinimalUser) {
        navigateToUserDetailPage(user)
    }

    override fun onUsersUpdated() {
        mapUserListViewModelsAndNotifyDataChanged()
    }

    override fun onViewAppear() {
        super.onViewAppear()
        userRepository.addObserver(this)
        val deepLink = deepLinkRepository.deepLink
        if (deepLink is UserRegisteredNotification) {
            activeTab = UserListView.UserListTab.UNAPPROVED
            // The deep link is cleared once used, so a later appear does not switch tabs again.
            deepLinkRepository.deepLink = null
            notificationRepository.markUnreadUserRegisteredNotificationsAsRead()
            view.notifyDataChanged()
        }
        // Runs on every appear (if allowed), whereas onViewResume reloads only when no users are
        // held.
        loadUsersIfAllowed()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        userRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()
        if (!hasUsers) {
            loadUsersIfAllowed()
        }
        view.notifyDataChanged()
    }

    private fun navigateToUserDetailPage(user: MinimalUser) {
        val users = when (activeTab) {
            // Uses the list the view currently shows, which is the search results while a query is
            // active. It keeps only ApprovedUserViewModel entries and unwraps them to users.
            UserListView.UserListTab.APPROVED -> approvedUserListViewModels().filterIsInstance<ApprovedUserViewModel>().map { it.user }
            // The unapproved tab hands over no list, and the detail page is told not to offer
            // deletion.
            UserListView.UserListTab.UNAPPROVED -> listOf()
        }
        userDetailRepository.users = users
        view.navigateToUserDetailPage(
            parameters = UserDetailParameters(
                minimalUser = user,
                canDeleteUserIfAllowed = activeTab == UserListView.UserListTab.APPROVED,
            ),
            transitionType = TransitionType.PUSH
        )
    }

    private val signedInUser get() = sessionRepository.signedInUser

    /**
     * Every change triggers a view refresh, so loading indicators and canSearch update
     * immediately.
     */
    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }

    override fun unapprovedUserListViewModels(): List<UnapprovedUserListViewModel> {
        // Mirrors approvedUserListViewModels: the search results are returned only while the query
        // is non-empty.
        return if (hasSearchQuery) unapprovedUserListViewModelsSearchResults else unapprovedUserListViewModels
    }

    private val unapprovedUsers get() = userRepository.unapprovedUsers

    override fun usersFilter(): SearchQueryFilter {
        return usersFilter
    }
}
