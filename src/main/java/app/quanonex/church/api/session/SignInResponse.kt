package app.quanonex.church.api.session

import androidx.annotation.Keep
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.SignedInUser

/**
 * The session fields are null while two-step verification is pending; expiresIn is in seconds.
 */
@Keep
data class SignInResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Int? = null,
    val user: SignedInUser? = null,
    val mfaSession: String? = null,
    val mfaMethod: MFAMethod? = null,
    val mfaPhoneNumber: String? = null,
)
