/*
 * Shows a user's profile screen with name, functions, about text, contact items and groups, plus
 * buttons to edit the profile, change the picture and open settings. The activity acts as a
 * passive view: it reads all data from dataSource on each access and forwards every click to
 * delegate, which drives it back through updateUI, notifyImageChanged and the navigate methods.
 * onCreate must run before updateUI or updateImage, since both use binding and
 * userDetailRecyclerViews. Results from the edit-profile screen arrive as JSON and parcel extras,
 * are decoded here and handed to delegate, deferred by 100 ms when delegate is not yet assigned.
 */
package app.quanonex.church.user.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.postDelayed
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.android.setUseTintForLightStatusBar
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.toLocalImage
import app.quanonex.church.databinding.ActivityUserProfileBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.group.detail.GroupDetailViewImpl
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.hasAbout
import app.quanonex.church.model.hasFunctions
import app.quanonex.church.model.name
import app.quanonex.church.model.getProfileItems
import app.quanonex.church.settings.SettingsViewImpl
import app.quanonex.church.user.detail.UserDetailRecyclerViews
import app.quanonex.church.user.editprofile.EditProfileParameters
import app.quanonex.church.user.editprofile.EditProfileViewImpl

class UserProfileActivity : DonkeyBaseActivity(), UserProfileView {

    private lateinit var binding: ActivityUserProfileBinding
    private lateinit var userDetailRecyclerViews: UserDetailRecyclerViews

    /**
     * Both are lateinit and assigned from outside this class; reading either before assignment
     * throws UninitializedPropertyAccessException, which is why the result handlers below check
     * isInitialized first.
     */
    override lateinit var dataSource: UserProfileView.DataSource
    override lateinit var delegate: UserProfileView.Delegate

    /**
     * Re-read from dataSource on every access rather than cached, so each updateUI call sees the
     * current user and groups.
     */
    private val user: User?
        get() = dataSource.user()

    private val groups: List<Group>
        get() = dataSource.groups()

    private val hasGroups: Boolean
        get() = groups.isNotEmpty()

    private val canSeeGroups: Boolean
        get() = dataSource.canSeeGroups()

    private val name: String?
        get() = user?.name

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; results from navigateToEditProfilePage arrive in
     * handleEditProfileResult.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleEditProfileResult
    )

    // region Lifecycle

    override fun onAppear() {
        super.onAppear()
        // Light status-bar tint is switched off while this screen is visible and switched back on
        // in onDisappear, so the two calls must stay paired.
        activity?.setUseTintForLightStatusBar(false)
    }

    override fun onCreate() {
        super.onCreate()

        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close, tint = color(R.color.churchSpecificColor))
        setUseFullscreen(true)
        setUseTintForLightStatusBar(false)
        binding.fancyDetailView.hasBackButton = true

        with(binding) {
            editProfileButton.setOnClickListener {
                delegate.onEditProfileButtonClicked()
            }

            changeProfilePictureButton.setOnClickListener {
                delegate.onChangeProfilePictureButtonClicked()
            }

            settingsButton.setOnClickListener {
                delegate.onSettingsButtonClicked()
            }
        }

        // This one object serves as both dataSource and delegate for both recycler views below, so
        // it holds the contact items and groups that both lists display.
        userDetailRecyclerViews = UserDetailRecyclerViews(
            this,
            binding.itemsRecyclerView,
            binding.groupsRecyclerView
        )

        userDetailRecyclerViews.onGroupClickListener = { group ->
            delegate.onGroupSelected(group)
        }

        binding.itemsRecyclerView.apply {
            dataSource = userDetailRecyclerViews
            delegate = userDetailRecyclerViews
        }

        binding.groupsRecyclerView.apply {
            // With itemAnimator set to null, changes to the groups list are applied without item
            // animations.
            itemAnimator = null
            dataSource = userDetailRecyclerViews
            delegate = userDetailRecyclerViews
        }

        // Scroll to top once, after the groups have been laid out.
        binding.groupsRecyclerView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself on its first call, so the scroll to top happens
                    // once and later layout changes, such as those from updateUI, leave the scroll
                    // position alone.
                    binding.groupsRecyclerView.removeOnLayoutChangeListener(this)
                    binding.fancyDetailView.scrollToTop()
                }
            }
        )

        // First render is not animated; the image uses the stored user image with no local URI.
        updateUI(false)
        updateImage(user?.image)
    }

    override fun onDisappear() {
        super.onDisappear()
        activity?.setUseTintForLightStatusBar(true)
    }

    // endregion
    // region UserProfileView

    override fun notifyImageChanged(image: Image?, localUri: Uri?) {
        // Wrapped in onUiThread so the views are touched on the UI thread whichever thread the
        // caller uses.
        onUiThread {
            updateImage(image, localUri)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI(animated: Boolean) {
        // When dataSource has no user this is a no-op and the views keep their previous content.
        val user = user ?: return

        if (animated) {
            // The auto transition animates header and visibility changes, while both recycler
            // views are excluded so their content changes are left to the lists themselves.
            beginDelayedTransition(
                ParallelAutoTransition().excludeTarget(
                    binding.itemsRecyclerView,
                    true
                ).excludeTarget(
                    binding.groupsRecyclerView,
                    true
                )
            )
        }

        binding.apply {
            with(fancyDetailView) {
                isSubtitleVisible = user.hasFunctions
                isDescriptionVisible = user.hasAbout
                updateUI(
                    title = name,
                    subtitle = user.functions.joinToString(" ∙ "),
                    description = user.about
                )
            }

            val contactItems = user.getProfileItems(this@UserProfileActivity)

            userProfileNoContactInfoTextView.visibility = if (contactItems.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The divider depends only on groups being non-empty, while the groups title and list
            // also need canSeeGroups; with groups present and canSeeGroups false, the divider
            // shows and the groups section stays hidden.
            userProfileDividerView2.visibility = if (groups.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            userProfileGroupsTitleTextView.visibility = if (canSeeGroups && hasGroups) {
                View.VISIBLE
            } else {
                View.GONE
            }
            groupsRecyclerView.visibility = if (canSeeGroups && hasGroups) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The lists get their data after the visibility flags are set for the same user
            // snapshot.
            userDetailRecyclerViews.updateWith(
                profileItems = contactItems,
                groups = groups
            )
        }
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun navigateBack() {
        // MODAL_POP pairs with the modal push transition used when screens are opened from here.
        finish(TransitionType.MODAL_POP)
    }

    override fun navigateToEditProfilePage(parameters: EditProfileParameters) {
        // Parameters travel as JSON text produced by moshi and attached through putParameters, and
        // the screen is launched through editProfileLauncher so its result comes back to this
        // activity.
        editProfileLauncher.launch(
            Intent(
                this,
                EditProfileViewImpl::class.java,
            ).putParameters(
                moshi
                    .adapter(EditProfileParameters::class.java)
                    .toJson(parameters)
            )
        )

        // Applied right after launching so the modal push animation is used for the edit screen.
        overridePendingTransition(ModalPushActivityTransition)
    }

    override fun navigateToSettingsPage() {
        startActivity(
            SettingsViewImpl::class,
            transition = ModalPushActivityTransition
        )
    }

    /**
     * The handler is passed unchanged to startActivity together with the group detail class and
     * the modal push transition.
     */
    override fun navigateToGroupDetailsPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            GroupDetailViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    // endregion
    // region Overrides

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar close button set up in onCreate; it is routed to delegate
        // like onBackButtonClicked, so delegate decides whether to call navigateBack.
        return if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // endregion
    // region Private

    private fun updateImage(
        image: Image?,
        localUri: Uri? = null,
    ) {
        // A local URI takes precedence over image, so a just-cropped local file is shown even when
        // an image is also supplied.
        if (localUri != null) {
            binding.fancyDetailView.updateImage(localUri)
        } else {
            binding.fancyDetailView.updateImage(image)
        }
    }

    // endregion
    // region UserProfileView

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        // The delegate may not be set yet; in that case call it after a short delay.
        if (::delegate.isInitialized) {
            delegate.onPictureSelectedAndCropped(
                localImage = localImage,
                croppedImage = croppedImage
            )
        } else {
            // The call is retried once after 100 ms; if delegate is still unassigned then,
            // accessing it throws.
            contentView.postDelayed(
                {
                    delegate.onPictureSelectedAndCropped(
                        localImage = localImage,
                        croppedImage = croppedImage
                    )
                },
                100L // Milliseconds delay
            )
        }
    }

    // endregion
    // region Private

    private fun handleEditProfileResult(editProfileResult: ActivityResult) {
        // The result code is not inspected; only the presence of the data intent and its extras
        // decides what is forwarded.
        val data = editProfileResult.data ?: return

        // A missing extra yields null, and malformed JSON is printed and also yields null, so a
        // bad payload skips the update instead of crashing.
        val updateUserProperties = data.getStringExtra(EditProfileViewImpl.UPDATED_USER_PROPERTIES)?.let { updatedUserPropertiesJson ->
            try {
                moshi
                    .adapter(UpdateUserProperties::class.java)
                    .fromJson(updatedUserPropertiesJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // The profile update and the picture change are handled independently, so one result may
        // forward either, both or neither.
        if (updateUserProperties != null) {
            if (::delegate.isInitialized) {
                delegate.onProfileEdited(updateUserProperties)
            } else {
                contentView.postDelayed(100L) {
                    delegate.onProfileEdited(updateUserProperties)
                }
            }
        }

        // Decoded the same way as the user properties: absent or unparseable JSON becomes null.
        val updatedCropImageItem = data.getStringExtra(EditProfileViewImpl.UPDATED_IMAGE_ITEM)?.let { updatedImageItemJson ->
            try {
                moshi
                    .adapter(CropImageItem::class.java)
                    .fromJson(updatedImageItemJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        val imageItem = updatedCropImageItem?.toLocalImage()
        val croppedImageUri = data.getParcelableFromExtras(EditProfileViewImpl.UPDATED_CROPPED_IMAGE, Uri::class.java)

        // The picture is forwarded only when both the decoded crop item and the cropped URI are
        // present; one without the other is dropped silently.
        if (imageItem != null && croppedImageUri != null) {
            if (::delegate.isInitialized) {
                delegate.onPictureSelectedAndCropped(imageItem, croppedImageUri)
            } else {
                contentView.postDelayed(100L) {
                    delegate.onPictureSelectedAndCropped(imageItem, croppedImageUri)
                }
            }
        }
    }

    // endregion
}
