/*
 * Holds a user's profile as an immutable data class in which only `_id` and `emailAddress` are
 * required and every other field is optional or defaulted. Edits are applied by copying in the
 * fields of an UpdateUserProperties, which leaves the id, email address and image unchanged.
 */
package app.quanonex.church.model

import org.joda.time.LocalDate

data class User(
        val _id: String,
        val emailAddress: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val phoneNumber: String? = null,
        val mobilePhoneNumber: String? = null,
        val address: Address? = null,
        val birthday: LocalDate? = null,
        val functions: List<String> = emptyList(),
        val about: String? = null,
        val image: Image? = null,
        val isEmailAddressHidden: Boolean = false
) {

    /**
     * Returns a new User rather than mutating this one. Nullable fields from the update overwrite
     * current values even when they are null, so an update with a null phone number clears the
     * stored one.
     */
    fun copyProperties(updateUserProperties: UpdateUserProperties) = copy(
            firstName = updateUserProperties.firstName,
            lastName = updateUserProperties.lastName,
            phoneNumber = updateUserProperties.phoneNumber,
            mobilePhoneNumber = updateUserProperties.mobilePhoneNumber,
            address = updateUserProperties.address,
            birthday = updateUserProperties.birthday,
            functions = updateUserProperties.functions,
            about = updateUserProperties.about,
            isEmailAddressHidden = updateUserProperties.isEmailAddressHidden
    )
}
