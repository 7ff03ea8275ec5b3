/*
 * Backs a screen that either creates a group or edits an existing one, depending on whether the
 * parameters carry a group. The view reads state through the DataSource methods and reports input
 * through the Delegate methods, each of which updates a field and asks the view to refresh. In
 * create mode, Continue passes the collected name, description, flags and image on to the
 * add-member page. In edit mode, Finish sends an update through the repository on an IO coroutine
 * and then navigates back with the result. Saved-state hooks persist every field so the screen
 * survives recreation.
 */
package app.quanonex.church.group.edit

import android.net.Uri
import app.quanonex.church.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.api.group.UpdateGroupBody
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.adminsettings.GroupAdminSettingsParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.isStart
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class CreateOrEditGroupController(
    private val view: CreateOrEditGroupView,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    CreateOrEditGroupView.DataSource,
    CreateOrEditGroupView.Delegate {

    // Parameters
    private val parameters: CreateOrEditGroupParameters? = view.getParameters()

    // Constants
    private val maxLengthDescription = 320

    // Properties
    private var description: String? = null
    private var editedCroppedImage: Uri? = null
    private var editedImage: LocalImage? = null
    /**
     * Assigning a group also copies its start and restricted flags; assigning null leaves the
     * current flags as they are.
     */
    private var group: Group? = null
        set(value) {
            field = value
            isStart = value?.isStart ?: isStart
            isRestricted = value?.isRestricted ?: isRestricted
        }
    private var isRestricted = false
    private var isStart = false
    /**
     * Every change asks the view to refresh, so the view can reflect the busy state through
     * isUpdating().
     */
    private var isUpdating = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }
    private var name: String? = null
    /**
     * Create mode only; it is never true at the same time as canFinish, because the two test
     * isEditing in opposite ways.
     */
    private val canContinue: Boolean
        get() = !this.isEditing && this.name.isNotNullOrBlank() && this.hasValidDescription

    private val canEditAdminSettings: Boolean
        get() = this.signedInUser?.canCreateOrEditRestrictedGroups == true || this.signedInUser?.canCreateOrEditStartGroups == true

    private val canFinish: Boolean
        get() = this.isEditing && this.name.isNotNullOrBlank() && this.hasValidDescription

    /**
     * A null description counts as valid; with the limit of 320, a 320-character text passes and a
     * 321-character text fails.
     */
    private val hasValidDescription: Boolean
        get() {
            val description = this.description
            return description == null || description.length <= this.maxLengthDescription
        }

    private val isEditing: Boolean
        get() = this.group != null

    private val signedInUser: SignedInUser?
        get() = this.sessionRepository.signedInUser

    /**
     * Assigning the group goes through its setter, so the admin flags start from the edited
     * group's values.
     */
    init {
        // Initialize view
        this.view.dataSource = this
        this.view.delegate = this

        // Parameters
        this.group = this.parameters?.group
    }

    // -----------------------------------------
    // Private Methods
    // -----------------------------------------
    private fun navigateToChooseMediaPage() {
        val parameters = ChooseMediaParameters(false, true, true)
        this.view.navigateToChooseMediaPage(parameters = parameters)
    }

    /**
     * The canFinish check runs inside the coroutine, so it reads the state at the moment the
     * coroutine runs.
     */
    private fun finishIfPossible() {
        launchWithSupervisorScope(Dispatchers.IO) {
            if (!this@CreateOrEditGroupController.canFinish) {
                return@launchWithSupervisorScope
            }

            // Await result
            val group = this@CreateOrEditGroupController.updateGroup()
            // A null result means there is no group or name, or the update failed; in either case
            // the screen stays open.
            if (group == null) {
                return@launchWithSupervisorScope
            }

            // Navigate back
            this@CreateOrEditGroupController.view.navigateBack(
                group,
                this@CreateOrEditGroupController.editedImage,
                this@CreateOrEditGroupController.editedCroppedImage
            )
        }
    }

    /**
     * Returns the repository's updated group. Any exception is handed to onErrorOccurred and
     * turned into null. isUpdating is cleared only on failure, so after a success
     * navigateBackIfPossible keeps ignoring the back button.
     */
    private suspend fun updateGroup(): Group? {
        val group = this.group ?: return null
        val name = this.name ?: return null

        this.isUpdating = true
        return try {
            val body = UpdateGroupBody(
                name = name,
                description = this.description,
                isRestricted = this.isRestricted,
                isStart = this.isStart
            )
            this.groupRepository.updateGroup(group._id, body)
        } catch (exception: Exception) {
            this.onErrorOccurred(DonkeyError(exception))
            this.isUpdating = false
            null
        }
    }

    // -----------------------------------------
    // DonkeyController Implementation
    // -----------------------------------------
    override fun onViewCreate() {
        super.onViewCreate()

        // Initialize properties
        this.name = this.name ?: this.group?.name
        // As with name just above, a value that is already set is kept; the edited group's value
        // is only a fallback.
        this.description = this.description ?: this.group?.description
    }

    // -----------------------------------------
    // Saved State
    // -----------------------------------------
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // Restore all properties
        this.group = savedState.get<Group>("group")
        this.name = savedState.get<String>("name")
        this.description = savedState.get<String>("description")
        // Assigning group just above ran its setter and copied the group's flags; these lines come
        // after it so the saved toggles win, and they fall back to false when a key is absent.
        this.isStart = savedState.get<Boolean>("isStart") ?: false
        this.isRestricted = savedState.get<Boolean>("isRestricted") ?: false
        // These keys must match the ones written in onViewSave exactly, spelling included.
        this.editedImage = savedState.get<LocalImage>("edittedImage")
        this.editedCroppedImage = savedState.get<Uri>("edittedCroppedImage")
    }

    /**
     * Writes the same seven keys that onViewRestore reads back.
     */
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // Save all properties
        state.put("group", this.group)
        state.put("name", this.name)
        state.put("description", this.description)
        state.put("isStart", this.isStart)
        state.put("isRestricted", this.isRestricted)
        state.put("edittedImage", this.editedImage)
        state.put("edittedCroppedImage", this.editedCroppedImage)
    }

    // -----------------------------------------
    // CreateOrEditGroupView.DataSource Implementation
    // -----------------------------------------
    override fun canContinue(): Boolean {
        return this.canContinue
    }

    override fun canEditAdminSettings(): Boolean {
        return this.canEditAdminSettings
    }

    override fun canFinish(): Boolean {
        return this.canFinish
    }

    override fun description(): String? {
        return this.description
    }

    /**
     * This is the group's current picture; selectedImage returns the newly cropped one instead,
     * which stays null until a picture is chosen.
     */
    override fun existingImage(): Image? {
        return this.group?.image
    }

    override fun isInEditMode(): Boolean {
        return this.isEditing
    }

    override fun isUpdating(): Boolean {
        return this.isUpdating
    }

    override fun maxLengthDescription(): Int {
        return this.maxLengthDescription
    }

    override fun name(): String? {
        return this.name
    }

    override fun selectedImage(): Uri? {
        return this.editedCroppedImage
    }

    // -----------------------------------------
    // CreateOrEditGroupView.Delegate Implementation
    // -----------------------------------------
    override fun onBackButtonClicked() {
        this.navigateBackIfPossible()
    }

    override fun onChooseGroupPictureButtonClicked() {
        this.navigateToChooseMediaPage()
    }

    override fun onContinueButtonClicked() {
        // Repeats the DataSource check, so a stale enabled button cannot skip the name and
        // description rules.
        if (!this.canContinue) {
            return
        }

        this.navigateToAddGroupMemberPage()
    }

    /**
     * The text is stored even when it exceeds the limit; hasValidDescription then disables
     * Continue and Finish instead of truncating it.
     */
    override fun onDescriptionChanged(description: String) {
        this.description = description
        this.view.notifyDataChanged()
    }

    override fun onFinishButtonClicked() {
        this.finishIfPossible()
    }

    override fun onGroupAdminSettingsButtonClicked() {
        this.navigateToGroupAdminSettingsPageIfAllowed()
    }

    /**
     * The new flag values are saved now; in edit mode they reach the server only when Finish
     * builds the update body.
     */
    override fun onGroupAdminSettingsChanged(isStart: Boolean, isRestricted: Boolean) {
        this.isStart = isStart
        this.isRestricted = isRestricted
        this.view.notifyDataChanged()
    }

    override fun onNameChanged(name: String) {
        this.name = name
        this.view.notifyDataChanged()
    }

    /**
     * The original image and its cropped URI are stored as a pair and later passed together to the
     * add-member page or to navigateBack.
     */
    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImageUri: Uri) {
        this.editedImage = localImage
        this.editedCroppedImage = croppedImageUri
        this.view.notifyDataChanged()
    }

    /**
     * Back is ignored while an update is running or after one has succeeded, because isUpdating
     * stays true then.
     */
    private fun navigateBackIfPossible() {
        if (this.isUpdating) {
            return
        }
        this.view.navigateBack()
    }

    private fun navigateToAddGroupMemberPage() {
        // canContinue already requires a non-blank name; this check only narrows the type for the
        // parameters.
        val name = this.name ?: return
        val transitionType = TransitionType.PUSH
        val parameters = AddGroupMemberParameters(
            transitionType = transitionType,
            name = name,
            description = this.description,
            isStart = this.isStart,
            isRestricted = this.isRestricted,
            localImage = this.editedImage,
            imageUri = this.editedCroppedImage
        )
        this.view.navigateToAddGroupMemberPage(parameters = parameters, transitionType = transitionType)
    }

    private fun navigateToGroupAdminSettingsPageIfAllowed() {
        if (!this.canEditAdminSettings) {
            return
        }

        // In create mode the group is null, so the settings page receives only the current flag
        // values; its result returns through onGroupAdminSettingsChanged.
        val parameters = GroupAdminSettingsParameters(group = this.group, isStart = this.isStart, isRestricted = this.isRestricted)
        this.view.navigateToGroupAdminSettingsPage(parameters = parameters)
    }
}
