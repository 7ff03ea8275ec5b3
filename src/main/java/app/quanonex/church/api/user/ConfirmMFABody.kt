/*
 * Carries the one-time code used to confirm MFA or a software token.
 */
package app.quanonex.church.api.user

import androidx.annotation.Keep

@Keep
data class ConfirmMFABody(
    val confirmationCode: String
)
