package app.quanonex.church.model

import org.joda.time.LocalDate

/**
 * The editable fields of a user profile.
 */
data class UpdateUserProperties(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String? = null,
    val mobilePhoneNumber: String? = null,
    val address: Address? = null,
    val birthday: LocalDate? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null,
    val isEmailAddressHidden: Boolean = false,
)
