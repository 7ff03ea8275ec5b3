/*
 * Drives the screen that lists users awaiting approval. It registers itself as the view's data
 * source and delegate, turns taps into repository calls on IO coroutines, and rebuilds the list
 * view models from the repository's unapproved users after a fetch or a repository notification.
 * Observation is tied to resume and pause, so updates arrive only while the screen is in the
 * foreground. Denying a user first publishes a delete view model and looks up a balance flag, and
 * calls the repository only if the view's confirmation returns true. Failures to approve, deny or
 * fetch are passed to onErrorOccurred rather than thrown.
 */
package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.user.name
import kotlinx.coroutines.Dispatchers

class UnapprovedUsersController(
    private val view: UnapprovedUsersView,
    private val userRepository: UserRepository,
    private val church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    UnapprovedUsersView.DataSource,
    UnapprovedUsersView.Delegate,
    UserRepository.Observer {
    /**
     * Read by the view through unapprovedUserViewModels; setupViewModels replaces the whole list
     * rather than changing it in place.
     */
    private var unapprovedUserListViewModels = listOf<UnapprovedUserListViewModel>()
    /**
     * Stays null until the first deny tap; after that it keeps the last deny dialog's state,
     * because nothing resets it.
     */
    private var deleteUserViewModel: DeleteUserViewModel? = null
    private var loading = false

    override fun unapprovedUserViewModels(): List<UnapprovedUserListViewModel> =
        unapprovedUserListViewModels

    override fun deleteUserViewModel(): DeleteUserViewModel? = deleteUserViewModel

    override fun isLoading(): Boolean = loading

    override fun onRefreshUsers() = getUsers()

    override fun onUserClicked(user: MinimalUser) = view.navigateToUserDetailPage(
        parameters = UserDetailParameters(user),
        transitionType = TransitionType.PUSH
    )

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onSettingsButtonClicked() = view.navigateToNotificationSettingsPage()

    override fun onApproveUserClicked(user: MinimalUser) = approveUser(user.id)

    override fun onDenyUserClicked(user: MinimalUser) = denyUserIfConfirmed(user)

    /**
     * Called only while registered, which is between onViewResume and onViewPause.
     */
    override fun onUsersUpdated() {
        setupViewModels()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        setupViewModels()
        // Also called on destroy, so notifications for the registered ids are cleared both when
        // the screen opens and when it closes.
        cancelPushNotifications()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        cancelPushNotifications()
    }

    override fun onViewPause() {
        super.onViewPause()

        userRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()

        userRepository.addObserver(this)
    }

    init {
        view.dataSource = this
        view.delegate = this
    }

    private fun approveUser(userId: String) = launchWithSupervisorScope(Dispatchers.IO) {
        try {
            userRepository.approveUser(userId)
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
        }
    }

    private fun denyUserIfConfirmed(user: MinimalUser) = launchWithSupervisorScope(Dispatchers.IO) {
        deleteUserViewModel = DeleteUserViewModel(
            isDenying = true,
            name = user.name,
            church = church
        )
        view.notifyDataChanged()

        // The balance lookup runs in its own coroutine, so the confirmation below can already be
        // showing while hasBalance is pending; the dialog picks up the result through
        // notifyDataChanged.
        updateViewModelWithHasBalance(user.id)

        // If the user declines, no repository call is made and deleteUserViewModel keeps its
        // dialog state.
        if (!view.confirmDenyUser()) return@launchWithSupervisorScope

        try {
            userRepository.denyUser(user.id)
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
        }
    }

    private fun getUsers() {
        // Set before launching, so the view can show loading at once rather than after the IO work
        // starts.
        setLoading(true)

        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                userRepository.getUnapprovedUsersIfAllowed()
                setupViewModels()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            // Reached after either success or a caught Exception, so loading is cleared in both
            // cases.
            setLoading(false)
        }
    }

    private fun updateViewModelWithHasBalance(userId: String) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // If the lookup fails, only isLoading is cleared and hasBalance keeps its earlier
            // value; if deleteUserViewModel is null, both branches leave it null.
            deleteUserViewModel = try {
                val hasBalance = userRepository.hasBalance(userId)
                deleteUserViewModel?.copy(isLoading = false, hasBalance = hasBalance)
            } catch (e: Exception) {
                deleteUserViewModel?.copy(isLoading = false)
            }

            view.notifyDataChanged()
        }
    }

    private fun cancelPushNotifications() =
        userRepository.getUserRegisteredPushNotificationIds().forEach {
            view.cancelPushNotification(it)
        }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
        view.notifyDataChanged()
    }

    /**
     * Builds from the repository's unapprovedUsers property, so the list shows what the repository
     * holds at the moment of the call, whether it comes from a fetch, an observer notification or
     * view creation.
     */
    private fun setupViewModels() {
        unapprovedUserListViewModels =
            UnapprovedUserListViewModel.build(userRepository.unapprovedUsers)
        view.notifyDataChanged()
    }
}
