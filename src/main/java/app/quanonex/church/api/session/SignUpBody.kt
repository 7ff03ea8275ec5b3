/*
 * Sign-up fields plus a languageTag; @Keep keeps all four names through shrinking.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class SignUpBody(
    val emailAddress: String,
    val password: String,
    val applicationId: String,
    val languageTag: String,
)
