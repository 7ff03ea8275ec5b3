/*
 * Drives a group detail screen: it loads a group and its members, builds the rows the list shows,
 * and turns the screen's button events into repository and model calls or navigation. The view
 * pulls its state through the data source methods, and the controller calls notifyDataChanged when
 * that state changes. The current group is held here and copied into the shared GroupModel, so
 * member, admin, leave and delete operations act on whatever group was last assigned. Repository
 * observer callbacks and saved instance state keep that group current while the screen is open.
 */
package app.quanonex.church.group.detail

import android.content.res.Resources
import android.net.Uri

import app.quanonex.church.R
import app.quanonex.church.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.group.GroupModel
import app.quanonex.church.group.edit.CreateOrEditGroupParameters
import app.quanonex.church.group.memberlist.GroupMemberListParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStart
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.post.toSharedGroup
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import kotlin.math.min

/**
 * Registers itself as the view's data source and delegate during construction. It joins the
 * repository's observers only in onViewCreate and leaves them in onViewDestroy, so group updates
 * reach it only between those two calls. Background work goes through launchWithSupervisorScope,
 * and every failure is passed to onErrorOccurred instead of being thrown to the caller.
 */
class GroupDetailController(
    private val model: GroupModel,
    private val view: GroupDetailView,
    private val shareUrlBuilder: ShareUrlBuilder,
    private val groupRepository: GroupRepository,
    private val userDetailRepository: UserDetailRepository,
    private val notificationRepository: NotificationRepository,
    private val resources: Resources,
    deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    GroupDetailView.Delegate,
    GroupDetailView.DataSource,
    GroupRepository.Observer {

    /**
     * Null when the screen was opened without parameters, so every field derived from it falls
     * back to null or false.
     */
    private val parameters: GroupDetailParameters? = view.getParameters()
    private var group: Group? = null
        set(value) {
            // Each assignment is mirrored into model.group, so the model's member and admin
            // operations always see the same group as this controller.
            field = value
            model.group = value
        }
    private var groupPicture: Uri? = null
    private var groupDetailListViewModels: List<GroupDetailListViewModel> = listOf()
    private var isLoadingGroup: Boolean = false
        set(value) {
            // Each change asks the view to redraw, so the loading indicator follows this flag
            // without a separate call.
            field = value
            view.notifyDataChanged()
        }
    private var isLeavingOrDeletingGroup: Boolean = false
        set(value) {
            // Redraws as well; while this is true, back navigation is ignored (see
            // navigateBackIfPossible).
            field = value
            view.notifyDataChanged()
        }
    private var canGoToGroupOnTimeline: Boolean = parameters?.canGoToGroupOnTimeline ?: false
    /**
     * When set, the group was opened while sharing a post; it is cleared once the user lands on
     * that post, which also turns isSharingPost() false.
     */
    private var postId = parameters?.postId
    /**
     * Kept separately from group so the screen can load a group known only by id, for example
     * after a deep link or a push notification.
     */
    private var groupId = parameters?.groupId

    init {
        view.dataSource = this
        view.delegate = this

        group = parameters?.group
        // Consumes any pending deep link so it is not handled a second time once this screen is
        // open.
        deepLinkRepository.deepLink = null

        if (parameters?.isFromPushNotification == true) {
            // If this view was opened from a push notification, set group as selected.
            groupRepository.selectedMyChurchGroupId = groupId
            deepLinkRepository.activeTab = MainView.Tab.MY_CHURCH
        }
    }

    // Private functions

    private fun deleteGroupMemberIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // The model holds the group through the setter above, so it needs only the user
                // here.
                model.deleteGroupMemberIfPossible(user)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun denyAccessIfPossible(minimalUser: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Does nothing until a group has been loaded.
            val group = group ?: return@launchWithSupervisorScope
            // A declined confirmation ends the coroutine without sending any request.
            if (!view.confirmDenyAccess(minimalUser.firstName, minimalUser.lastName)) return@launchWithSupervisorScope

            try {
                groupRepository.denyAccess(group._id, minimalUser.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun grantAccessIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.IO) {
            val group = group ?: return@launchWithSupervisorScope
            try {
                groupRepository.grantAccess(group._id, user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun loadGroupMembers() {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // Member changes come back through onGroupMembersUpdated, which rebuilds the rows;
                // this call only starts the load.
                model.loadGroupMembers()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun makeGroupAdminIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                model.makeGroupAdminIfPossible(user)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun refreshGroupDataAndMarkNotificationsAsRead() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Prefers the loaded group's id and falls back to the id from parameters or restored
            // state; with neither there is nothing to refresh.
            val groupId = group?._id ?: groupId ?: return@launchWithSupervisorScope

            // The full loading state is shown only when nothing can be displayed yet; a group that
            // is already present is refreshed without it.
            isLoadingGroup = group == null
            try {
                // The group fetch and the group-list load run concurrently while notifications are
                // marked as read.
                val deferredGroup = async { groupRepository.getGroup(groupId) }
                val deferredGroups = async { loadGroupsIfNeeded() }

                notificationRepository.markAllGroupNotificationsAsRead(groupId)

                // The group must be assigned before loadGroupMembers, because the model loads
                // members for model.group, which this setter updates.
                this@GroupDetailController.group = deferredGroup.await()
                deferredGroups.await()
                loadGroupMembers()
                setupViewModels()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            // Runs after both success and failure, so the loading indicator never stays on after
            // an error.
            isLoadingGroup = false
        }
    }

    /**
     * Rebuilds the list from scratch on every call: an optional access-request section, then a
     * members section holding at most six members and a "more" row when there are more than six.
     */
    private fun setupViewModels() {
        val unapprovedGroupMembers = model.unapprovedGroupMembers()
        val approvedGroupMembers = model.sortedApprovedGroupMembers()

        groupDetailListViewModels = listOf()

        if (unapprovedGroupMembers.isNotEmpty()) {
            // Add section for unapproved group members only if there's any.
            val title = resources.getPluralString(R.plurals.plural_access_requests, unapprovedGroupMembers.size)
            val section = GroupDetailSectionViewModel(title)
            groupDetailListViewModels += section

            // The members follow their section title, in their original order.
            unapprovedGroupMembers
                .mapIndexed { index, member ->
                    GroupDetailUnapprovedMemberViewModel(
                        user = member.toMinimalUser(),
                        isStart = index == 0,
                        isEnd = index == unapprovedGroupMembers.size - 1
                    )
                }
                .forEach { member -> groupDetailListViewModels = groupDetailListViewModels + member }
        }

        // The guard also keeps min() below from getting -1, which would make an empty list slice
        // to 0..-1.
        if (approvedGroupMembers.isNotEmpty()) {
            // Add section for approved group members only if there's any.
            val title = resources.getPluralString(
                R.plurals.plural_group_members,
                approvedGroupMembers.size
            )
            // The last index shown is capped at 5, so at most six members appear. With 3 members,
            // endIndex is 2 and all three are shown; with 8, endIndex is 5 and indices 0 to 5 are
            // shown.
            val endIndex = min(approvedGroupMembers.size - 1, 5)
            val membersToShow = approvedGroupMembers.slice(0..endIndex)
            val section = GroupDetailSectionViewModel(title)
            groupDetailListViewModels += section

            // isEnd is compared against the full member count, not the shown slice. With 3 members
            // the row at index 2 is the end row; with 8 no shown row is marked as the end, and the
            // "more" row follows them.
            membersToShow
                .mapIndexed { index, member ->
                    GroupDetailMemberViewModel(
                        user = member.toMinimalUser(),
                        isSignedInUser = model.isSignedInUser(member._id),
                        isGroupAdmin = member.isAdmin,
                        isStart = index == 0,
                        isEnd = index == approvedGroupMembers.size - 1
                    )
                }
                .forEach { member -> groupDetailListViewModels = groupDetailListViewModels + member }

            if (approvedGroupMembers.size > 6) {
                // Carries the total count, for example 8, although only six rows appear above it.
                groupDetailListViewModels += GroupDetailMoreViewModel(approvedGroupMembers.size)
            }
        }
    }
    /**
     * One button with three outcomes based on the current membership state: approved members go to
     * the group on the main page, pending members withdraw their request, and anyone else requests
     * access.
     */
    private fun requestAccessOrWithdrawAccessRequest() {
        launchWithSupervisorScope(Dispatchers.IO) {
            val group = group ?: return@launchWithSupervisorScope
            try {
                when {
                    group.isApprovedMember -> navigateToMainPage(group)
                    group.isPendingMember -> {
                        // The repository returns the updated group, which replaces the current one
                        // and, through the setter, the model's copy.
                        this@GroupDetailController.group = groupRepository.withdrawAccessRequest(
                            group._id
                        )
                        view.notifyInformationMessage(
                            InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN,
                            group.name
                        )
                    }
                    else -> {
                        this@GroupDetailController.group = groupRepository.requestAccess(group._id)
                        val postId = postId
                        // isStart and name are read from the group captured before the request.
                        // When the group is the start group and a post was being shared, the user
                        // goes straight to that post.
                        if (group.isStart && postId != null) {
                            navigateToPostDetailPage(postId)
                            // Cleared so the post is opened only once and isSharingPost() stops
                            // reporting true.
                            this@GroupDetailController.postId = null
                        } else {
                            val type = when {
                                // Joining the start group is reported as being added; any other
                                // group is reported as a pending request.
                                group.isStart -> InformationMessageType.ADDED_TO_GROUP
                                else -> InformationMessageType.GROUP_ACCESS_REQUESTED
                            }
                            view.notifyInformationMessage(type, group.name)
                        }
                    }
                }
                view.notifyDataChanged()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun cancelPushNotifications() {
        // Unlike the refresh, this prefers the id from parameters or restored state over the
        // loaded group's id.
        val groupId = groupId ?: group?._id ?: return

        // Collects both the group's own push notification ids and the access-request ids for the
        // currently known members, then cancels them all through the view. This runs on both view
        // creation and destruction.
        val notificationIds = notificationRepository.getGroupRelatedPushNotificationIds(groupId)
        val groupMemberIds = getGroupMembers().map { it._id }
        groupRepository
            .getGroupAccessRequestPushNotificationIds(groupId, groupMemberIds)
            .plus(notificationIds)
            .forEach { view.cancelPushNotification(it) }
    }

    private fun deleteGroupIfConfirmed() {
        launchWithSupervisorScope {
            // Stops without changing any state when the user does not confirm.
            if (!view.confirmDeleteGroup()) return@launchWithSupervisorScope

            // Set before the call so the back button is ignored and the view can show progress
            // while the deletion runs.
            isLeavingOrDeletingGroup = true
            try {
                model.deleteGroup()
                // Leaves the screen only after the model call returns without an exception.
                view.navigateBack()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            // Reset after both success and failure, so a failed deletion leaves the screen usable.
            isLeavingOrDeletingGroup = false
        }
    }

    private fun getGroupMembers() = model.groupMembers()

    /**
     * Groups the user may post in, excluding the group on display, because a group is not shared
     * into itself.
     */
    private fun getGroupsToShareIn() = groupRepository
        .myGroupsWithPermissionToCreatePosts
        .filter { it._id != group?._id }

    private suspend fun loadGroupsIfNeeded() {
        // Skips the load when the user's groups are already present, so refreshing the screen does
        // not reload them each time.
        if (groupRepository.myGroupsWithoutMyChurch.isNotEmpty()) return
        groupRepository.loadGroupsIfAllowed()
    }

    /**
     * True only before the first member fetch has finished, and only if no members are known yet
     * or a load is in progress; later reloads don't show the loading state.
     */
    private fun isLoadingGroupMembers() = !model.hasFetchedGroupMembersAtLeastOneTime() &&
        (getGroupMembers().isEmpty() || model.isLoadingGroupMembers())

    private fun isRequestingOrWithdrawingAccess(): Boolean {
        val group = group ?: return false
        // The in-progress state lives in the repository per group id, so it survives this
        // controller being recreated.
        return groupRepository.isRequestingOrWithdrawingAccess(group._id)
    }

    private fun leaveGroupIfConfirmed() {
        launchWithSupervisorScope {
            if (!view.confirmLeaveGroup()) return@launchWithSupervisorScope

            // Same pattern as deleteGroupIfConfirmed: back navigation is blocked until the call
            // finishes, then the flag is reset whether the call succeeded or failed.
            isLeavingOrDeletingGroup = true
            try {
                model.leaveGroup()
                view.navigateBack()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            isLeavingOrDeletingGroup = false
        }
    }

    private fun navigateBackIfPossible() {
        // Ignored during a leave or delete, so the screen cannot close while the request is still
        // running.
        if (isLeavingOrDeletingGroup) return
        view.navigateBack()
    }

    private fun navigateToAddGroupMemberPage() {
        val transitionType = TransitionType.MODAL_PUSH
        view.navigateToAddGroupMemberPage(AddGroupMemberParameters(transitionType, group), transitionType)
    }

    private fun navigateToChooseMediaPage() {
        val parameters = ChooseMediaParameters(
            false,
            true,
            true
        )
        view.navigateToChooseMediaPage(parameters)
    }

    private fun navigateToCreatePostPage(group: Group, sharedGroup: Group) {
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                group = group,
                sharedGroup = sharedGroup.toSharedGroup(),
                message = sharedGroup.description
            )
        )
    }

    private fun navigateToEditGroupPage() {
        view.navigateToEditGroupPage(CreateOrEditGroupParameters(group))
    }

    private fun navigateToGroupMemberListPage() {
        val group = group ?: return
        view.navigateToGroupMemberListPage(GroupMemberListParameters(group))
    }

    private fun navigateToMainPage(group: Group?) {
        // Selects the group so the main page opens on it; a null group clears the selection.
        groupRepository.selectedMyChurchGroupId = group?._id
        view.navigateToMainPage(
            MainParameters(activeTab = MainView.Tab.MY_CHURCH),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TOP
        )
    }

    private fun navigateToPostDetailPage(postId: String) {
        view.navigateToPostDetailPage(
            PostDetailParameters(
                group = group,
                postId = postId
            )
        )
    }

    private fun navigateToUserDetailPage(user: MinimalUser) {
        // Users with a pending request get an empty list; anyone else gets the full sorted
        // approved list, the same order the members section uses.
        userDetailRepository.users =
            if (model.unapprovedGroupMembers().any { it._id == user.id } == true) listOf()
            else model.sortedApprovedGroupMembers().map { it.toMinimalUser() }
        view.navigateToUserDetailPage(
            UserDetailParameters(user),
            TransitionType.PUSH
        )
    }

    private fun uploadGroupPicture(localImage: LocalImage, imageUri: Uri) {
        // The cropped image already shows through groupPicture. A failure clears it so the old
        // image returns; on success the group is replaced by a copy carrying the uploaded image.
        photoToFullSizeAndThumbnailFileAsync(
            croppedImage = imageUri,
            onFailed = {
                groupPicture = null
                view.notifyDataChanged()
            },
            block = { files ->
                val group = group ?: return@photoToFullSizeAndThumbnailFileAsync
                val image = model.updateImage(localImage, files.fullSize, files.thumbnail)
                this.group = group.copy(image = image)
            },
            localImage = localImage
        )
    }

    // GroupRepository.Observer

    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        val group = group ?: return
        // Replaces the current group with its updated copy from newGroups; if the group is missing
        // from the new list, the current one is kept.
        this.group = newGroups.find { it._id == group._id } ?: return
    }

    // Overrides

    override fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {
        // The rows must be rebuilt before the view redraws, otherwise the view would still show
        // the previous member rows.
        setupViewModels()
        view.notifyDataChanged()
    }

    override fun onIsLoadingGroupMembersUpdated(groupId: String, isLoading: Boolean) {
        view.notifyDataChanged()
    }

    override fun onIsRequestingOrWithdrawingAccessUpdated(
        groupId: String,
        isRequestingOrWithdrawingAccess: Boolean,
        groupMemberState: GroupMemberState?
    ) {
        val group = group ?: return

        // When the event concerns this group and carries a new membership state, the group is
        // copied with that state. Any other event only triggers a redraw.
        if (group._id == groupId && groupMemberState != null) {
            this@GroupDetailController.group = group.copy(groupMemberState = groupMemberState)
        } else {
            view.notifyDataChanged()
        }
    }

    // Overrides - BetterActivity

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // Restores the id, or clears it when the key is absent so a value from earlier cannot
        // remain.
        groupId = if (bundle.containsKey(KEY_GROUP_ID)) bundle.get(KEY_GROUP_ID) as String else null
        // The group is stored as JSON.
        group = if (bundle.containsKey(KEY_GROUP)) {
            // A stored null string restores no group; JSON that cannot be parsed is logged and the
            // exception is rethrown.
            bundle.getString(KEY_GROUP, null)?.let { json ->
                try {
                    moshi.adapter(Group::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        } else {
            null
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val bundle = state.bundle
        val groupId = groupId
        // Keys are removed when a value is null so onViewRestore reads them back as null rather
        // than as stale data.
        if (groupId == null) bundle.remove(KEY_GROUP_ID) else bundle.putCharSequence(KEY_GROUP_ID, groupId)
        val group = group
        if (group == null) {
            bundle.remove(KEY_GROUP)
        } else {
            // Stored as JSON through the same adapter that onViewRestore uses to parse it back.
            bundle.putString(KEY_GROUP, moshi.adapter(Group::class.java).toJson(group))
        }
    }

    // Overrides - DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        // Registration here is paired with removal in onViewDestroy, so updates arrive only while
        // the view exists.
        groupRepository.addObserver(this)
        // A count of open group detail screens kept in the shared repository; it is decremented
        // again in onViewDestroy.
        groupRepository.numberOfOpenGroupDetailViews++
        refreshGroupDataAndMarkNotificationsAsRead()
        // Runs right after the refresh is started, so its member-based ids come from whatever
        // members are known at that point.
        cancelPushNotifications()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        groupRepository.removeObserver(this)
        groupRepository.numberOfOpenGroupDetailViews--
        cancelPushNotifications()
    }

    override fun onViewResume() {
        super.onViewResume()

        // With neither a group nor an id there is nothing to display or load, so the screen
        // closes.
        if (group == null && groupId == null) {
            view.navigateBack()
        } else {
            view.notifyDataChanged()
        }
    }

    // Overrides - GroupDetailView.DataSource

    override fun canDeleteGroup() = model.canDeleteGroup()
    override fun canDeleteGroupMember() = model.canDeleteMember()
    override fun canGoToGroupOnTimeline() = canGoToGroupOnTimeline
    override fun canMakeGroupAdmin() = model.canMakeAdmin()
    override fun closePageTransitionType() = parameters?.closePageTransitionType
    override fun group() = group
    override fun groupDetailListViewModels() = groupDetailListViewModels
    /**
     * Until the group has loaded, the image passed in the parameters is shown.
     */
    override fun groupImage() = group?.image ?: parameters?.image
    override fun groupPicture() = groupPicture
    override fun groupsToShareIn() = getGroupsToShareIn()
    override fun isLeavingOrDeletingGroup() = isLeavingOrDeletingGroup
    /**
     * The screen counts as loading while either the group or its first member list is still
     * loading.
     */
    override fun isLoadingGroup() = isLoadingGroup || isLoadingGroupMembers()
    override fun isSharingPost() = postId != null
    override fun isUpdatingGroupAccess() = isRequestingOrWithdrawingAccess()
    /**
     * Builds the share link only from the id it is given, not from the current group.
     */
    override fun shareGroupUrl(groupId: String) = shareUrlBuilder.groupUrl(groupId)

    // Overrides - GroupDetailView.Delegate

    override fun onAccessButtonClicked() = requestAccessOrWithdrawAccessRequest()
    override fun onAddGroupMembersButtonClicked() = navigateToAddGroupMemberPage()
    override fun onBackButtonClicked() = navigateBackIfPossible()
    override fun onChangeGroupPictureButtonClicked() = navigateToChooseMediaPage()
    override fun onDeleteGroupMemberButtonClicked(user: MinimalUser) = deleteGroupMemberIfPossible(user)
    override fun onDenyAccessButtonClicked(user: MinimalUser) = denyAccessIfPossible(user)
    override fun onEditGroupButtonClicked() = navigateToEditGroupPage()
    override fun onGrantAccessButtonClicked(user: MinimalUser) = grantAccessIfPossible(user)
    override fun onGroupActionClicked(action: GroupDetailView.GroupAction) {
        when (action) {
            GroupDetailView.GroupAction.LEAVE_GROUP -> leaveGroupIfConfirmed()
            GroupDetailView.GroupAction.DELETE_GROUP -> deleteGroupIfConfirmed()
        }
    }

    override fun onGroupEdited(updatedGroup: Group) {
        // The edited group replaces the current one and the model's copy before members are
        // reloaded.
        this@GroupDetailController.group = updatedGroup
        view.notifyDataChanged()

        loadGroupMembers()
    }

    override fun onGroupMemberSelected(user: MinimalUser) = navigateToUserDetailPage(user)
    override fun onMakeGroupAdminButtonClicked(user: MinimalUser) = makeGroupAdminIfPossible(user)
    override fun onNotificationSettingsButtonClicked() = view.navigateToNotificationSettingsPage()
    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImageUri: Uri) {
        // Shown at once from the local crop, before the upload finishes.
        groupPicture = croppedImageUri
        view.notifyDataChanged()
        uploadGroupPicture(localImage, croppedImageUri)
    }

    override fun onShareGroupInGroupClicked(group: Group, sharedGroup: Group) = navigateToCreatePostPage(group, sharedGroup)
    override fun onShowAllGroupMembersButtonClicked() = navigateToGroupMemberListPage()

    companion object {
        // Bundle keys used by onViewSave and read back by onViewRestore; changing one makes state
        // saved under the old key unreadable.
        private const val KEY_GROUP = "group"
        private const val KEY_GROUP_ID = "groupId"
    }
}
