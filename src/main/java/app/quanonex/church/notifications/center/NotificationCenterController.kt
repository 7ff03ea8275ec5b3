/*
 * Drives the notification center screen by acting as its data source and delegate. View lifecycle
 * events, clicks and connectivity changes start coroutines on Dispatchers.IO that load
 * notifications, unapproved users and group access requests through the repositories. Each load
 * ends by mapping the repositories' current contents into notificationViewModels under a mutex,
 * and the view reads that stored list. While the view exists, the controller observes
 * GroupRepository and forwards access request updates to the notification repository: it registers
 * in onViewCreate and unregisters in onViewDestroy.
 */
package app.quanonex.church.notifications.center

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NotificationCenterController(
    private val view: NotificationCenterView,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val notificationRepository: NotificationRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    NotificationCenterView.DataSource,
    NotificationCenterView.Delegate,
    GroupRepository.Observer {

    /**
     * Starts true only when the repository holds no notifications yet. Every assignment calls
     * notifyDataChanged, even one that keeps the same value, and the assignments happen inside the
     * IO coroutines.
     */
    override var isLoading: Boolean = notificationRepository.notifications.isEmpty()
        private set(value) {
            field = value
            view.notifyDataChanged()
        }

    /**
     * Starts empty and is only replaced by results of mapNotifications. That function hands this
     * same list back when there is nothing to map, so an earlier list survives such a remap.
     */
    private var notificationViewModels: List<NotificationViewModel> = emptyList()

    /**
     * Held from each mapping's read of the repositories until its list is stored, so a remap that
     * read before a load ended can't overwrite the list that load mapped.
     */
    private val mapping = Mutex()

    /**
     * The view is wired to this controller at construction, before any lifecycle callback arrives.
     */
    init {
        view.setDataSource(this)
        view.setDelegate(this)
    }

    /**
     * Returns the stored list without remapping. New data reaches the view only after a coroutine
     * stores a fresh list and the view is notified.
     */
    override fun notificationViewModels(): List<NotificationViewModel> = notificationViewModels

    // Listen to group access updates
    //
    override fun onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        // Listen to updates fo group access requests
        //
        notificationRepository.updateGroupAccessRequestNotifications(groupsWithAccessRequests)
    }

    //
    // View delegate
    //

    override fun onBackButtonClicked() {
        // Mark all unread notifications that are displayed in the notification center as read
        //
        notificationRepository.markNotificationAsReadFromNotificationCenter()

        // Cancel all push notifications
        //
        val pushNotificationIds = userRepository.pushNotificationIds
        // Ids from the group and user repositories are joined with the notification repository's
        // ids. Duplicates are not removed, so an id found in two lists is cancelled twice.
        val groupAndUserPushNotificationIds =
            groupRepository.getGroupAccessRequestsPushNotificationIds() + pushNotificationIds

        (notificationRepository.getPushNotificationIds() + groupAndUserPushNotificationIds).forEach {
            view.cancelPushNotification(it)
        }

        // Navigate to back
        //
        view.navigateBack()
    }

    /**
     * Regaining a connection fetches the next page from the stored cursor rather than running a
     * full refresh.
     */
    override fun onInternetConnectionChanged(isConnected: Boolean) {
        super.onInternetConnectionChanged(isConnected)

        if (isConnected) {
            loadMoreNotifications()
        }
    }

    override fun onLoadMore() {
        loadMoreNotifications()
    }

    /**
     * Only DefaultNotificationViewModel branches on the notification type. The two request view
     * models open their list pages whatever they contain.
     */
    override fun onNotificationClicked(notificationViewModel: NotificationViewModel) {
        when (notificationViewModel) {
            is DefaultNotificationViewModel -> {
                val notification = notificationViewModel.notification

                when (notification.type) {
                    NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
                    NotificationType.USER_ADDED_TO_GROUP,
                    NotificationType.USER_ACCESS_DENIED_TO_GROUP,
                    NotificationType.USER_REQUESTED_ACCESS_TO_GROUP -> {
                        // Navigate to the group detail page
                        //
                        val groupId = notification.group?.id ?: return

                        // notification.group is non-null here because the id lookup above returns
                        // early otherwise.
                        view.navigateToGroupDetailPage(
                            parameters = GroupDetailParameters(
                                null,
                                groupId,
                                null,
                                notification.group.image,
                                TransitionType.POP,
                                true
                            ),
                            transitionType = TransitionType.PUSH
                        )
                    }

                    NotificationType.POST_PLACED_IN_GROUP,
                    NotificationType.POST_LIKED -> {
                        // Navigate to the post detail page
                        //
                        val groupId = notification.group?.id ?: return
                        // A post click needs both a group id and a post id; if either is missing,
                        // the click does nothing.
                        val postId = notification.post?.id ?: return

                        view.navigateToPostDetailPage(
                            parameters = PostDetailParameters(
                                groupId = groupId,
                                postId = postId
                            ),
                            transitionType = TransitionType.PUSH
                        )
                    }

                    NotificationType.COMMENT_ON_POST -> {
                        // Navigate to the post detail page
                        //
                        val groupId = notification.group?.id ?: return
                        val postId = notification.post?.id ?: return
                        val commentId = notification.commentId

                        view.navigateToPostDetailPage(
                            parameters = PostDetailParameters(
                                showComments = true,
                                groupId = groupId,
                                postId = postId,
                                commentId = commentId
                            ),
                            transitionType = TransitionType.PUSH
                        )
                    }

                    NotificationType.USER_APPROVED -> {
                        // Navigate to first post in a group you are assigned to
                        //
                        val groupId = notification.homeGroupId ?: return
                        val postId = notification.postIdOfFirstPostInHomeGroup ?: return

                        // Only this branch marks the notification read on click. It runs after
                        // both ids were found, so a notification missing its home group or first
                        // post stays unread.
                        notificationRepository.markNotificationAsReadIfNeeded(notification)

                        view.navigateToPostDetailPage(
                            parameters = PostDetailParameters(
                                groupId = groupId,
                                postId = postId
                            ),
                            transitionType = TransitionType.PUSH
                        )
                    }

                    else -> Unit
                }
            }

            is AppAccessRequestsNotificationViewModel -> {
                // The page opens without passing any data from the view model.
                view.navigateToUnapprovedUsersPage()
            }

            is GroupAccessRequestsNotificationViewModel -> {
                view.navigateToGroupAccessRequestsPage()
            }
        }
    }

    /**
     * A refresh repeats the full initial load, including the forced notification reload.
     */
    override fun onRefreshNotification() {
        loadAndSetupNotifications()
    }

    override fun onSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage()
    }

    //
    // Life cycle
    //

    override fun onViewCreate() {
        // The observer is added before the first load, so access request updates that arrive
        // during that load are forwarded.
        super.onViewCreate()

        // Add GroupRepository observer to listen to group access requests
        //
        groupRepository.addObserver(this)

        // Initial data load
        //
        loadAndSetupNotifications()
    }

    /**
     * Removing the observer here mirrors onViewCreate. Without it, the repository would keep
     * calling this controller after the view is gone.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()

        // Remove GroupRepository observer when view is destroyed
        //
        groupRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()

        // Resuming only remaps what the repositories already hold and starts no network load.
        launchWithSupervisorScope(Dispatchers.IO) {
            // Map notifications
            //
            mapping.withLock { notificationViewModels = mapNotifications() }

            // Notify view data changed
            //
            view.notifyDataChanged()
        }
    }

    //
    // Data loading
    //

    private fun loadAndSetupNotifications() {
        // The first mapping shows cached data at once. isLoading stays true only when that mapping
        // produced no view models.
        launchWithSupervisorScope(Dispatchers.IO) {
            // Check if we received notifications yet. Set isLoading correctly depending on this
            //
            mapping.withLock { notificationViewModels = mapNotifications() }
            isLoading = notificationViewModels.isEmpty()

            // Each of the three helpers catches exceptions itself, so this catch sees only
            // failures that escape them, such as one from the final mapping.
            try {
                // Load unapproved users, group access requests and notifications, do this simultaneously
                //
                val loadUnapprovedUsers = async {
                    loadUnapprovedUsersIfNeeded()
                }

                val loadGroupAccessRequests = async {
                    loadGroupAccessRequests()
                }

                val loadNotifications = async {
                    loadNotifications(from = null, isForceRefresh = true)
                }

                // All three loads are already running by the time these awaits are reached. The
                // mapping below waits for all of them, so the list reflects unapproved users,
                // access requests and notifications together.
                loadUnapprovedUsers.await()
                loadGroupAccessRequests.await()
                loadNotifications.await()

                // Map notifications
                //
                mapping.withLock { notificationViewModels = mapNotifications() }
            } catch (exception: Exception) {
                // Display error
                //
                onErrorOccurred(DonkeyError(exception))
            }

            // Set isLoading to false, we are not loading anymore
            //
            isLoading = false
        }
    }

    private fun loadMoreNotifications() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // The cursor is read when the coroutine runs, so it continues from whatever the last
            // finished load left behind.
            val from = notificationRepository.nextFrom
            // Failures are reported inside loadNotifications, so the remap and notify below still
            // run after an error and keep the current data.
            loadNotifications(from, isForceRefresh = false)

            // Map notifications
            //
            mapping.withLock { notificationViewModels = mapNotifications() }

            // Notify view data changed
            //
            view.notifyDataChanged()
        }
    }

    /**
     * isForceRefresh is true only on the full-load path and false when paging by cursor. The
     * repository decides whether any request is actually made.
     */
    private suspend fun loadNotifications(from: String?, isForceRefresh: Boolean) {
        try {
            // Only load notifications if possible
            //
            notificationRepository.loadNotificationsIfPossible(from, isForceRefresh)
        } catch (exception: Exception) {
            onErrorOccurred(DonkeyError(exception))
        }
    }

    /**
     * Users without approve or deny rights never trigger the request.
     */
    private suspend fun loadUnapprovedUsersIfNeeded() {
        // Are you allowed to approve users?
        //
        val canApproveUsersOrDenyUsers = sessionRepository.canApproveOrDenyUsers

        // If the user can't approve or deny other users, do nothing
        if (!canApproveUsersOrDenyUsers) {
            return
        }

        // Try to refresh unapproved users
        //
        try {
            userRepository.getUnapprovedUsersIfAllowed()
        } catch (exception: Exception) {
            // This failure is only printed, not shown to the user, unlike notification load
            // errors.
            exception.printStackTrace()
        }
    }

    private suspend fun loadGroupAccessRequests() {
        try {
            // A failure here is printed and swallowed, so the other parallel loads and the later
            // mapping go ahead.
            groupRepository.getAccessRequests()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Every path resumes the continuation exactly once and synchronously inside the block, so this
     * returns like a plain function. It reads repository state while the caller holds the mapping
     * mutex.
     */
    private suspend fun mapNotifications(): List<NotificationViewModel> = suspendCoroutine { continuation ->
        // Don't map when there are no notifications
        //
        if (notificationRepository.notifications.isEmpty()) {
            // Returning the current list keeps what is shown. On the very first call this is the
            // initial empty list, which keeps isLoading true in loadAndSetupNotifications.
            continuation.resume(notificationViewModels)
            return@suspendCoroutine
        }

        // Getting data we need; without a signed in user the current view models are handed back
        //
        val signedInUser = sessionRepository.signedInUser ?: run {
            continuation.resume(notificationViewModels)
            return@suspendCoroutine
        }
        // Unapproved users and group access requests are read as the repositories hold them now.
        // After a full load, that includes whatever the parallel requests just fetched.
        val unapprovedUsers = userRepository.unapprovedUsers
        val groupAccessRequests = groupRepository.getGroupsWithAccessRequests()

        val nextFrom = notificationRepository.nextFrom
        val notifications = notificationRepository.notifications
        // Only the signed-in user's id is passed on, not the whole user.
        val signedInUserId = signedInUser._id

        // Setup notification model
        //
        continuation.resume(
            NotificationViewModelBuilder.build(
                unapprovedUsers,
                groupAccessRequests,
                notifications,
                nextFrom,
                signedInUserId
            )
        )
    }
}
