/*
 * Drives the user profile screen: it registers itself as the view's data source and delegate,
 * answers the view's data queries from the session and group repositories, and turns button events
 * into navigation calls. Profile edits and picture uploads run off the main path. While an edit is
 * pending, editedUser shadows the session user, so user() returns the optimistic copy, and every
 * change to it refreshes the view. Repository observers are added in onViewCreate and removed in
 * onViewDestroy, and isViewAlive stops the upload callback from re-subscribing after the view is
 * gone.
 */
package app.quanonex.church.user.profile

import android.net.Uri

import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.isHome
import app.quanonex.church.model.toUser
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.editprofile.EditProfileParameters

import kotlinx.coroutines.Dispatchers

class UserProfileController(
    private val view: UserProfileView,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    UserProfileView.DataSource, UserProfileView.Delegate, UserRepository.Observer, GroupRepository.Observer {

    /**
     * Wiring happens at construction, so the view can query and report events as soon as it
     * exists.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    @Volatile
    private var isViewAlive = false

    /**
     * Optimistic copy of the user while an update is in flight; null means no pending edit. Each
     * assignment, including clearing, refreshes the view.
     */
    private var editedUser: User? = null
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    /**
     * False when no one is signed in.
     */
    private val canSeeGroups: Boolean get() = signedInUser?.canSeeGroups ?: false

    private val groups: List<Group>
        get() {
            // Home groups are dropped: for groups A (home), B and C, only B and C are shown.
            val groupsOfTheOtherChurches = groupRepository.myGroupsWithoutMyChurch.filter {
                !it.isHome
            }
            return groupsOfTheOtherChurches
        }

    private val signedInUser get() = sessionRepository.signedInUser

    /**
     * The edited copy is shown before the request. It is cleared whether the request succeeds or
     * throws, so user() falls back to the session user; after a failure the old values reappear
     * and the error is reported.
     */
    private fun updateUser(properties: UpdateUserProperties) {
        launchWithSupervisorScope(Dispatchers.IO) {
            editedUser = signedInUser?.toUser()?.copyProperties(properties)
            try {
                sessionRepository.updateUser(properties)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            editedUser = null
        }
    }

    private fun navigateToChangeProfilePicturePage() {
        val parameters = ChooseMediaParameters(
            canSelectMultiple = false,
            excludeGIFs = true,
            excludeVideos = true
        )
        view.navigateToChooseMediaPage(parameters)
    }

    private fun navigateToEditProfilePage() {
        signedInUser?.toUser()?.let { user ->
            val parameters = EditProfileParameters(user)
            view.navigateToEditProfilePage(parameters)
        }
    }

    private fun navigateToGroupDetailsPage(group: Group) {
        val groupDetailParams = GroupDetailParameters(group)
        view.navigateToGroupDetailPage(groupDetailParams, TransitionType.MODAL_PUSH)
    }

    private fun uploadProfilePicture(image: LocalImage, uri: Uri) {
        // On failure, the view reverts to the session's current image. On success, the controller
        // stops observing the session during updateUserImage, and re-subscribes only if the view
        // is still alive.
        photoToFullSizeAndThumbnailFileAsync(
            image,
            uri,
            { e -> view.notifyImageChanged(signedInUser?.image) },
            { files ->
                sessionRepository.removeObserver(this)
                sessionRepository.updateUserImage(image, files.fullSize, files.thumbnail)
                if (isViewAlive) {
                    sessionRepository.addObserver(this)
                }
            }
        )
    }

    override fun canSeeGroups(): Boolean {
        return canSeeGroups
    }

    override fun groups(): List<Group> {
        return groups
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onChangeProfilePictureButtonClicked() {
        navigateToChangeProfilePicturePage()
    }

    override fun onEditProfileButtonClicked() {
        navigateToEditProfilePage()
    }

    override fun onGroupSelected(group: Group) {
        navigateToGroupDetailsPage(group)
    }

    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        view.notifyDataChanged()
    }

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        // The cropped local file is shown at once, before the upload finishes.
        view.notifyImageChanged(null, croppedImage)
        uploadProfilePicture(localImage, croppedImage)
    }

    override fun onProfileEdited(updateUserProperties: UpdateUserProperties) {
        updateUser(updateUserProperties)
    }

    override fun onSettingsButtonClicked() {
        view.navigateToSettingsPage()
    }

    override fun onSignedInUserUpdated(user: SignedInUser) {
        super.onSignedInUserUpdated(user)
        // The image is refreshed only when the incoming image differs from the session's current
        // one.
        if (user.image != signedInUser?.image) {
            view.notifyImageChanged(user.image)
        }
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // The alive flag is set before subscribing, and the view is refreshed once with the
        // current data.
        isViewAlive = true
        sessionRepository.addObserver(this)
        groupRepository.addObserver(this)
        view.notifyDataChanged()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        isViewAlive = false
        sessionRepository.removeObserver(this)
        groupRepository.removeObserver(this)
    }

    override fun user(): User? {
        // A pending edit wins over the session user; the result is null when neither exists.
        return editedUser ?: signedInUser?.toUser()
    }

}
