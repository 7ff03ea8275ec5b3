/*
 * Request body for a profile update: only the first and last names are required, and every other
 * field defaults to null, an empty list or false.
 */
package app.quanonex.church.api.user

import androidx.annotation.Keep
import app.quanonex.church.model.Address
import org.joda.time.LocalDate

@Keep
data class UpdateUserBody(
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
