/*
 * Request body confirming a sign-in with a session string, confirmation code, email address and
 * application identifier.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class ConfirmSignInBody(
    val emailAddress: String,
    val applicationId: String,
    val session: String,
    val confirmationCode: String,
)
