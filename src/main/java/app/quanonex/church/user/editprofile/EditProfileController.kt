/*
 * Holds the working copy of a profile being edited and returns the result to the view when the
 * user finishes. On creation the controller registers itself as the view's data source and
 * delegate and seeds its state from the passed parameters. Each delegate callback updates the
 * edited properties, address, functions list or chosen picture, then calls notifyDataChanged so
 * the view reads fresh values back through the DataSource methods. onViewSave and onViewRestore
 * keep this state across recreation using the bundle helpers at the end, which store bundle-native
 * values directly and other types as Moshi JSON.
 */
package app.quanonex.church.user.editprofile

import android.net.Uri
import android.os.Parcelable
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Address
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.emptyUpdateUserProperties
import app.quanonex.church.model.isComplete
import app.quanonex.church.model.isNullOrBlank
import app.quanonex.church.model.toUpdateUserProperties
import app.quanonex.church.repository.SessionRepository
import com.squareup.moshi.Types
import org.joda.time.LocalDate
import kotlin.random.Random

class EditProfileController(
    private val view: EditProfileView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), EditProfileView.DataSource,
    EditProfileView.Delegate {

    /**
     * Assigning a non-null user resets both working copies from it, so any edits made so far are
     * lost. Assigning null leaves them untouched.
     */
    private var user: User? = null
        set(value) {
            field = value
            value?.let { user ->
                editedUserProperties = user.toUpdateUserProperties()
                editedAddress = editedUserProperties.address ?: Address()
            }
        }

    private val parameters: EditProfileParameters? = view.parameters

    private var editedUserProperties: UpdateUserProperties = emptyUpdateUserProperties()

    private var editedAddress: Address = Address()

    /**
     * Cap on the functions list, counting the trailing blank entry offered for new input.
     */
    private val maxFunctions: Int = 3

    private var functions: List<EditProfileView.Function> = listOf()

    private val maxLengthAboutText: Int = 320

    private var editedImage: LocalImage? = null

    private var editedCroppedImage: Uri? = null

    // region Initialization

    init {
        view.dataSource = this
        view.delegate = this

        user = parameters?.user
    }

    // endregion

    // region Working

    private val canFinish: Boolean
        get() = hasValidFirstName && hasValidLastName && hasValidAddress && hasValidAboutText

    /**
     * True only when the size equals the cap exactly; a list of any other size counts as below it.
     */
    private val hasReachedMaxFunctions: Boolean
        get() = functions.size == maxFunctions

    /**
     * A null about text counts as valid, so only text longer than 320 characters (321 or more)
     * blocks finishing.
     */
    private val hasValidAboutText: Boolean
        get() = editedUserProperties.about?.let { about -> about.length <= maxLengthAboutText } ?: true

    private val hasValidFirstName: Boolean
        get() = editedUserProperties.firstName.isNotNullOrBlank()

    private val hasValidLastName: Boolean
        get() = editedUserProperties.lastName.isNotNullOrBlank()

    /**
     * An address passes when it is entirely blank or complete, so a partly filled address blocks
     * finishing.
     */
    private val hasValidAddress: Boolean
        get() = editedAddress.run { isNullOrBlank() || isComplete() }

    private fun changeAddress(editedAddress: Address) {
        this.editedAddress = editedAddress
        // A blank address is stored as null in the properties, so clearing every address field
        // removes the address rather than saving empty strings.
        editedUserProperties = editedUserProperties.copy(address = if (editedAddress.isNullOrBlank()) null else editedAddress)
        view.notifyDataChanged()
    }

    private fun changeFunctionText(id: Int, text: String) {
        functions.find { it.id == id }?.value = text

        // Keeps exactly one blank entry while below the cap. With [A "x", B ""], typing into B
        // finds no other blank and appends one, giving three rows. Clearing A while B is blank
        // removes B, so A becomes the only blank. At the cap the list is never grown or shrunk
        // here.
        if (!hasReachedMaxFunctions) {
            val emptyField = findEmptyFunction(id)
            if (emptyField == null) {
                functions = functions + createEmptyFunction()
            } else if (text.isBlank()) {
                functions = functions - emptyField
            }
        }

        view.notifyDataChanged()
    }

    private fun changeUser(editedUserProperties: UpdateUserProperties) {
        this.editedUserProperties = editedUserProperties
        view.notifyDataChanged()
    }

    private fun createEmptyFunction() =
        EditProfileView.Function(
            id = generateRandomId(),
            value = ""
        )

    /**
     * After removal a blank entry is added if none is left, even when the list was at the cap, so
     * the view always has a free row.
     */
    private fun deleteFunction(id: Int) {
        functions = functions.filter { it.id != id }

        if (findEmptyFunction(id) == null) {
            functions = functions + createEmptyFunction()
        }

        view.notifyDataChanged()
    }

    private fun findEmptyFunction(excludingId: Int): EditProfileView.Function? =
        functions.find { it.value.isBlank() && it.id != excludingId }

    private fun finish() {
        // Only entries passing isNotEmpty are kept, and each is reduced to its text.
        val mappedFunctions = functions.filter { it.isNotEmpty() }.map { it.value }
        editedUserProperties = editedUserProperties.copy(functions = mappedFunctions)
        // Null is sent when the edits equal the original user's properties, so the caller can tell
        // that nothing changed. The images are passed regardless.
        val editedUser = editedUserProperties.takeIf { it != user?.toUpdateUserProperties() }

        view.navigateBack(
            editedUserProperties = editedUser,
            image = editedImage,
            croppedImage = editedCroppedImage
        )
    }

    /**
     * Ids only need to tell rows apart in the delete and text-change callbacks. They are not saved
     * with the profile.
     */
    private fun generateRandomId(): Int =
        Random.nextInt()

    private fun navigateToChoosePage() {
        // Restricts picking to one still image, with GIFs and videos excluded.
        val parameters = ChooseMediaParameters(
            canSelectMultiple = false,
            excludeGIFs = true,
            excludeVideos = true
        )

        view.navigateToChooseMediaPage(parameters)
    }

    // endregion

    // region DataSource

    override fun canFinish(): Boolean =
        canFinish

    override fun functions(): List<EditProfileView.Function> =
        functions

    override fun hasValidAddress(): Boolean =
        hasValidAddress

    override fun hasValidFirstName(): Boolean =
        hasValidFirstName

    override fun hasValidLastName(): Boolean =
        hasValidLastName

    override fun maxLengthAboutText(): Int =
        maxLengthAboutText

    override fun profilePicture(): Uri? =
        editedCroppedImage

    /**
     * Shows the original user with the current edits applied, or null when no user was given.
     */
    override fun user(): User? =
        user?.copyProperties(editedUserProperties)

    // endregion

    // region Delegate

    override fun onAboutChanged(about: String) {
        changeUser(editedUserProperties.copy(about = about))
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onBirthdayPicked(date: LocalDate?) {
        changeUser(editedUserProperties.copy(birthday = date))
    }

    override fun onChangeProfilePictureButtonClicked() {
        navigateToChoosePage()
    }

    override fun onCityChanged(city: String) {
        changeAddress(editedAddress.copy(city = city))
    }

    override fun onFinishButtonClicked() {
        finish()
    }

    override fun onFirstNameChanged(firstName: String) {
        changeUser(editedUserProperties.copy(firstName = firstName))
    }

    override fun onFunctionDeleted(id: Int) {
        deleteFunction(id)
    }

    override fun onFunctionTextChanged(id: Int, value: String) {
        changeFunctionText(id, value)
    }

    override fun onIsEmailAddressHiddenSettingChanged(isHidden: Boolean) {
        changeUser(editedUserProperties.copy(isEmailAddressHidden = isHidden))
    }

    override fun onLastNameChanged(lastName: String) {
        changeUser(editedUserProperties.copy(lastName = lastName))
    }

    override fun onMobilePhoneNumberChanged(mobilePhoneNumber: String) {
        changeUser(editedUserProperties.copy(mobilePhoneNumber = mobilePhoneNumber))
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        changeUser(editedUserProperties.copy(phoneNumber = phoneNumber))
    }

    /**
     * Both images are kept for finish; only the cropped one is shown as the profile picture.
     */
    override fun onPictureChosenAndCropped(localImage: LocalImage, croppedImage: Uri) {
        editedImage = localImage
        editedCroppedImage = croppedImage
        view.notifyDataChanged()
    }

    override fun onStreetNameChanged(streetName: String) {
        changeAddress(editedAddress.copy(street = streetName))
    }

    override fun onZipCodeChanged(zipCode: String) {
        changeAddress(editedAddress.copy(zipCode = zipCode))
    }

    // endregion

    // region Events

    override fun onViewCreate() {
        super.onViewCreate()

        // Without a user no functions list is built and the view is not notified.
        val user = user ?: return

        // Builds rows from the user only while the list is empty, so a list already present, such
        // as a restored one, is kept. A blank row is then appended if there is room.
        if (functions.isEmpty()) {
            functions = user.functions.map { function ->
                EditProfileView.Function(
                    id = generateRandomId(),
                    value = function
                )
            }

            if (!hasReachedMaxFunctions) {
                functions = functions + createEmptyFunction()
            }
        }

        view.notifyDataChanged()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // The setter resets the working copies from this user. The assignments below must run
        // after it so the saved edits overwrite that reset.
        user = savedState.restoreValue<User>("user")

        // Functions are stored as a JSON string and parsed back into a typed list
        val functionsJson = savedState.restoreValue<String>("functions")
        // A missing key or JSON that fails to parse gives an empty list, which onViewCreate then
        // rebuilds from the user.
        functions = functionsJson?.let { json ->
            try {
                moshi.adapter<List<EditProfileView.Function>>(
                    Types.newParameterizedType(List::class.java, EditProfileView.Function::class.java)
                ).fromJson(json)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()

        editedUserProperties = savedState.restoreValue<UpdateUserProperties>("editedUserProperties")
            ?: emptyUpdateUserProperties()
        editedAddress = savedState.restoreValue<Address>("editedAddress") ?: Address()
        // These keys must match the ones in onViewSave character for character, or the images come
        // back null.
        editedImage = savedState.restoreValue<LocalImage>("edittedImage")
        editedCroppedImage = savedState.restoreValue<Uri>("edittedCroppedImage")
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        state.saveValue("user", user)
        // A list matches no bundle type, so saveValue stores it as a JSON string, which
        // onViewRestore parses with an explicit element type.
        state.saveValue("functions", functions)
        state.saveValue("editedUserProperties", editedUserProperties)
        state.saveValue("editedAddress", editedAddress)
        state.saveValue("edittedImage", editedImage)
        state.saveValue("edittedCroppedImage", editedCroppedImage)
    }

    // endregion
}

// Reads a value stored directly in the bundle, or as JSON for types the bundle cannot hold
private inline fun <reified T : Any> BetterBundle.restoreValue(key: String): T? {
    // A missing key gives null. Types in the first branch are read raw and cast. Any other type is
    // expected as a JSON string and decoded with Moshi. Decode errors are printed and rethrown,
    // not swallowed.
    val bundle = this.bundle
    if (!bundle.containsKey(key)) {
        return null
    }
    return when (T::class) {
        Boolean::class, Byte::class, Char::class, Short::class, Int::class, Long::class,
        Float::class, Double::class, CharSequence::class, String::class,
        Parcelable::class, Uri::class -> bundle.get(key) as T
        else -> bundle.getString(key, null)?.let { json ->
            try {
                moshi.adapter(T::class.java).fromJson(json)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
}

// Stores a value directly in the bundle, or as JSON for types the bundle cannot hold
private inline fun <reified T : Any> BetterBundle.saveValue(key: String, value: T?) {
    val bundle = this.bundle
    // Null removes the key so a later restore returns null. Branches are tried in order, so a
    // String is stored through putCharSequence and a Uri through putParcelable. Anything else is
    // written as Moshi JSON of its runtime-erased class.
    when (value) {
        null -> bundle.remove(key)
        is Boolean -> bundle.putBoolean(key, value)
        is Byte -> bundle.putByte(key, value)
        is Char -> bundle.putChar(key, value)
        is Short -> bundle.putShort(key, value)
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Float -> bundle.putFloat(key, value)
        is Double -> bundle.putDouble(key, value)
        is CharSequence -> bundle.putCharSequence(key, value)
        is String -> bundle.putString(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        else -> bundle.putString(key, moshi.adapter(T::class.java).toJson(value))
    }
}
