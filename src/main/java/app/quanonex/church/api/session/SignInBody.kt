/*
 * Email address, password and applicationId for a sign-in; @Keep keeps the names.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class SignInBody(
    val emailAddress: String,
    val password: String,
    val applicationId: String,
)
