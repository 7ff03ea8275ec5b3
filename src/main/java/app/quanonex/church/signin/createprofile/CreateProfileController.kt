/*
 * Drives a create-profile screen that collects a first name, a last name and a cropped profile
 * picture, and on finish uploads the names and the picture together before moving on. On creation
 * it checks the session: a signed-in user gets the names filled in, a user who can sign in is
 * signed in first, and anyone else goes to the enter-password or welcome page. All screen state
 * lives in private fields. Every change calls view.notifyDataChanged, so the view reads the values
 * again through the DataSource getters. The names and images survive recreation through the
 * saved-state bundle, stored under the companion keys.
 */
package app.quanonex.church.signin.createprofile

import android.net.Uri
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.Page
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.toUpdateUserProperties
import app.quanonex.church.model.toUser
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import app.quanonex.church.welcome.WelcomeController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CreateProfileController(view: CreateProfileView, sessionRepository: SessionRepository) :
    DonkeyController(view, sessionRepository),
    CreateProfileView.DataSource,
    CreateProfileView.Delegate {

    // Private variables

    private var firstName: String? = null
    private var lastName: String? = null
    private var localImage: LocalImage? = null
    private var croppedImage: Uri? = null

    /**
     * While either flag is true, canFinish is false, so the finish action is blocked while a
     * request is running.
     */
    private var isSigningIn = false
    private var isUpdatingUser = false

    // View

    private val view: CreateProfileView

    /**
     * The controller makes itself the view's data source and delegate, so the view reads state and
     * reports user actions through this object.
     */
    init {
        this.view = view
        this.view.dataSource = this
        this.view.delegate = this
    }

    // Overridden methods

    override fun onBackButtonClicked() {}

    override fun canFinish(): Boolean {
        return canFinish
    }

    override fun firstName(): String? {
        return firstName
    }

    override fun isSigningIn(): Boolean {
        return isSigningIn
    }

    override fun isUpdatingUser(): Boolean {
        return isUpdatingUser
    }

    override fun lastName(): String? {
        return lastName
    }

    override fun onChooseProfilePictureButtonClicked() {
        navigateToChooseMediaPage()
    }

    override fun onFinishButtonClicked() {
        updateUser()
    }

    /**
     * The view is notified on every keystroke so it can read canFinish again and turn the finish
     * button on or off.
     */
    override fun onFirstNameChanged(firstName: String) {
        this.firstName = firstName
        view.notifyDataChanged()
    }

    override fun onLastNameChanged(lastName: String) {
        this.lastName = lastName
        view.notifyDataChanged()
    }

    /**
     * localImage is the source passed to the upload. croppedImage is what the view shows, and
     * canFinish requires it.
     */
    override fun onPictureChosenAndCropped(localImage: LocalImage, croppedImage: Uri) {
        this.localImage = localImage
        this.croppedImage = croppedImage
        view.notifyDataChanged()
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // The checks run in priority order: a signed-in session fills in the names, a session that
        // can sign in does so, a stored email address leads to the enter-password page, and
        // otherwise the user goes to the welcome page.
        if (sessionRepository.isSignedIn) {
            setFirstNameAndLastName()
        } else {
            if (sessionRepository.canSignIn) {
                signIn()
            } else {
                if (sessionRepository.hasEmailAddress) {
                    navigateToEnterPasswordPage()
                } else {
                    navigateToWelcomePage()
                }
            }
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // A missing key restores null. LocalImage comes back from the JSON string that onViewSave
        // wrote; a parse failure is printed and then rethrown.
        savedState.bundle.let { bundle ->
            this.firstName = if (bundle.containsKey(KEY_FIRST_NAME)) {
                bundle.get(KEY_FIRST_NAME) as String
            } else {
                null
            }
            this.lastName = if (bundle.containsKey(KEY_LAST_NAME)) {
                bundle.get(KEY_LAST_NAME) as String
            } else {
                null
            }
            this.localImage = if (bundle.containsKey(KEY_LOCAL_IMAGE)) {
                bundle.getString(KEY_LOCAL_IMAGE)?.let {
                    try {
                        moshi.adapter(LocalImage::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                }
            } else {
                null
            }
            this.croppedImage = if (bundle.containsKey(KEY_CROPPED_IMAGE)) {
                bundle.get(KEY_CROPPED_IMAGE) as Uri
            } else {
                null
            }
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // A null value removes its key, so an older entry in the reused bundle cannot come back on
        // restore.
        firstName.let { firstName ->
            if (firstName == null) {
                state.bundle.remove(KEY_FIRST_NAME)
            } else {
                state.bundle.putCharSequence(KEY_FIRST_NAME, firstName)
            }
        }
        lastName.let { lastName ->
            if (lastName == null) {
                state.bundle.remove(KEY_LAST_NAME)
            } else {
                state.bundle.putCharSequence(KEY_LAST_NAME, lastName)
            }
        }
        // LocalImage is stored as JSON, using the same Moshi adapter that onViewRestore reads it
        // with.
        localImage.let { localImage ->
            if (localImage == null) {
                state.bundle.remove(KEY_LOCAL_IMAGE)
            } else {
                state.bundle.putString(
                    KEY_LOCAL_IMAGE,
                    moshi.adapter(LocalImage::class.java).toJson(localImage),
                )
            }
        }
        croppedImage.let { croppedImage ->
            if (croppedImage == null) {
                state.bundle.remove(KEY_CROPPED_IMAGE)
            } else {
                state.bundle.putParcelable(KEY_CROPPED_IMAGE, croppedImage)
            }
        }
    }

    /**
     * The view shows the cropped Uri, not the original chosen image.
     */
    override fun profilePicture(): Uri? {
        return croppedImage
    }

    // Private methods

    private val user: User?
        get() = sessionRepository.signedInUser?.toUser()

    private fun navigateToChooseMediaPage() {
        view.navigateToChooseMediaPage(
            ChooseMediaParameters(
                false,
                true,
                true,
            ),
        )
    }

    /**
     * The session's email address is handed to the next controller. The cast throws if the page
     * supplies a different controller type.
     */
    private fun navigateToEnterPasswordPage() {
        view.navigateToEnterPasswordPage { controller ->
            (controller as EnterPasswordController).emailAddress = sessionRepository.emailAddress
        }
    }

    /**
     * With notification permission the main page replaces the task. Without it, the
     * push-permission page opens modally and is given Page.MAIN.
     */
    private fun navigateToNextPage() {
        if (view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)) {
            view.navigateToMainPage(
                transitionType = TransitionType.NONE,
                intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK,
            )
        } else {
            view.navigateToAskOrEnablePushPermissionPage(
                AskOrEnablePushPermissionParameters(Page.MAIN),
                TransitionType.MODAL_PUSH,
            )
        }
    }

    /**
     * hasConfirmedAccount is set to true on the WelcomeController. The cast throws if that page
     * supplies a different controller type.
     */
    private fun navigateToWelcomePage() {
        view.navigateToWelcomePage { controller ->
            (controller as WelcomeController).hasConfirmedAccount = true
        }
    }

    private val canFinish: Boolean
        get() {
            // All conditions must hold. For example, a lastName of "  " fails isNotNullOrBlank, so
            // finishing stays disabled even when a picture has been chosen.
            return (!isSigningIn &&
                !isUpdatingUser &&
                firstName.isNotNullOrBlank() &&
                lastName.isNotNullOrBlank() &&
                croppedImage != null &&
                user != null)
        }

    private fun setFirstNameAndLastName() {
        // The elvis operator keeps a name the user already typed or restored whenever the session
        // user's value is null.
        firstName = user?.firstName ?: firstName
        lastName = user?.lastName ?: lastName
        view.notifyDataChanged()
    }

    /**
     * Both setters notify the view, because the flags feed into canFinish and the view reads them
     * through the DataSource getters.
     */
    private fun setSigningIn(value: Boolean) {
        this.isSigningIn = value
        view.notifyDataChanged()
    }

    private fun setUpdatingUser(value: Boolean) {
        this.isUpdatingUser = value
        view.notifyDataChanged()
    }

    private fun signIn() {
        // The flag is set before the coroutine starts, so canFinish is false from the moment
        // sign-in begins.
        setSigningIn(true)
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                sessionRepository.signInAfterEmailAddressConfirmation()
                setFirstNameAndLastName()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            // This runs after the try/catch, so the flag clears after both success and failure;
            // after a success the names have already been filled in.
            setSigningIn(false)
        }
    }

    private fun updateUser() {
        // This guard makes repeated taps do nothing: setUpdatingUser(true) makes canFinish false
        // until the coroutine clears the flag.
        if (!canFinish) {
            return
        }
        setUpdatingUser(true)
        launchWithSupervisorScope(Dispatchers.IO) {
            updateUser(localImage!!, croppedImage!!)
            // The flag is cleared once the suspend call returns, since the upload errors are
            // caught inside it.
            setUpdatingUser(false)
        }
    }

    private suspend fun updateUser(localImage: LocalImage, croppedImage: Uri) {
        // Inside the file callback, a missing session user or a null name ends the block quietly,
        // with no upload and no navigation.
        photoToFullSizeAndThumbnailFile(localImage, croppedImage) { files ->
            val user: User = user ?: return@photoToFullSizeAndThumbnailFile
            val firstName: String = firstName ?: return@photoToFullSizeAndThumbnailFile
            val lastName: String = lastName ?: return@photoToFullSizeAndThumbnailFile
            // Only the names change; the rest of the properties come from the current session
            // user.
            val properties: UpdateUserProperties = user.copy(
                firstName = firstName,
                lastName = lastName,
            ).toUpdateUserProperties()
            // Profile properties and picture are uploaded in parallel
            val userTask = async {
                sessionRepository.updateUser(properties)
            }
            val imageTask = async {
                sessionRepository.updateUserImage(
                    localImage,
                    files.fullSize,
                    files.thumbnail,
                )
            }
            // Both tasks are awaited before navigating, so the next page opens only after the
            // names and the image have both been sent; a failure in either is passed to
            // onErrorOccurred.
            try {
                userTask.await()
                imageTask.await()
                navigateToNextPage()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    companion object {

        // Companion object
        private const val KEY_FIRST_NAME: String = "firstName"

        private const val KEY_LAST_NAME: String = "lastName"

        private const val KEY_LOCAL_IMAGE: String = "localImage"

        private const val KEY_CROPPED_IMAGE: String = "croppedImage"
    }
}
