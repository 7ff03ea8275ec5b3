/*
 * A new access token with expiresIn but no refresh token; @Keep keeps the names.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class RefreshAccessTokenResponse(
    val accessToken: String,
    val expiresIn: Int,
)
