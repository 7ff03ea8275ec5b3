/*
 * The contract for the create-profile screen. The view reads everything it shows through
 * DataSource and reports user input through Delegate. Each navigation call takes a handler that
 * receives an Any-typed object for preparing the next screen.
 */
package app.quanonex.church.signin.createprofile

import android.net.Uri

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.LocalImage

interface CreateProfileView: DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    /* Navigation */

    fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit)

    fun navigateToWelcomePage(controllerPreparationHandler: (Any) -> Unit)

    interface Delegate {
        fun onBackButtonClicked()
        fun onFirstNameChanged(firstName: String)
        fun onLastNameChanged(lastName: String)
        fun onChooseProfilePictureButtonClicked()
        fun onPictureChosenAndCropped(localImage: LocalImage, croppedImage: Uri)
        fun onFinishButtonClicked()
    }

    /**
     * The view queries these values whenever it redraws, so they should return the current state
     * each time rather than one-off events.
     */
    interface DataSource {
        fun canFinish(): Boolean
        fun firstName(): String?
        fun lastName(): String?
        fun profilePicture(): Uri?
        fun isSigningIn(): Boolean
        fun isUpdatingUser(): Boolean
    }
}
