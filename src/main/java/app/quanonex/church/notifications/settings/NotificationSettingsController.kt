/*
 * Runs the notification settings screen: it loads the settings and the user's groups in parallel,
 * turns them into one flat list of section headers and switch rows, and changes a copy of the
 * settings when a switch is flipped. The view reads the loading flag and the rows through the
 * DataSource methods, and the controller calls notifyDataChanged after each change to either. The
 * repository observer is added in onViewCreate and removed in onViewDestroy, so update failures
 * are only handled while the screen exists.
 */
package app.quanonex.church.notifications.settings

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.toggle
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.NotificationSettings
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class NotificationSettingsController(
    private val view: NotificationSettingsView,
    private val groupRepository: GroupRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    NotificationSettingsView.DataSource,
    NotificationSettingsView.Delegate,
    NotificationSettingsRepository.Observer {

    // <editor-fold desc="Private Vars">
    private var isLoading: Boolean = false
    /**
     * mapData replaces this list as a whole, so the view never sees a list that is only partly
     * built.
     */
    private var viewModels: List<NotificationSettingViewModel> = listOf()
    // </editor-fold>


    // <editor-fold desc="Init">
    init {
        // Set in init, so the view has both hooks as soon as the controller exists.
        view.dataSource = this
        view.delegate = this
    }
    // </editor-fold>


    // <editor-fold desc="Private Methods">
    private fun loadData() {
        setLoading(true)

        // Both loads start together. Groups are awaited first so that myGroupsWithoutMyChurch is
        // filled before mapData reads it. An exception from either load is reported as a
        // DonkeyError and is not rethrown, so loading is turned off in both cases.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                val notificationSettings = async { notificationSettingsRepository.loadNotificationSettings() }
                val groups = async { groupRepository.loadGroupsIfAllowed() }

                groups.await()
                mapData(notificationSettings.await())
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }

            // The notifyDataChanged inside setLoading is also what shows the rows mapData just
            // built.
            setLoading(false)
        }
    }

    private fun getGroups(): List<Group> {
        return groupRepository.myGroupsWithoutMyChurch
    }

    private fun getNotificationSettings(): NotificationSettings? {
        return notificationSettingsRepository.notificationSettings
    }

    /**
     * The list is: the GENERAL header, a REGISTERED_USERS row only if the user can approve or deny
     * users, GROUP_ACCESS_REQUESTS, LIKES, the GROUPS header, then one row per group. With the
     * permission that makes 3 general rows, and without it 2.
     */
    private fun mapData(notificationSettings: NotificationSettings) {
        viewModels = listOf(NotificationSettingSectionViewModel(NotificationSettingSectionType.GENERAL))
        if (sessionRepository.canApproveOrDenyUsers) {
            viewModels = viewModels + GeneralNotificationSettingViewModel(
                type = GeneralNotificationSettingType.REGISTERED_USERS,
                isEnabled = notificationSettings.isRegisteredUsersEnabled,
                isFirstInSection = true,
                isLastInSection = false,
            )
        }
        viewModels = viewModels + listOf(
            GeneralNotificationSettingViewModel(
                type = GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS,
                isEnabled = notificationSettings.isGroupMemberAccessRequestsEnabled,
                isFirstInSection = !sessionRepository.canApproveOrDenyUsers,
                isLastInSection = false,
            ),
            GeneralNotificationSettingViewModel(
                type = GeneralNotificationSettingType.LIKES,
                isEnabled = notificationSettings.isLikesEnabled,
                isFirstInSection = false,
                isLastInSection = true,
            ),
            NotificationSettingSectionViewModel(NotificationSettingSectionType.GROUPS),
        )
        // A group row is on when its _id is in enabledGroupIds. With 3 groups, index 0 is marked
        // first and index 2 last. A single group is both first and last, and with no groups only
        // the header is shown.
        viewModels = viewModels + getGroups().mapIndexed { index, group ->
            GroupNotificationSettingViewModel(
                group = group,
                isEnabled = notificationSettings.enabledGroupIds.any { group._id == it },
                isFirstInSection = index == 0,
                isLastInSection = index == getGroups().size - 1,
            )
        }
    }

    private fun navigateToPushPermissionPageIfNeeded() {
        // The modal page opens only when the POST_NOTIFICATIONS permission is missing.
        if (view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)) {
            return
        }
        view.navigateToAskOrEnablePushPermissionPage(transitionType = TransitionType.MODAL_PUSH)
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }

    /**
     * The rows are remapped and redrawn before the repository call, so the switch change shows at
     * once. On failure, onUpdateNotificationSettingsFailed redraws from the repository's settings.
     */
    private fun updateNotificationSettings(notificationSettings: NotificationSettings) {
        mapData(notificationSettings)
        view.notifyDataChanged()
        notificationSettingsRepository.updateNotificationSettings(notificationSettings)
    }
    // </editor-fold>


    // <editor-fold desc="NotificationSettingsView.DataSource">
    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun viewModels(): List<NotificationSettingViewModel> {
        return viewModels
    }
    // </editor-fold>


    // <editor-fold desc="NotificationSettingsView.Delegate">
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onIsEnabledUpdated(viewModel: NotificationSettingViewModel, isEnabled: Boolean) {
        // Does nothing until some settings are loaded. It starts from the current values and
        // changes only the one this row stands for.
        val notificationSettings = getNotificationSettings() ?: return
        var enabledGroupIds = notificationSettings.enabledGroupIds
        var isRegisteredUsersEnabled = notificationSettings.isRegisteredUsersEnabled
        var isGroupMemberAccessRequestsEnabled = notificationSettings.isGroupMemberAccessRequestsEnabled
        var isLikesEnabled = notificationSettings.isLikesEnabled

        when (viewModel) {
            is GeneralNotificationSettingViewModel -> when (viewModel.type) {
                GeneralNotificationSettingType.REGISTERED_USERS -> isRegisteredUsersEnabled = isEnabled
                GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS -> isGroupMemberAccessRequestsEnabled = isEnabled
                GeneralNotificationSettingType.LIKES -> isLikesEnabled = isEnabled
            }
            is GroupNotificationSettingViewModel -> {
                // Group rows do not use isEnabled. The group's id is passed through toggle on the
                // id list instead.
                enabledGroupIds = enabledGroupIds.toggle(viewModel.group._id)
            }
            else -> return
        }

        // These arguments are positional, so they must stay in the order of the first four
        // primary-constructor properties of NotificationSettings.
        updateNotificationSettings(
            notificationSettings.copy(
                enabledGroupIds,
                isRegisteredUsersEnabled,
                isGroupMemberAccessRequestsEnabled,
                isLikesEnabled,
            )
        )
    }

    /**
     * Reloads both sources and shows the same loading state as the first load.
     */
    override fun onRefresh() {
        loadData()
    }
    // </editor-fold>


    // <editor-fold desc="NotificationSettingsRepository.Observer">
    override fun onUpdateNotificationSettingsFailed() {
        // Remaps from whatever settings the repository holds now. It returns early if there are
        // none.
        val notificationSettings = getNotificationSettings() ?: return
        mapData(notificationSettings)
        view.notifyDataChanged()
    }
    // </editor-fold>


    // <editor-fold desc="DonkeyController">
    override fun onViewCreate() {
        super.onViewCreate()

        // Any settings already in the repository are shown right away, before the fresh load
        // finishes.
        getNotificationSettings()?.let {
            mapData(it)
            view.notifyDataChanged()
        }

        loadData()
        navigateToPushPermissionPageIfNeeded()
        notificationSettingsRepository.addObserver(this)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Pairs with addObserver in onViewCreate.
        notificationSettingsRepository.removeObserver(this)
    }
    // </editor-fold>
}
