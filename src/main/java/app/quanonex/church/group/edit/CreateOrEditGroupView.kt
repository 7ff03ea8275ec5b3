/*
 * The contract for the page that creates or edits a group. The view pulls form state through
 * DataSource and reports every user action through Delegate. The controller then drives the page
 * through the navigation methods. getParameters hands over the CreateOrEditGroupParameters the
 * page was opened with, or null when it has none.
 */
package app.quanonex.church.group.edit

import android.net.Uri
import app.quanonex.church.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.group.adminsettings.GroupAdminSettingsParameters
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage

interface CreateOrEditGroupView : DonkeyView {

    interface DataSource {
        fun canContinue(): Boolean
        fun canEditAdminSettings(): Boolean
        fun canFinish(): Boolean
        fun description(): String?
        fun existingImage(): Image?
        fun isInEditMode(): Boolean
        /**
         * True while the group is being saved; the view can use it to block input.
         */
        fun isUpdating(): Boolean
        fun maxLengthDescription(): Int
        fun name(): String?
        fun selectedImage(): Uri?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChooseGroupPictureButtonClicked()
        fun onContinueButtonClicked()
        fun onDescriptionChanged(description: String)
        fun onFinishButtonClicked()
        fun onGroupAdminSettingsButtonClicked()
        /**
         * Reports the two admin-setting flags together, so the controller always gets the pair and
         * never one flag alone.
         */
        fun onGroupAdminSettingsChanged(isStart: Boolean, isRestricted: Boolean)
        fun onNameChanged(name: String)
        fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImageUri: Uri)
    }

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Returns null when the page was started without parameters.
     */
    fun getParameters(): CreateOrEditGroupParameters?
    /** Closes the page; after an edit it hands back the updated group and the new picture. */
    fun navigateBack(group: Group? = null, image: LocalImage? = null, croppedImage: Uri? = null)
    fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType)
    fun navigateToGroupAdminSettingsPage(parameters: GroupAdminSettingsParameters)
}
