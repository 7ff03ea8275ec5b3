/*
 * Holds the status and secret code returned when enabling a software token.
 */
package app.quanonex.church.api.user

import androidx.annotation.Keep

@Keep
data class EnableSoftwareTokenResponse(
    val status: String,
    val secretCode: String
)
