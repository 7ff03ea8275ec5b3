/*
 * Only the refresh token; @Keep keeps the class and its property name through shrinking.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class RefreshAccessTokenBody(
    val refreshToken: String,
)
