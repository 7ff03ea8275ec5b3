/*
 * Declares the user operations: profile reads and updates, image upload, approving, denying and
 * deleting users, balance checks, and MFA and software-token setup. Every member except
 * setAccessToken suspends, so callers must invoke them from a coroutine.
 */
package app.quanonex.church.api.user

import androidx.annotation.Keep
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.user.MinimalUser
import java.io.File

@Keep
interface UserApi {
    fun setAccessToken(accessToken: String?)
    suspend fun getSignedInUser(userId: String): SignedInUser
    suspend fun updateUser(userId: String, updateUserProperties: UpdateUserProperties): SignedInUser
    /**
     * Takes the LocalImage together with separate full-size and thumbnail files, and returns the
     * resulting Image.
     */
    suspend fun updateImage(
        userId: String,
        localImage: LocalImage,
        fullSizeImage: File,
        thumbnailImage: File,
    ): Image

    suspend fun getUser(userId: String): User
    suspend fun getUsers(isApproved: Boolean): List<MinimalUser>
    suspend fun approveUser(userId: String)
    suspend fun denyUser(userId: String)
    suspend fun deleteUser(userId: String)
    suspend fun hasBalance(userId: String): Boolean
    suspend fun updateMFASettings(userId: String, body: UpdateMFASettingsBody): SignedInUser
    /**
     * Both confirmMFA and confirmSoftwareToken send a ConfirmMFABody, but only confirmMFA returns
     * the updated SignedInUser.
     */
    suspend fun confirmMFA(body: ConfirmMFABody): SignedInUser
    suspend fun resendMFAConfirmationCode()
    suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse
    suspend fun confirmSoftwareToken(body: ConfirmMFABody)
    suspend fun disableSoftwareToken()
}
