/*
 * Request body pairing the current password with its replacement for a password change.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class ChangePasswordBody(
    val currentPassword: String,
    val newPassword: String
)
