/*
 * Result of an email address check as four flags. isValidHostname defaults to true when the
 * constructor omits it.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
@Suppress("kotlin:S6376")
data class CheckEmailAddressResponse(
    val isKnownChurchMember: Boolean,
    val isAlreadyRegistered: Boolean,
    val isConfirmed: Boolean,
    val isValidHostname: Boolean = true
)
