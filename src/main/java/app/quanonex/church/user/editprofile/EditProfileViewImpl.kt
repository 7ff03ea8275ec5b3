/*
 * An Android activity that shows a profile edit form, passes every edit, tap and picker result to
 * `delegate`, and redraws itself from `dataSource`. Both `delegate` and `dataSource` must be
 * assigned before `onCreate` runs. `onCreate` binds listeners as bound references on `delegate`
 * and then calls `updateUI`, which reads `dataSource`. Rendering is pull-based: each `updateUI`
 * call reads the user, address, picture and function list from `dataSource` and writes them into
 * the binding. Validation errors are recomputed by debounced listeners. On completion,
 * `navigateBack` puts the results into a result Intent as moshi JSON and closes the screen with a
 * modal transition.
 */
package app.quanonex.church.user.editprofile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.*
import app.quanonex.church.common.extension.core.*
import app.quanonex.church.common.extension.datetime.*
import app.quanonex.church.common.extension.datetimepicker.*
import app.quanonex.church.common.extension.glide.*
import app.quanonex.church.common.extension.json.*
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.cropphoto.*
import app.quanonex.church.databinding.ViewEditProfileBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.*
import org.joda.time.LocalDate

class EditProfileViewImpl : DonkeyBaseActivity(), EditProfileView {

    companion object {
        /**
         * Keys for the extras in the result Intent built by `navigateBack`; the receiver reads
         * them under these names.
         */
        const val UPDATED_USER_PROPERTIES = "updatedUserProperties"
        const val UPDATED_IMAGE_ITEM = "updatedImageItem"
        const val UPDATED_CROPPED_IMAGE = "updatedCroppedImage"
    }

    // Properties
    private lateinit var binding: ViewEditProfileBinding
    /**
     * Stays null until `onCreateOptionsMenu` runs, so an `updateUI` call before the menu exists
     * skips setting the finish button's enabled state.
     */
    private var finishMenuItem: MenuItem? = null
    override lateinit var delegate: EditProfileView.Delegate
    override lateinit var dataSource: EditProfileView.DataSource

    // Reads the parameters from the intent and removes the extra afterwards
    override val parameters: EditProfileParameters?
        get() {
            // Reading this property consumes the "parameters" extra, so only the first read can
            // return a value. Later reads, a missing extra or JSON that fails to parse all give
            // null.
            val currentIntent = intent ?: return null
            var parameters: EditProfileParameters? = null
            val json = currentIntent.extras?.getString("parameters")
            if (json != null) {
                try {
                    parameters = moshi.adapter(EditProfileParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The extra is removed even when parsing failed, so a bad payload is not parsed again
            // on a later read.
            currentIntent.removeExtra("parameters")
            return parameters
        }

    override fun navigateBack(
        updatedUserProperties: UpdateUserProperties?,
        updatedImageItem: LocalImage?,
        croppedImage: Uri?
    ) {
        hideKeyboard()
        val intent = Intent()
        intent.putExtra(
            UPDATED_USER_PROPERTIES,
            moshi.adapter(UpdateUserProperties::class.java).toJson(updatedUserProperties)
        )
        // The image is converted to a `CropImageItem` before serialising, so the receiver has to
        // decode this extra with the `CropImageItem` adapter, not as a `LocalImage`.
        intent.putExtra(
            UPDATED_IMAGE_ITEM,
            moshi
                .adapter(CropImageItem::class.java)
                .toJson(updatedImageItem?.toCropImageItem())
        )
        // The cropped Uri is Parcelable, so it goes into the Intent directly rather than as JSON.
        intent.putExtra(UPDATED_CROPPED_IMAGE, croppedImage)
        setResult(Activity.RESULT_OK, intent)
        finish(ModalPopActivityTransition)
    }

    // Event handlers
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close, getString(R.string.update_profile_title))
        binding.changeGroupPictureButton.setOnClickListener { delegate.onChangeProfilePictureButtonClicked() }
        // Error text is updated through a debounced listener, while `onTextChangedListener` below
        // passes each change to the delegate straight away.
        binding.editProfileFirstNameTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateFirstNameErrorMessageIfNeeded
        )
        binding.editProfileFirstNameTextField.onTextChangedListener = delegate::onFirstNameChanged
        binding.editProfileLastNameTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateLastNameErrorMessageIfNeeded
        )
        binding.editProfileLastNameTextField.onTextChangedListener = delegate::onLastNameChanged
        // The limit is read from `dataSource` only once, at creation; later changes to it are not
        // applied to the counter.
        binding.editProfileAboutTextField.counterMaxLength = maxLengthAboutText
        binding.editProfileAboutTextField.onTextChangedListener = delegate::onAboutChanged
        binding.editProfilePhoneNumberTextField.onTextChangedListener = delegate::onPhoneNumberChanged
        binding.editProfileMobilePhoneNumberTextField.onTextChangedListener = delegate::onMobilePhoneNumberChanged
        binding.editProfileHideEmailSettingView.onCheckedChangeListener = delegate::onIsEmailAddressHiddenSettingChanged
        // The street, zip code and city fields share one error updater, so editing any of them
        // re-evaluates the errors on all three.
        binding.editProfileStreetTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateAddressErrorMessageIfNeeded
        )
        binding.editProfileStreetTextField.onTextChangedListener = delegate::onStreetNameChanged
        binding.editProfileZipCodeTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateAddressErrorMessageIfNeeded
        )
        binding.editProfileZipCodeTextField.onTextChangedListener = delegate::onZipCodeChanged
        binding.editProfileCityTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateAddressErrorMessageIfNeeded
        )
        binding.editProfileCityTextField.onTextChangedListener = delegate::onCityChanged
        binding.editProfileBirthdayTextField.setOnClickListener { showBirthdayPicker() }
        // The end icon clears the birthday by reporting a null pick to the delegate.
        binding.editProfileBirthdayTextField.onEndIconClickListener = { delegate.onBirthdayPicked(null) }
        binding.editProfileBirthdayTextField.contentDescription = getString(R.string.birthday)
        // The menu may not be inflated yet at this point, so `onCreateOptionsMenu` calls
        // `updateUI` again to set the finish button's enabled state.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profile, menu)
        finishMenuItem = menu.findItem(R.id.finishMenuItem)
        finishMenuItem?.icon?.setTintList(colorStateList(R.color.selector_church_specific))
        updateUI(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.finishMenuItem -> delegate.onFinishButtonClicked()
        }
        // After delegating, the call still falls through to the superclass rather than returning
        // true to consume the event.
        return super.onOptionsItemSelected(item)
    }

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureChosenAndCropped(localImage, croppedImage)
    }

    private fun showBirthdayPicker() {
        // The picker opens on the stored birthday, or on today if there is none. The range ends
        // today, so future dates cannot be chosen.
        Dialogs.datePicker(dataSource.user()?.birthday ?: LocalDate.now())
            .onDateSet { delegate.onBirthdayPicked(it) }
            .range(DISTANT_PAST.toLocalDate(), LocalDate.now())
            .show(supportFragmentManager, "DatePickerDialog")
    }

    // Rendering
    override fun updateUI(animated: Boolean) {
        // The `return` inside `let` leaves `updateUI` itself, so with no user nothing is drawn and
        // the current view state is kept.
        dataSource.user().let { user ->
            if (user == null) return
            // The about field is excluded from the animated transition, so its text is not part of
            // the auto-transition.
            if (animated) beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.editProfileAboutTextField, true))
            finishMenuItem?.isEnabled = canFinish
            updateProfilePicture()
            binding.editProfileFirstNameTextField.text = user.firstName
            binding.editProfileLastNameTextField.text = user.lastName
            binding.editProfileAboutTextField.text = user.about
            binding.editProfileBirthdayTextField.text = user.birthday?.toLongStyleString(this)
            binding.editProfilePhoneNumberTextField.text = user.phoneNumber
            binding.editProfileMobilePhoneNumberTextField.text = user.mobilePhoneNumber
            // When the address is hidden, the field shows the "hidden" string instead of the real
            // email address.
            binding.editProfileEmailAddressTextField.text =
                if (user.isEmailAddressHidden) getString(R.string.hidden) else user.emailAddress
            binding.editProfileHideEmailSettingView.isChecked = user.isEmailAddressHidden
            binding.editProfileStreetTextField.text = address?.street
            binding.editProfileZipCodeTextField.text = address?.zipCode
            binding.editProfileCityTextField.text = address?.city
            updateFunctionsIfNeeded()
            toggleEndIconVisibility()
        }
    }

    private fun toggleEndIconVisibility() {
        // The birthday clear icon appears only when a birthday is set. Each other text field shows
        // its end icon only while it has focus.
        binding.editProfileBirthdayTextField.setEndIconVisible(user?.birthday != null)
        textFieldsToToggleEndIconDrawable.forEach { it.setEndIconVisible(it.hasFocus())  }
    }

    internal fun updateAddressErrorMessageIfNeeded() {
        // Each address field's error is cleared if the whole address is valid or that field is
        // non-blank. For example, with an invalid address and only street filled, the zip code and
        // city fields show errors and street does not.
        binding.editProfileStreetTextField.error =
            if (hasValidAddress || binding.editProfileStreetTextField.text.isNotNullOrBlank())
                null
            else
                getString(R.string.empty_address)
        binding.editProfileZipCodeTextField.error =
            if (hasValidAddress || binding.editProfileZipCodeTextField.text.isNotNullOrBlank())
                null
            else
                getString(R.string.empty_zip_code)
        binding.editProfileCityTextField.error =
            if (hasValidAddress || binding.editProfileCityTextField.text.isNotNullOrBlank())
                null
            else
                getString(R.string.empty_city)
    }

    internal fun updateFirstNameErrorMessageIfNeeded() {
        binding.editProfileFirstNameTextField.error =
            if (hasValidFirstName)
                null
            else
                getString(R.string.empty_first_name)
    }

    internal fun updateLastNameErrorMessageIfNeeded() {
        binding.editProfileLastNameTextField.error =
            if (hasValidLastName)
                null
            else
                getString(R.string.empty_last_name)
    }

    private fun updateProfilePicture() {
        // A picture from `dataSource` takes priority over the user's stored image URL. If neither
        // exists, the image view is left as it was.
        val dataSourcePicture = dataSource.profilePicture()
        val userPicture = user?.image
        when {
            dataSourcePicture != null -> {
                binding.profilePictureImageView.loadImage(dataSourcePicture)
            }
            userPicture != null -> {
                binding.profilePictureImageView.loadImage(userPicture.url)
            }
        }
    }

    /**
     * This is re-read from `dataSource` on every access, including once per child view in the
     * removal loop below.
     */
    private val functions get() = dataSource.functions()

    private fun updateFunctionsIfNeeded() {
        functions.forEach { function ->
            var functionTextField = binding.editProfileFunctionsContainer.findViewWithTag<TextField>(function.id)
            if (functionTextField != null) {
                functionTextField.text = function.value
            } else {
                functionTextField = createFunctionTextField(function)
                binding.editProfileFunctionsContainer.addView(functionTextField)
            }
            // A non-blank value shows a clear icon with no start margin. A blank value gets no
            // icon and a 56dp start margin. For example, a value of "" gives margins of 56, 24, 16
            // and 0 dp.
            val icon = if (function.value.isNotBlank()) drawable(R.drawable.ic_clear) else null
            val startMargin = if (function.value.isNotBlank()) dp(0) else dp(56)
            functionTextField.setMargin(startMargin, dp(24), dp(16), 0)
            functionTextField.setImageDrawable(icon)
            functionTextField.imageContentDescription = getString(R.string.clear_function)
            functionTextField.maxLength = 50
        }
        // Any child whose tag is no longer among the current function ids is removed, which drops
        // fields for functions deleted in `dataSource`.
        binding.editProfileFunctionsContainer.children.forEach { view ->
            if (view.tag !in functions.map { it.id }) binding.editProfileFunctionsContainer.removeView(view)
        }
    }

    /**
     * Each new field is tagged with the function id so `updateFunctionsIfNeeded` can find it
     * again. Its callbacks report that same id to the delegate.
     */
    private fun createFunctionTextField(function: EditProfileView.Function) = TextField(this).apply {
        tag = function.id
        text = function.value
        inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        imeOptions = EditorInfo.IME_ACTION_NEXT
        imageTintList = colorStateList(R.color.churchSpecificColor)
        textInputLayoutHint = getString(R.string.function)
        // Focus is cleared and the keyboard hidden before the delegate removes the function.
        onImageClickListener = {
            clearFocusAndHideKeyboard()
            delegate.onFunctionDeleted(function.id)
        }
        onTextChangedListener = { delegate.onFunctionTextChanged(function.id, it) }
    }

    /**
     * The list is rebuilt on each access. The birthday field is not in it because
     * `toggleEndIconVisibility` handles its end icon separately.
     */
    private val textFieldsToToggleEndIconDrawable
        get() = listOf(
            binding.editProfileFirstNameTextField,
            binding.editProfileLastNameTextField,
            binding.editProfileAboutTextField,
            binding.editProfilePhoneNumberTextField,
            binding.editProfileMobilePhoneNumberTextField,
            binding.editProfileStreetTextField,
            binding.editProfileZipCodeTextField,
            binding.editProfileCityTextField,
        )

    /**
     * These getters forward straight to `dataSource` without caching, so each read reflects its
     * current state.
     */
    private val user: User?
        get() = dataSource.user()
    private val address: Address?
        get() = user?.address
    private val maxLengthAboutText: Int
        get() = dataSource.maxLengthAboutText()
    private val canFinish: Boolean
        get() = dataSource.canFinish()
    private val hasValidFirstName: Boolean
        get() = dataSource.hasValidFirstName()
    private val hasValidLastName: Boolean
        get() = dataSource.hasValidLastName()
    private val hasValidAddress: Boolean
        get() = dataSource.hasValidAddress()
}
