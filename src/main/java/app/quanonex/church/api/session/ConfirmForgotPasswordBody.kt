/*
 * Request body completing a forgotten-password reset with code, email address, application
 * identifier and new password.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class ConfirmForgotPasswordBody(
    val confirmationCode: String,
    val emailAddress: String,
    val applicationId: String,
    val password: String,
)
