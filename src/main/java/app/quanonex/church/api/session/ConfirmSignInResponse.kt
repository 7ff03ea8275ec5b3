/*
 * What confirmSignIn returns: both tokens, expiresIn and the signed-in user; @Keep keeps their
 * names through shrinking.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep
import app.quanonex.church.model.SignedInUser

@Keep
data class ConfirmSignInResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
    val user: SignedInUser,
)
