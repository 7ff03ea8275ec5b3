/*
 * Sets up the profile editing screen as a passive view. It reads the current user, field validity,
 * function entries, the text length limit and the chosen picture from DataSource. It reports every
 * field edit, picture choice and button press to Delegate, then leaves through navigateBack with
 * whatever results apply.
 */
package app.quanonex.church.user.editprofile

import android.net.Uri

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User

import org.joda.time.LocalDate

/**
 * An [EditProfileView] consists of a [DataSource] used to prepare the UI and a [Delegate]
 * to propagate UI events to.
 */
interface EditProfileView : DonkeyView {
    val parameters: EditProfileParameters?

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Each result defaults to null, so a plain navigateBack() returns no edited properties, image
     * or cropped picture.
     */
    fun navigateBack(
        editedUserProperties: UpdateUserProperties? = null,
        image: LocalImage? = null,
        croppedImage: Uri? = null
    )

    interface DataSource {
        fun canFinish(): Boolean
        fun hasValidFirstName(): Boolean
        fun hasValidLastName(): Boolean
        fun hasValidAddress(): Boolean
        fun user(): User?
        fun functions(): List<Function>
        fun maxLengthAboutText(): Int
        fun profilePicture(): Uri?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChangeProfilePictureButtonClicked()
        fun onPictureChosenAndCropped(pictureFile: LocalImage, pictureUri: Uri)
        fun onIsEmailAddressHiddenSettingChanged(isHidden: Boolean)
        fun onFirstNameChanged(firstName: String)
        fun onLastNameChanged(lastName: String)
        fun onPhoneNumberChanged(phoneNumber: String)
        fun onMobilePhoneNumberChanged(phoneNumber: String)
        fun onBirthdayPicked(birthday: LocalDate?)
        fun onAboutChanged(aboutText: String)
        fun onFunctionTextChanged(id: Int, text: String)
        fun onFunctionDeleted(id: Int)
        fun onStreetNameChanged(streetName: String)
        fun onZipCodeChanged(zipCode: String)
        fun onCityChanged(city: String)
        fun onFinishButtonClicked()
    }

    /**
     * The id is the key that onFunctionTextChanged and onFunctionDeleted use to address one entry;
     * value is a var so the text can change in place.
     */
    data class Function(
        val id: Int,
        var value: String
    )
}
