/*
 * Defines the contract between the profile screen and its controller. The screen exposes
 * navigation and refresh calls, reads its content through DataSource and reports user actions
 * through Delegate.
 */
package app.quanonex.church.user.profile

import android.net.Uri

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.user.editprofile.EditProfileParameters

interface UserProfileView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToEditProfilePage(parameters: EditProfileParameters)
    fun navigateToGroupDetailsPage(handler: (Any) -> Unit)
    fun navigateToSettingsPage()

    /**
     * Both arguments default to null. The controller passes an Image for the stored picture, or
     * only a Uri for a just-cropped local file.
     */
    fun notifyImageChanged(image: Image? = null, uri: Uri? = null)

    interface DataSource {
        fun canSeeGroups(): Boolean
        fun groups(): List<Group>
        // Null when no user is available.
        fun user(): User?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChangeProfilePictureButtonClicked()
        fun onEditProfileButtonClicked()
        fun onGroupSelected(group: Group)
        fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri)
        fun onProfileEdited(updateUserProperties: UpdateUserProperties)
        fun onSettingsButtonClicked()
    }

}
