/*
 * An email address and an applicationId; @Keep keeps both names through code shrinking.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class ForgotPasswordBody(
    val emailAddress: String,
    val applicationId: String,
)
