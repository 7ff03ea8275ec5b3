/*
 * Request body that turns MFA on or off, with an optional phone number.
 */
package app.quanonex.church.api.user

data class UpdateMFASettingsBody(
    val isEnabled: Boolean,
    val phoneNumber: String?
)
