/*
 * Runs the home screen: it registers itself as the view's data source and delegate, decides which
 * tab is active, turns notification payloads and incoming URIs into deep links, and starts
 * background loads. The active tab is stored in deepLinkRepository rather than in this class, so
 * everything that reads or writes it shares one value. The init block sets the starting tab.
 * onViewCreate redirects signed-out or profile-less users and otherwise handles timeline deep
 * links. onViewResume and onViewPause add and remove the user, group and deep-link observers,
 * while the app-info observer stays registered from create to destroy. Each application foreground
 * starts the network loads and may open the push permission page.
 */
package app.quanonex.church.main

import android.net.Uri
import app.quanonex.church.appupdate.AppUpdateController
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.donkey.myChurchGroup
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.deeplink.PostsPlacedInGroupNotification
import app.quanonex.church.deeplink.ShareDiscoverGroups
import app.quanonex.church.deeplink.ShareGroup
import app.quanonex.church.deeplink.SharePost
import app.quanonex.church.deeplink.UserAccessDeniedToGroupNotification
import app.quanonex.church.deeplink.UserAccessGrantedToGroupNotification
import app.quanonex.church.deeplink.UserAddedToGroupNotification
import app.quanonex.church.deeplink.UserRegisteredNotification
import app.quanonex.church.deeplink.UserRequestedAccessToGroupNotification
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.givingUrl
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isProfileCreated
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.PushNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserApprovedNotificationPayload
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.statistics.StatisticsRepository
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The Main view is the home screen of the app.
 */
class MainController(
    private val view: MainView,
    private val church: Church,
    private val appInfoRepository: AppInfoRepository,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val givingRepository: GivingRepository,
    private val notificationRepository: NotificationRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val statisticsRepository: StatisticsRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    MainView.DataSource,
    MainView.Delegate,
    UserRepository.Observer,
    GroupRepository.Observer,
    AppInfoRepository.Observer,
    DeepLinkRepository.Observer {

    /**
     * Captured once at construction; mapNotificationPayloadsToDeepLink reads this copy, while
     * onViewResume re-reads view.parameters instead.
     */
    private val parameters = view.parameters
    /**
     * Mutable so onViewCreate can show the message once and then clear it; a later onViewCreate on
     * the same controller shows nothing.
     */
    private var informationMessageType = parameters?.informationMessageType

    /**
     * Holds no state of its own: every read and write goes to deepLinkRepository.activeTab.
     */
    private var activeTab: MainView.Tab
        get() = deepLinkRepository.activeTab
        set(value) { deepLinkRepository.activeTab = value }

    private val canApproveOrDenyUsers: Boolean
        get() = sessionRepository.canApproveOrDenyUsers

    private val groups: List<Group>
        get() = groupRepository.myGroupsWithoutMyChurch

    /**
     * Short-circuits, so a leftover unapproved-user list never reports true for someone without
     * approval rights.
     */
    private val hasUnapprovedUsers: Boolean
        get() = canApproveOrDenyUsers &&
                userRepository.unapprovedUsers.isNotEmpty()

    /**
     * Only the my-church group's unread count is considered; with no such group the count falls
     * back to 0, so the result is false. Three unread posts give true.
     */
    private val hasUnreadPosts: Boolean
        get() = (groupRepository.myGroupsWithMyChurch.myChurchGroup
            ?.numberOfUnreadPosts ?: 0) > 0

    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    private val isLoadingGroups: Boolean
        get() = groupRepository.isLoadingGroups

    /**
     * Lifecycle
     **********************************************************************************************/

    init {
        // Must be set before the view asks for any data or sends any events.
        view.dataSource = this
        view.delegate = this
        // Falls back to MY_CHURCH when there are no parameters or they carry no tab.
        activeTab = parameters?.activeTab ?: MainView.Tab.MY_CHURCH

        // Because of the else-if, the registered-user flag wins when both flags are set.
        if (view.isFromUserRegisteredNotification) {
            // When entering the app from a notification that a new user registered we want to redirect to the member list.
            deepLinkRepository.activeTab = MainView.Tab.CHURCH_MEMBER_LIST
            // mapNotificationPayloadsToDeepLink keeps this value only if no post id or group
            // payload is present when onViewCreate runs.
            deepLinkRepository.deepLink = UserRegisteredNotification
        } else if (view.isFromApprovedNotification) {
            // When entering the app from the user approved notification we want to redirect to the groups.
            deepLinkRepository.activeTab = MainView.Tab.MY_CHURCH
            // Clears any previously selected group, so My Church opens without a specific group
            // selected.
            groupRepository.selectedMyChurchGroupId = null
        }
    }

    /**
     * Lifecycle
     **********************************************************************************************/

    override fun onViewCreate() {
        super.onViewCreate()
        // Signed-out users go to the welcome page, and none of the setup below runs.
        if (signedInUser == null) {
            view.navigateToWelcomePage()
            return
        } else {
            tryUpdateDeviceToken()
            // Resets the shared counter of open group detail pages whenever the home screen is
            // created.
            groupRepository.numberOfOpenGroupDetailViews = 0
            // Unlike the other observers, this one is removed only in onViewDestroy, so app status
            // updates still arrive while the screen is paused.
            appInfoRepository.addObserver(this)
        }
        // signedInUser is read fresh from the session on each access; it was checked for null just
        // above.
        signedInUser?.apply {
            if (!isProfileCreated) {
                view.navigateToCreateProfilePage()
                // Returning here skips the information message and deep-link handling for this
                // creation.
                return
            }
        }
        informationMessageType?.let {
            view.notifyInformationMessage(it)
            informationMessageType = null
        }
        // Runs last, so deep links act only for a signed-in user whose profile exists.
        handleTimelineDeepLinkIfNeeded()
    }

    override fun onViewResume() {
        super.onViewResume()
        // Matches onViewCreate: a signed-out user registers no observers and gets no loads.
        if (signedInUser == null) return
        // Re-reads the view's current parameters on each resume, so a tab passed in newer
        // parameters overrides the stored tab.
        view.parameters?.activeTab?.let { activeTab = it }

        // Listen to changes.
        userRepository.addObserver(this)
        groupRepository.addObserver(this)
        deepLinkRepository.addObserver(this)

        // Try to load groups of user (if not yet loaded).
        loadGroupsIfNeeded()

        // Check for giving deep link.
        handleGivingDeepLinkIfNeeded()

        // Default update.
        view.notifyDataChanged()
    }

    /**
     * Pairs with onViewResume. Every observer added there is removed here.
     */
    override fun onViewPause() {
        super.onViewPause()
        // Stop listening to changes.
        userRepository.removeObserver(this)
        groupRepository.removeObserver(this)
        deepLinkRepository.removeObserver(this)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        appInfoRepository.removeObserver(this)
    }

    /**
     * Fire-and-forget on the IO dispatcher. Nothing uses a return value here.
     */
    private fun getAppInfo() {
        launchWithSupervisorScope(Dispatchers.IO) {
            appInfoRepository.getAppInfo()
        }
    }

    /**
     * Deep links
     **********************************************************************************************/

    private fun givingDeepLinkUri(): Uri? {
        // Returns the view's deep-link URI only if its lowercased text contains the church giving
        // URL followed by the fixed path; otherwise it returns null.
        return "${church.givingUrl}/org.example.congregation".let {
            view.deepLinkUri?.takeIf { uri -> uri.toString().lowercase().contains(it) }
        }
    }

    private fun handleGivingDeepLinkIfNeeded() {
        // Runs on every resume, so the tab is forced to GIVING each time the view's URI still
        // matches.
        givingDeepLinkUri()?.apply {
            // The id is null when the query parameter is absent, and Give still receives it.
            val fundraiserId = getQueryParameter("fundraiserId")
            deepLinkRepository.deepLink = Give(fundraiserId)
            activeTab = MainView.Tab.GIVING
        } ?: return
    }

    private fun handleTimelineDeepLinkIfNeeded() {
        // Payloads from the view or parameters replace the stored deep link before it is examined.
        mapNotificationPayloadsToDeepLink()
        when (val deepLink = deepLinkRepository.deepLink) {
            null -> return
            is Give -> Unit
            is PostsPlacedInGroupNotification -> {
                // Opens My Church on the group named by the notification.
                activeTab = MainView.Tab.MY_CHURCH
                groupRepository.selectedMyChurchGroupId = deepLink.groupId
            }

            is ShareDiscoverGroups -> {
                activeTab = MainView.Tab.DISCOVER
            }

            is ShareGroup -> {
                val group = deepLink.group
                val groupId = group._id

                // Stays on My Church for an approved member; any other tab, or a non-member, opens
                // the group detail page.
                if (activeTab != MainView.Tab.MY_CHURCH || !group.isApprovedMember) {
                    navigateToGroupDetailPage(groupId, group, shareMode = true)
                }
            }
            is SharePost -> {
                val group = deepLink.group
                val postId = deepLink.postId

                // Approved members go straight to the post. Others get the group detail page
                // carrying the post id.
                if (group.isApprovedMember) {
                    navigateToPostDetailPage(group, postId)
                } else {
                    navigateToGroupDetailPage(
                        groupId = group._id,
                        group = group,
                        postId = postId
                    )
                }
            }

            is UserAccessDeniedToGroupNotification -> {
                activeTab = MainView.Tab.MY_CHURCH
                groupRepository.selectedMyChurchGroupId = null
            }
            is UserAccessGrantedToGroupNotification -> {
                activeTab = MainView.Tab.MY_CHURCH
            }
            is UserAddedToGroupNotification -> {
                activeTab = MainView.Tab.MY_CHURCH
            }
            is UserRequestedAccessToGroupNotification -> {
                val requestingUserGroup = deepLink.group
                // The id comes from the payload, and the group passed alongside may be null.
                val groupId = deepLink.payload.groupId
                navigateToGroupDetailPage(groupId, requestingUserGroup)
            }
            else -> Unit
        }
    }

    /**
     * Precedence is: post-placed group id, then added, granted and denied payloads, and finally
     * the existing deep link. For example, if both added and denied payloads are present,
     * UserAddedToGroupNotification wins. The denied link carries no payload.
     */
    private fun mapNotificationPayloadsToDeepLink() {
        val postPlacedInGroupId =
            parameters?.postPlacedInGroupId
        val userAddedToGroupNotificationPayload =
            view.userAddedToGroupNotificationPayload
        val userAccessGrantedToGroupNotificationPayload =
            view.userAccessGrantedToGroupNotificationPayload
        val userAccessDeniedToGroupNotificationPayload =
            view.userAccessDeniedToGroupNotificationPayload
        deepLinkRepository.deepLink = (
            when {
                postPlacedInGroupId != null -> PostsPlacedInGroupNotification(postPlacedInGroupId)
                userAddedToGroupNotificationPayload != null -> UserAddedToGroupNotification(
                    userAddedToGroupNotificationPayload
                )
                userAccessGrantedToGroupNotificationPayload != null -> UserAccessGrantedToGroupNotification(
                    userAccessGrantedToGroupNotificationPayload
                )
                userAccessDeniedToGroupNotificationPayload != null -> UserAccessDeniedToGroupNotification
                else -> deepLinkRepository.deepLink
            }
        )
    }

    /**
     * Push notification receiver.
     */
    @Subscribe(sticky = true)
    fun onPushNotificationReceiver(notification: PushNotificationPayload) {
        // Removing the sticky event stops EventBus from delivering it again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(notification)
        if (notification is UserApprovedNotificationPayload) {
            // An approval refreshes the user before loading groups, so group access reflects the
            // new status.
            refreshSignedInUserAndLoadGroups()
        } else if (notification is UserAddedToGroupNotificationPayload ||
            notification is UserAccessGrantedToGroupNotificationPayload ||
            notification is PostPlacedInGroupNotificationPayload
        ) {
            // Any other payload type is ignored.
            loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // The key must match the one written in onViewSave. MY_CHURCH is used when the key is
        // absent.
        activeTab = savedState.get("activeTab") ?: MainView.Tab.MY_CHURCH
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.put("activeTab", activeTab)
    }

    /**
     * Network
     **********************************************************************************************/

    /**
     * Try to load giving information from specified church.
     */
    private fun loadGivingInfoIfNeeded() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // The tab is checked inside the coroutine, so the value read is the one current when
            // the coroutine runs.
            if (activeTab != MainView.Tab.GIVING) {
                return@launchWithSupervisorScope
            }

            try {
                // The PDF callback goes to the view. Any exception is dropped, and the view
                // receives nothing.
                givingRepository.loadGivingInfo(this) { pdf -> view.pdfUri(pdf) }
            } catch (exception: Exception) {
                // Errors are ignored.
            }
        }
    }

    /**
     * Try to load your groups from your church.
     */
    private fun loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded() {
        launchWithSupervisorScope(Dispatchers.IO) {
            groupRepository.loadGroupsIfAllowed()
            // Runs only after loadGroupsIfAllowed returns; if that call throws, marking is
            // skipped.
            notificationRepository.markFailedNotificationsAsRead()
        }
    }

    private fun loadUnapprovedUsersIfCanApproveOrDeny() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Skips the network call entirely for users without approval rights.
            if (!canApproveOrDenyUsers) {
                return@launchWithSupervisorScope
            }

            try {
                userRepository.getUnapprovedUsersIfAllowed()
            } catch (exception: Exception) {
                // Errors are ignored.
            }
        }
    }

    /**
     * Refresh signed in user and groups.
     */
    private fun refreshSignedInUserAndLoadGroups() {
        launchWithSupervisorScope(Dispatchers.IO) {
            sessionRepository.refreshSignedInUser()
            // Groups load only after the refreshed user is in the session.
            groupRepository.loadGroupsIfAllowed()
        }
    }

    /**
     * Try to send device statistics.
     */
    private fun sendDeviceStatistics() {
        launchWithSupervisorScope(Dispatchers.IO) {
            statisticsRepository.sendDeviceStatisticsIfPossible()
        }
    }

    /**
     * Try to update the device token for push notifications.
     */
    private fun tryUpdateDeviceToken() {
        launchWithSupervisorScope(Dispatchers.IO) {
            sessionRepository.tryUpdateDeviceToken()
        }
    }

    /**
     * Navigation
     **********************************************************************************************/

    private fun isFeatureEnabledForTab(tab: MainView.Tab): Boolean {
        // Used as an expression with no else branch, so every Tab value needs a branch here.
        // DISCOVER depends on the user-profile flag.
        return when (tab) {
            MainView.Tab.MY_CHURCH -> church.isMyChurchEnabled
            MainView.Tab.CALENDAR -> church.isCalendarEnabled
            MainView.Tab.GIVING -> church.isGivingEnabled
            MainView.Tab.CHURCH_MEMBER_LIST -> church.isUserListEnabled
            MainView.Tab.DISCOVER -> church.isUserProfileEnabled
        }
    }

    private fun loadGroupsIfNeeded() {
        // Fetches only when the list is empty and no load is running. In that case the redraw
        // comes later through onGroupsUpdated.
        if (groups.isEmpty() && !isLoadingGroups) {
            loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded()
        } else {
            view.notifyDataChanged()
        }
    }

    private fun navigateToGroupDetailPage(
        groupId: String?,
        group: Group?,
        postId: String? = null,
        shareMode: Boolean = false
    ) {
        // Always opens without a transition. shareMode is not passed to the parameters.
        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(
                group = group,
                groupId = groupId,
                postId = postId
            ),
            transitionType = TransitionType.NONE
        )
    }

    private fun navigateToPostDetailPage(group: Group, postId: String?) {
        // The same transition is used for opening and closing the post page.
        val transitionType = TransitionType.NONE
        view.navigateToPostDetailPage(
            parameters = PostDetailParameters(
                group = group,
                postId = postId,
                showComments = false,
                closePageTransitionType = transitionType
            ),
            transitionType = transitionType
        )
    }

    /**
     * Navigate to push permission page if needed.
     */
    private fun navigateToPushPermissionPageIfNeeded() {
        // If the user already has granted push permissions then we don't
        // need to show the push permission screen.
        if (view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)) {
            return
        }

        // If the user has already accepted or denied push permissions then
        // we don't need to show the push permission screen.
        if (!notificationSettingsRepository.canAskOrEnablePushPermission) {
            return
        }

        // Navigate to the push permission page after 3 or more foregrounds.
        val numForegrounds = appInfoRepository.getNumberOfMainActivityForegrounds()
        // The counter is incremented in onApplicationEnteredForeground before this check. A count
        // of 2 does nothing, and the third foreground first opens the page.
        if (numForegrounds >= 3) {
            view.navigateToAskOrEnablePushPermissionPage(transitionType = TransitionType.NONE)
        }
    }

    private fun navigateToUpdateAppPageIfNeeded(status: AppInfoRepository.AppStatus) {
        when (status) {
            AppInfoRepository.AppStatus.APP_UPDATE_AVAILABLE,
            AppInfoRepository.AppStatus.APP_UPDATE_REQUIRED,
            AppInfoRepository.AppStatus.OS_UPDATE_REQUIRED -> {
                // The callback casts the new controller to AppUpdateController. Any other
                // controller type would throw ClassCastException.
                view.navigateToUpdateAppPage { controller ->
                    (controller as AppUpdateController).appStatus = status
                }
            }
            else -> {
                /* No op. */
            }
        }
    }

    /**
     * Controller
     **********************************************************************************************/

    override fun activeTab(): MainView.Tab = activeTab
    /**
     * These DataSource answers are computed on each call from the repositories and church, not
     * cached.
     */
    override fun church(): Church = church
    override fun hasUnapprovedUsers(): Boolean = hasUnapprovedUsers
    override fun hasUnreadPosts(): Boolean = hasUnreadPosts
    override fun isTabEnabled(tab: MainView.Tab) = isFeatureEnabledForTab(tab)

    /**
     * Observe AppInfoRepository.
     */
    override fun onAppStatusUpdated(appStatus: AppInfoRepository.AppStatus) {
        navigateToUpdateAppPageIfNeeded(appStatus)
    }

    /**
     * Observe the core's application foreground event.
     */
    override fun onApplicationEnteredForeground() {
        super.onApplicationEnteredForeground()
        // Incremented before the push-permission check below, which reads this count.
        appInfoRepository.setNumberOfMainActivityForegrounds(
            appInfoRepository.getNumberOfMainActivityForegrounds() + 1
        )
        // Each load except loadUnreadNotifications starts its own coroutine, so they run
        // concurrently and finish in no fixed order.
        loadGroupsIfAllowedAndMarkNotificationsAsReadIfNeeded()
        loadUnapprovedUsersIfCanApproveOrDeny()
        loadGivingInfoIfNeeded()
        notificationRepository.loadUnreadNotifications()
        sendDeviceStatistics()
        getAppInfo()

        val givingDeepLinkUri = givingDeepLinkUri()
        // The permission prompt is skipped while a deep link is stored or a giving URI matches, so
        // it does not cover the deep-linked page.
        if (deepLinkRepository.deepLink == null &&
            givingDeepLinkUri == null
        ) {
            navigateToPushPermissionPageIfNeeded()
        }
    }

    /**
     * Observe GroupRepository.
     */
    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        // Every group change, whatever the action, only triggers a redraw.
        view.notifyDataChanged()
    }

    override fun onInternetConnectionChanged(connected: Boolean) {
        super.onInternetConnectionChanged(connected)
        // On a connection change this retries the group load if the list is still empty.
        loadGroupsIfNeeded()
    }

    /**
     * Observe SessionRepository.
     */
    override fun onSignedInUserUpdated(user: SignedInUser) {
        super.onSignedInUserUpdated(user)
        // After the user changes, groups load if none are present yet.
        loadGroupsIfNeeded()
    }

    override fun onTabChanged(tab: MainView.Tab) {
        // Only redraws; unlike onTabSelected, it leaves the stored active tab unchanged.
        view.notifyDataChanged()
    }

    override fun onTabSelected(tab: MainView.Tab) {
        // The tab is stored in deepLinkRepository before the redraw, so the view reads the new
        // tab.
        activeTab = tab
        view.notifyDataChanged()
    }

    /**
     * Observe UserRepository.
     */
    override fun onUsersUpdated() {
        // Redraws so the unapproved-users flag is re-evaluated from the current list.
        view.notifyDataChanged()
    }
}
