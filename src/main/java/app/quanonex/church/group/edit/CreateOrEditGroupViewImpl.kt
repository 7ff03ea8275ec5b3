/*
 * Android activity for creating a new group or editing an existing one, acting as a passive view:
 * it reads all displayed state from dataSource and forwards user actions to delegate. onCreate
 * inflates the binding and wires listeners, and onCreateOptionsMenu captures the toolbar items;
 * both then call updateUI, which re-reads the data source and refreshes the menu, text fields,
 * picture and admin settings row. Input parameters arrive as a JSON extra. Navigation to the
 * add-member and admin-settings screens sends JSON parameters, and admin settings results come
 * back through an activity-result launcher to the delegate.
 */
package app.quanonex.church.group.edit

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.addgroupmember.AddGroupMemberViewImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.toCropImageItem
import app.quanonex.church.databinding.ViewCreateOrEditGroupBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.group.adminsettings.GroupAdminSettings
import app.quanonex.church.group.adminsettings.GroupAdminSettingsParameters
import app.quanonex.church.group.adminsettings.GroupAdminSettingsViewImpl
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.url

class CreateOrEditGroupViewImpl : DonkeyBaseActivity(), CreateOrEditGroupView {

    companion object {
        /**
         * Result extra keys written by navigateBack; the screen reading the result must use these
         * same constants rather than the literal strings.
         */
        const val UPDATED_GROUP = "updatedUserProperties"
        const val UPDATED_IMAGE_ITEM = "updatedImageItem"
        const val UPDATED_CROPPED_IMAGE = "updatedCroppedImage"
    }

    override lateinit var delegate: CreateOrEditGroupView.Delegate
    override lateinit var dataSource: CreateOrEditGroupView.DataSource

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val groupAdminSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult -> onGroupAdminSettingsResult(it) }

    /**
     * The result code is not checked; a result with no data, or a missing or undecodable
     * "updatedGroupAdminSettings" extra, is ignored and the delegate is not told.
     */
    private fun onGroupAdminSettingsResult(result: ActivityResult) {
        result.data?.let {
            val groupAdminSettingsJson = it.getStringExtra("updatedGroupAdminSettings")
            val groupAdminSettings =
                groupAdminSettingsJson?.let {
                    try {
                        // A decode failure is printed and turned into null, so a malformed payload
                        // is dropped instead of crashing the screen.
                        moshi.adapter(GroupAdminSettings::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

            groupAdminSettings?.let { settings ->
                delegate.onGroupAdminSettingsChanged(isStart = settings.isStart, isRestricted = settings.isRestricted)
            }
        }
    }

    /**
     * Returns null when there is no intent, no "parameters" extra, or the JSON fails to decode.
     */
    override fun getParameters(): CreateOrEditGroupParameters? {
        return intent?.let {
            val jsonParameters = it.extras?.getString("parameters")
            val parameters =
                jsonParameters?.let {
                    try {
                        moshi.adapter(CreateOrEditGroupParameters::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            // The extra is removed even if decoding failed, so a second call on the same intent
            // returns null.
            it.removeExtra("parameters")
            parameters
        }
    }

    /**
     * A null group still writes the UPDATED_GROUP key, with a null value.
     */
    override fun navigateBack(group: Group?, image: LocalImage?, croppedImage: Uri?) {
        hideKeyboard()
        val intent = Intent()

        val groupJson =
            group?.let {
                moshi.adapter(Group::class.java).toJson(it)
            }
        intent.putExtra(UPDATED_GROUP, groupJson)

        // The LocalImage is converted to a CropImageItem before serialising, so the receiver must
        // decode UPDATED_IMAGE_ITEM as CropImageItem.
        val cropImageItem = image?.let { it.toCropImageItem() }
        val cropImageItemJson =
            moshi.adapter(CropImageItem::class.java).toJson(cropImageItem)
        intent.putExtra(UPDATED_IMAGE_ITEM, cropImageItemJson)

        intent.putExtra(UPDATED_CROPPED_IMAGE, croppedImage)

        // RESULT_OK is set on every path through this method, including when group and image are
        // null.
        setResult(RESULT_OK, intent)
        finish(ModalPopActivityTransition)
    }

    override fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType) {
        val json =
            moshi.adapter(AddGroupMemberParameters::class.java).toJson(parameters)
        // Started with the JSON parameters and the caller's transition; no result is read back
        // from that screen.
        startActivity(AddGroupMemberViewImpl::class, json, transitionType)
    }

    override fun navigateToGroupAdminSettingsPage(parameters: GroupAdminSettingsParameters) {
        val intent = Intent(this, GroupAdminSettingsViewImpl::class.java)
        val jsonParameters =
            moshi.adapter(GroupAdminSettingsParameters::class.java).toJson(parameters)
        // Launching through the registered launcher routes the returned data to
        // onGroupAdminSettingsResult; the push transition is applied right after the launch.
        groupAdminSettingsLauncher.launch(intent.putParameters(jsonParameters))
        overridePendingTransition(PushActivityTransition)
    }

    // region data source shortcut methods
    private val canContinue: Boolean
        get() {
            // These getters query dataSource on every read without caching, so each updateUI pass
            // shows the current state.
            return dataSource.canContinue()
        }

    private val canFinish: Boolean
        get() {
            return dataSource.canFinish()
        }

    private val name: String?
        get() {
            return dataSource.name()
        }

    private val description: String?
        get() {
            return dataSource.description()
        }

    private val maxLengthDescription: Int
        get() {
            return dataSource.maxLengthDescription()
        }

    private val canEditAdminSettings: Boolean
        get() {
            return dataSource.canEditAdminSettings()
        }

    private val isInEditMode: Boolean
        get() {
            return dataSource.isInEditMode()
        }

    private val isUpdating: Boolean
        get() {
            return dataSource.isUpdating()
        }
    // endregion

    // region listeners
    private fun onGroupPictureButtonClick(view: View) {
        // The view argument is unused; it only lets the method be passed as a click listener
        // reference.
        delegate.onChooseGroupPictureButtonClicked()
    }

    private fun onGroupAdminSettingsButtonClick(view: View) {
        delegate.onGroupAdminSettingsButtonClicked()
    }
    // endregion

    // region views
    private lateinit var binding: ViewCreateOrEditGroupBinding

    /**
     * Null until onCreateOptionsMenu runs; updateUI uses safe calls so it can run before the menu
     * exists.
     */
    private var continueMenuItem: MenuItem? = null
    private var finishMenuItem: MenuItem? = null
    private var activityIndicatorMenuItem: MenuItem? = null

    /**
     * A freshly selected local image takes priority over the group's existing network image; with
     * both present, the local one is loaded.
     */
    private fun updateImageView() {
        val imageLocal = dataSource.selectedImage()
        val imageNetwork = dataSource.existingImage()

        // When neither image exists, the image view is left as it is and only the placeholder text
        // is shown.
        when {
            imageLocal != null -> binding.groupPictureImageView.loadImage(imageLocal)
            imageNetwork != null -> binding.groupPictureImageView.loadImage(imageNetwork.url)
            else -> {}
        }

        binding.chooseGroupPictureTextView.isVisible = imageLocal == null && imageNetwork == null
    }
    // endregion

    // region overrides
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewCreateOrEditGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title depends on isInEditMode, so dataSource must be assigned before onCreate runs,
        // or the lateinit access throws.
        initialiseToolbar(R.drawable.ic_close, if (isInEditMode) getString(R.string.edit_group) else getString(R.string.create_group_title))
        binding.groupPictureButton.setOnClickListener(::onGroupPictureButtonClick)
        binding.groupNameTextField.onTextChangedListener = { delegate.onNameChanged(it) }
        binding.groupDescriptionTextField.onTextChangedListener = { delegate.onDescriptionChanged(it) }
        // The description limit is applied once here; updateUI does not reapply it if the data
        // source value changes later.
        binding.groupDescriptionTextField.counterMaxLength = maxLengthDescription
        binding.groupAdminSettingsItem.setOnClickListener(::onGroupAdminSettingsButtonClick)
        // At this point the menu items are still null, so this pass refreshes only the views.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_or_edit_group, menu)
        continueMenuItem = menu.findItem(R.id.createOrEditGroupContinueMenuItem)
        finishMenuItem = menu.findItem(R.id.createOrEditGroupFinishMenuItem)
        activityIndicatorMenuItem = menu.findItem(R.id.createOrEditGroupActivityIndicatorMenuItem)
        activityIndicatorMenuItem?.setActionView(R.layout.menu_activity_indicator)
        // Applies the menu item states now that the items exist.
        updateUI(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.createOrEditGroupContinueMenuItem -> delegate.onContinueButtonClicked()
            R.id.createOrEditGroupFinishMenuItem -> delegate.onFinishButtonClicked()
            // The toolbar home button goes to the same delegate callback as onBackButtonClicked.
            android.R.id.home -> delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Forwards the picked image and its cropped URI to the delegate unchanged.
     */
    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureSelectedAndCropped(localImage, croppedImage)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The description field is excluded so its own layout changes are not part of the
            // animated transition.
            val transition =
                ParallelAutoTransition().excludeTarget(
                    binding.groupDescriptionTextField,
                    true
                )
            beginDelayedTransition(transition)
        }

        continueMenuItem?.isEnabled = canContinue
        // Continue appears only in create mode and Finish only in edit mode. Example: edit mode
        // while updating hides both and shows the activity indicator in their place.
        continueMenuItem?.isVisible = !isInEditMode
        finishMenuItem?.isEnabled = canFinish
        finishMenuItem?.isVisible = isInEditMode && !isUpdating
        // The indicator depends only on isUpdating, so it also shows in create mode while an
        // update runs.
        activityIndicatorMenuItem?.isVisible = isUpdating
        updateImageView()
        // Text is written back from the data source on every update, keeping the data source as
        // the owner of the displayed values.
        binding.groupNameTextField.text = name
        binding.groupDescriptionTextField.text = description
        // The admin settings row is hidden entirely when editing those settings is not allowed.
        binding.groupAdminSettingsItem.isVisible = canEditAdminSettings
    }
    // endregion
}
