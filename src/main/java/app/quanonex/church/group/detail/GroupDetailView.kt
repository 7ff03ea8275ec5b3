/*
 * Defines the contract between the group detail page and its presenter. The page asks DataSource
 * for the group, its list rows and its busy flags. It reports taps, picture crops, group actions
 * and edits to Delegate. The remaining methods are page-level actions that the presenter calls.
 * The confirm methods suspend until the user answers a dialog.
 */
package app.quanonex.church.group.detail

import android.net.Uri
import app.quanonex.church.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.group.edit.CreateOrEditGroupParameters
import app.quanonex.church.group.memberlist.GroupMemberListParameters
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.MinimalUser

/**
 * The page of one group: its picture, description, access button, members and settings.
 */
interface GroupDetailView : DonkeyView {

    /**
     * The destructive actions that onGroupActionClicked can receive.
     */
    enum class GroupAction { LEAVE_GROUP, DELETE_GROUP }

    interface DataSource {
        fun canDeleteGroup(): Boolean
        fun canDeleteGroupMember(): Boolean
        fun canGoToGroupOnTimeline(): Boolean
        fun canMakeGroupAdmin(): Boolean
        fun closePageTransitionType(): TransitionType?
        fun group(): Group?
        fun groupDetailListViewModels(): List<GroupDetailListViewModel>
        fun groupImage(): Image?
        fun groupPicture(): Uri?
        fun groupsToShareIn(): List<Group>
        fun isLeavingOrDeletingGroup(): Boolean
        fun isLoadingGroup(): Boolean
        fun isSharingPost(): Boolean
        fun isUpdatingGroupAccess(): Boolean
        /**
         * Builds the share link for the given group id.
         */
        fun shareGroupUrl(groupId: String): String
    }

    interface Delegate {
        fun onAccessButtonClicked()
        fun onAddGroupMembersButtonClicked()
        fun onBackButtonClicked()
        fun onChangeGroupPictureButtonClicked()
        fun onDeleteGroupMemberButtonClicked(user: MinimalUser)
        fun onDenyAccessButtonClicked(user: MinimalUser)
        fun onEditGroupButtonClicked()
        fun onGrantAccessButtonClicked(user: MinimalUser)
        fun onGroupActionClicked(action: GroupAction)
        fun onGroupEdited(updatedGroup: Group)
        fun onGroupMemberSelected(user: MinimalUser)
        fun onMakeGroupAdminButtonClicked(user: MinimalUser)
        fun onNotificationSettingsButtonClicked()
        /**
         * Receives both the picked image and the Uri of its cropped version.
         */
        fun onPictureSelectedAndCropped(localImage: LocalImage, croppedPicture: Uri)
        fun onShareGroupInGroupClicked(group: Group, sharedGroup: Group)
        fun onShowAllGroupMembersButtonClicked()
    }

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Null when the page was opened without parameters.
     */
    fun getParameters(): GroupDetailParameters?
    suspend fun confirmDeleteGroup(): Boolean
    suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean
    suspend fun confirmLeaveGroup(): Boolean
    fun navigateBack()
    /**
     * The caller chooses the transition used to open the add member page.
     */
    fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType)
    fun navigateToEditGroupPage(parameters: CreateOrEditGroupParameters)
    fun navigateToGroupMemberListPage(parameters: GroupMemberListParameters)
    fun navigateToNotificationSettingsPage()
    fun navigateToPostDetailPage(parameters: PostDetailParameters)
}
