/*
 * Runs a user detail page: it reads page parameters, builds per-user view models from the user
 * detail repository's cached users, fetched users and groups, and tracks which one is selected.
 * Selecting a model with no user starts a parallel load of the user and their groups, and the
 * result is merged back into both the list and the selection before the view is told to redraw.
 * The delete and block flows ask the view for confirmation and set a deleting flag that blocks
 * back navigation. On success they navigate back. Parameters are saved to the state bundle as JSON
 * and read back on restore, which resets the fields derived from them.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.name
import app.quanonex.church.reportugc.ReportUGCController
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Serves as the view's data source and delegate, both wired in init. The view reads state through
 * the overridden getters and reports events through the on…Clicked and on…Selected callbacks.
 */
class UserDetailController(
    private val view: UserDetailView,
    internal val userDetailRepository: UserDetailRepository,
    internal val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), UserDetailView.DataSource, UserDetailView.Delegate {
    /**
     * Stays null until deleteUser builds it. Afterwards updateViewModelWithHasBalance replaces it
     * with copies.
     */
    private var deleteUserViewModel: DeleteUserViewModel? = null
    /**
     * True while a delete request runs, so back clicks are ignored. It is set back to false only
     * on failure, because success navigates away.
     */
    private var isDeletingUser: Boolean = false
    /**
     * Kept equal to the matching entry in viewModels by updateViewModels. If it is still null when
     * the page resumes, the page closes.
     */
    private var selectedViewModel: UserDetailViewModel? = null

    private var parameters: UserDetailParameters?
    private var userId: String?
    private var minimalUser: MinimalUser?
    private var closePageTransitionType: TransitionType?
    private var canDeleteUserIfAllowed: Boolean
    private var viewModels: List<UserDetailViewModel> = listOf()

    init {
        parameters = view.parameters
        userId = parameters?.userId
        minimalUser = parameters?.minimalUser
        closePageTransitionType = parameters?.closePageTransitionType
        // Defaults to true when there are no parameters or the flag is null.
        canDeleteUserIfAllowed = parameters?.canDeleteUserIfAllowed ?: true

        view.dataSource = this
        view.delegate = this
    }

    override fun canDeleteUser(): Boolean {
        // Both the parameter flag and the repository check must pass. The repository receives null
        // when nothing is selected.
        return canDeleteUserIfAllowed &&
            userRepository.canDeleteUser(selectedViewModel?.userId)
    }

    override fun canReportUser(): Boolean {
        // Comparing with true turns a missing signed-in user or a null flag into false.
        return getSignedInUser()?.canReportUGC == true
    }

    override fun deleteUserViewModel(): DeleteUserViewModel? {
        return deleteUserViewModel
    }

    override fun isDeletingUser(): Boolean {
        return isDeletingUser
    }

    override fun isDisplayedModal(): Boolean {
        return closePageTransitionType == TransitionType.MODAL_POP
    }

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onBlockUserButtonClicked() {
        blockUser()
    }

    override fun onDeleteUserButtonClicked() {
        deleteUser()
    }

    override fun onGroupSelected(group: Group) {
        navigateToGroupDetailsPageIfPossible(group)
    }

    override fun onReportUserButtonClicked() {
        navigateToReportUGCPage()
    }

    override fun onUserSelected(viewModel: UserDetailViewModel) {
        // Reselecting a model equal to the current one returns early, so no second load starts.
        if (selectedViewModel == viewModel) return

        selectedViewModel = viewModel
        loadUserAndGroupsIfNeeded(viewModel)
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // The explicit userId takes precedence over the minimal user's id. With neither, nothing
        // is built and onViewResume then navigates back.
        val userId = userId ?: minimalUser?.id ?: return

        viewModels = userDetailRepository.users.map {
            // The fetched user is matched by _id and the groups are looked up by id. Either can be
            // null, leaving that entry without loaded data.
            val user = userDetailRepository.fetchedUsers.firstOrNull { u -> u._id == it.id }
            val groups = userDetailRepository.groupsByUserId[it.id]

            it.toUserDetailViewModel(
                user = user,
                groups = groups
            )
        }

        // Stays null when no cached user has the requested id.
        selectedViewModel = viewModels.firstOrNull { it.userId == userId }
        // Without any loaded users, fall back to a single view model built from the page parameters
        if (viewModels.isEmpty()) {
            selectedViewModel = (parameters?.let {
                it.toUserDetailViewModel()
            })?.let {
                viewModels = listOf(it)
                it
            }
        }

        // Redraws before loading starts, so cached data shows right away.
        view.notifyDataChanged()

        selectedViewModel?.let {
            loadUserAndGroupsIfNeeded(it)
        }
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        // Resets the shared repository after the base class's own teardown.
        userDetailRepository.reset()
    }

    override fun onViewResume() {
        super.onViewResume()

        if (selectedViewModel == null) {
            view.navigateBack()
        }
    }

    override fun selectedViewModel(): UserDetailViewModel? {
        return selectedViewModel
    }

    override fun viewModels(): List<UserDetailViewModel> {
        return viewModels
    }

    private fun blockUser() = launchWithSupervisorScope(Dispatchers.IO) {
        // The confirmation dialog is awaited inside the IO coroutine. Blocking is carried out
        // through the same userRepository.deleteUser call as deletion.
        val user = selectedViewModel?.user ?: return@launchWithSupervisorScope
        if (!view.confirmBlockUser(user = user)) return@launchWithSupervisorScope

        try {
            setDeletingUser(value = true)
            userRepository.deleteUser(userId = user._id)
            view.navigateBack()
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
            setDeletingUser(value = false)
        }
    }

    private fun deleteUser() = launchWithSupervisorScope(Dispatchers.IO) {
        val user = selectedViewModel?.user ?: return@launchWithSupervisorScope

        // Built and shown before the balance lookup finishes. That lookup runs in its own
        // coroutine, so the dialog can open while it is still loading.
        deleteUserViewModel = DeleteUserViewModel(name = user.name, church = church)
        view.notifyDataChanged()
        updateViewModelWithHasBalance(userId = user._id)

        if (!view.confirmDeleteUser()) return@launchWithSupervisorScope

        // Set only after confirmation, so cancelling leaves back navigation enabled.
        setDeletingUser(value = true)

        try {
            userRepository.deleteUser(userId = user._id)
            view.navigateBack()
        } catch (e: Exception) {
            onErrorOccurred(donkeyError = DonkeyError(e))
            setDeletingUser(value = false)
        }
    }

    private fun getSignedInUser(): SignedInUser? = sessionRepository.signedInUser

    private fun loadUserAndGroupsIfNeeded(viewModel: UserDetailViewModel) {
        // A model that already holds a user needs no network call.
        if (viewModel.user != null) return

        launchWithSupervisorScope(Dispatchers.IO) {
            var updatedViewModel = viewModel
            try {
                // Both requests run concurrently. If either throws, its await rethrows and the
                // catch keeps the old model with isLoading set to false.
                val userDeferred = async { userRepository.getUser(userId = viewModel.userId) }
                val groupsDeferred = async {
                    userDetailRepository.loadGroups(userId = viewModel.userId)
                }

                val user = userDeferred.await()
                val groups = groupsDeferred.await()

                updatedViewModel = user.toUserDetailViewModel(groups = groups)

                // Appended without removing duplicates. The firstOrNull lookup in onViewCreate
                // picks the earliest match.
                userDetailRepository.fetchedUsers = userDetailRepository.fetchedUsers + user
            } catch (e: Exception) {
                updatedViewModel = viewModel.copy(isLoading = false)
                onErrorOccurred(DonkeyError(e))
            } finally {
                // Runs on success and failure alike, so the loading state always ends.
                updateViewModels(selectedViewModel = updatedViewModel)
            }
        }
    }

    private fun navigateBackIfPossible() {
        if (isDeletingUser) return

        view.navigateBack()
    }

    private fun navigateToGroupDetailsPageIfPossible(group: Group) {
        // Prevents stacking a second group detail page while one is already open.
        if (groupRepository.numberOfOpenGroupDetailViews > 0) return

        // Prefers the copy from the user's own groups, then any known group. If neither exists,
        // the page gets only the id.
        val myGroup = groupRepository.myGroupsWithoutMyChurch.firstOrNull { it._id == group._id }
        val anyGroup = groupRepository.allGroups.firstOrNull { it._id == group._id }
        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(
                group = myGroup ?: anyGroup,
                groupId = group._id
            ),
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    private fun navigateToReportUGCPage() {
        view.navigateToReportUGCPage {
            (it as ReportUGCController).userId = selectedViewModel?.userId
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state = state)

        // A local copy lets the mutable property be smart-cast.
        val parameters = parameters
        val bundle = state.bundle
        if (parameters == null) {
            // The key is removed when there are no parameters, so a stale value cannot be
            // restored.
            bundle.remove("parameters")
        } else {
            val json = moshi
                .adapter<UserDetailParameters>(UserDetailParameters::class.java)
                .toJson(parameters)
            bundle.putString("parameters", json)
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState = savedState)

        // Cleared first, so a missing or null entry leaves the parameters null.
        parameters = null

        val bundle = savedState.bundle
        bundle.containsKey("parameters").takeIf { it }?.let {
            bundle.getString("parameters", null)?.let {
                try {
                    parameters = moshi
                        .adapter<UserDetailParameters>(UserDetailParameters::class.java)
                        .fromJson(it)
                } catch (e: Exception) {
                    // The exception is logged and then rethrown, so malformed JSON makes the
                    // restore fail instead of continuing silently.
                    e.printStackTrace()
                    throw e
                }
            }
        }

        // canDeleteUserIfAllowed is not reassigned here and keeps its value from init.
        userId = parameters?.userId
        minimalUser = parameters?.minimalUser
        closePageTransitionType = parameters?.closePageTransitionType
    }

    private fun setDeletingUser(value: Boolean) {
        isDeletingUser = value
        view.notifyDataChanged()
    }

    /**
     * Both branches set isLoading to false; a successful lookup also records hasBalance, while
     * a failed one (null) leaves hasBalance as it was.
     */
    private fun updateViewModelWithHasBalance(userId: String) = launchWithSupervisorScope(Dispatchers.IO) {
        // Any failure becomes null, which the branch below treats as "balance unknown".
        val hasBalance: Boolean? = try {
            userRepository.hasBalance(userId = userId)
        } catch (e: Exception) {
            null
        }

        // For example, true gives copy(isLoading = false, hasBalance = true), while an exception
        // gives copy(isLoading = false). If the delete model is null, it stays null.
        deleteUserViewModel = hasBalance?.let {
            deleteUserViewModel?.copy(
                isLoading = false,
                hasBalance = hasBalance
            )
        } ?: deleteUserViewModel?.copy(
            isLoading = false
        )

        view.notifyDataChanged()
    }

    internal fun updateViewModels(selectedViewModel: UserDetailViewModel) {
        // Entries are replaced by matching userId. An id not in the list gives -1, and the list is
        // left unchanged.
        viewModels.indexOfFirst { it.userId == selectedViewModel.userId }
            .takeIf { it != -1 }?.let {
                viewModels = viewModels.replaceElement(index = it, element = selectedViewModel)
            }

        // Updated only if that user is still selected. A load that finishes after the user
        // switched therefore leaves the newer selection alone.
        if (this.selectedViewModel?.userId == selectedViewModel.userId) {
            this.selectedViewModel = selectedViewModel
        }

        view.notifyDataChanged()
    }
}
