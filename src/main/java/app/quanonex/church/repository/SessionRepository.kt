/*
 * Keeps a signed-in session (access token, refresh token, expiry time and user) in encrypted
 * preferences, and runs the sign-in, MFA, sign-up, password and profile calls against the session
 * and user APIs. Each session property's setter writes through to preferences, and access-token
 * changes also go to registered observers and to the device token API. Authenticated calls run
 * through withAccessToken, which refreshes a nearly expired token, runs the call, and on a 401
 * forces a refresh and tries again; revoked-session errors wipe local data and notify observers.
 * Email, password and MFA session live only in memory between sign-in steps.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.DonkeyApiErrorTypes.ACCESS_TOKEN_REVOKED
import app.quanonex.church.api.DonkeyApiErrorTypes.INVALID_AUTHORIZATION_HEADER
import app.quanonex.church.api.DonkeyApiErrorTypes.INVALID_REFRESH_TOKEN
import app.quanonex.church.api.DonkeyApiErrorTypes.NOT_AUTHORIZED_EXCEPTION
import app.quanonex.church.api.DonkeyApiErrorTypes.REFRESH_TOKEN_REVOKED
import app.quanonex.church.api.DonkeyApiErrorTypes.SIGNED_IN_USER_NOT_FOUND
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.devicetoken.DeviceTokenApi
import app.quanonex.church.api.session.CheckEmailAddressResponse
import app.quanonex.church.api.session.ConfirmSignInBody
import app.quanonex.church.api.session.ConfirmSignInResponse
import app.quanonex.church.api.session.SessionApi
import app.quanonex.church.api.session.SignInResponse
import app.quanonex.church.api.user.ConfirmMFABody
import app.quanonex.church.api.user.UpdateMFASettingsBody
import app.quanonex.church.api.user.UserApi
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.firebase.getTokenAsync
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.MFAMethod.SMS_MFA
import app.quanonex.church.model.MFAMethod.SOFTWARE_TOKEN_MFA
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.File

class SessionRepository(
    private val sessionApi: SessionApi,
    private val userApi: UserApi,
    private val deviceTokenApi: DeviceTokenApi,
    private val encryptedPreferences: SharedPreferences,
    private val firebaseMessaging: FirebaseMessaging,
    private val applicationId: String,
    private val resources: Resources,
    private val deviceIdRepository: DeviceIdRepository
) : Session, SessionRepositorySubject {

    // region Observer

    interface Observer {
        /**
         * Every callback has an empty default, so implementers override only what they need; this
         * one also receives null when the session is cleared.
         */
        fun onAccessTokenUpdated(accessToken: String?) {}
        fun onSignedOut() {}
        fun onSignedInUserUpdated(user: SignedInUser) {}
        fun onSessionInvalidated() {}
        fun onAccountDeleted() {}
    }

    // endregion

    // region State

    var emailAddress: String? = null
        private set
    /**
     * Taken from the last signIn response; null means that response asked for no second factor.
     */
    var mfaMethod: MFAMethod? = null
        private set
    var mfaPhoneNumber: String? = null
        private set
    /**
     * Non-null while a sign-in awaits its MFA code; confirmSignIn returns early without it, and
     * mustConfirmSignIn reads it.
     */
    private var mfaSession: String? = null
    /**
     * Kept in memory only, so that signInAfterEmailAddressConfirmation can reuse the sign-up
     * credentials; resetEmailAddressAndPassword clears it.
     */
    private var password: String? = null

    // endregion

    // region Properties

    // A value stored under a different type is read as no value
    var accessToken: String? = try {
        encryptedPreferences.getString(ACCESS_TOKEN_KEY, null)
    } catch (e: ClassCastException) {
        null
    }
        /**
         * Writes through to preferences, then notifies observers and the device token API in that
         * order, even when the new value equals the old one.
         */
        private set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(ACCESS_TOKEN_KEY)
            } else {
                encryptedPreferences.edit().putString(ACCESS_TOKEN_KEY, value).apply()
            }
            observers.forEach { it.onAccessTokenUpdated(accessToken) }
            deviceTokenApi.setAccessToken(accessToken)
        }
    var refreshToken: String? = try {
        encryptedPreferences.getString(REFRESH_TOKEN_KEY, null)
    } catch (e: ClassCastException) {
        null
    }
        private set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(REFRESH_TOKEN_KEY)
            } else {
                encryptedPreferences.edit().putString(REFRESH_TOKEN_KEY, value).apply()
            }
        }
    /**
     * Stored as a JSON string through the moshi adapter; a value that fails to parse is logged and
     * read as null, so isExpired stays false and only a 401 can trigger a refresh.
     */
    var expiresAt: DateTime? = (try {
        encryptedPreferences.getString(EXPIRES_AT_KEY, null)
    } catch (e: ClassCastException) {
        null
    })
        ?.let {
            try {
                moshi.adapter(DateTime::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        private set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(EXPIRES_AT_KEY)
            } else {
                val json = moshi.adapter(DateTime::class.java).toJson(value)
                encryptedPreferences.edit().putString(EXPIRES_AT_KEY, json).apply()
            }
        }

    override var signedInUser: SignedInUser? = encryptedPreferences.getSignedInUser()
        /**
         * Observers hear onSignedInUserUpdated only for a non-null value that differs by equality
         * from the previous one; setting null just removes the stored JSON.
         */
        private set(value) {
            val userWasUpdated = field != value
            field = value
            if (value == null) {
                encryptedPreferences.remove(USER_KEY)
            } else {
                val json = moshi.adapter(SignedInUser::class.java).toJson(value)
                encryptedPreferences.edit().putString(USER_KEY, json).apply()
                if (userWasUpdated) {
                    observers.forEach {
                        it.onSignedInUserUpdated(value)
                    }
                }
            }
        }

    /**
     * Serializes device token uploads, so concurrent tryUpdateDeviceToken calls run one after
     * another.
     */
    private val mutexDeviceToken = Mutex()
    /**
     * Held by lockUser so that user mutations apply one at a time and later writes start from the
     * latest signedInUser.
     */
    private val mutexUser = Mutex()
    /**
     * Lets only one refresh run at a time; see the re-check inside refreshAccessToken.
     */
    private val mutexAccessToken = Mutex()

    /**
     * The property initializer does not run the setter, so the persisted token must be handed to
     * the device token API here.
     */
    init {
        deviceTokenApi.setAccessToken(accessToken)
    }

    // endregion

    // region Computed properties

    override val isSMSEnabled get() = (signedInUser?.preferredMFAMethod == SMS_MFA)
    override val isSoftwareTokenEnabled get() = (signedInUser?.preferredMFAMethod == SOFTWARE_TOKEN_MFA)
    val hasEmailAddress get() = (emailAddress != null)
    override val isSignedIn get() = (accessToken != null)
    val canSignIn get() = hasEmailAddress && password != null
    val mustConfirmSignIn get() = (mfaSession != null)
    /**
     * Treats the token as expired one minute early: with expiresAt at 12:00:30 and now 11:59:45,
     * now plus a minute is 12:00:45, which is not before expiry, so it is expired. A null expiry
     * never counts as expired.
     */
    override val isExpired get() = (expiresAt?.let { DateTime.now().plusMinutes(1).compareTo(it) >= 0 } == true)
    override val canSeeGroups get() = signedInUser?.canSeeGroups == true
    override val canApproveOrDenyUsers get() = signedInUser?.canApproveOrDenyChurchMembers == true

    // endregion

    // region Functions

    suspend fun changePassword(currentPassword: String, newPassword: String) {
        // Uses the current token directly, without the refresh and retry that withAccessToken
        // gives.
        sessionApi.changePassword(accessToken!!, currentPassword, newPassword)
    }

    suspend fun checkEmailAddress(emailAddress: String): CheckEmailAddressResponse =
        sessionApi.checkEmailAddress(emailAddress, applicationId)

    suspend fun confirmMFA(confirmationCode: String) {
        signedInUser = userApi.confirmMFA(ConfirmMFABody(confirmationCode))
    }

    suspend fun confirmNewPassword(confirmationCode: String, emailAddress: String, newPassword: String) {
        sessionApi.confirmForgotPassword(confirmationCode, applicationId, emailAddress, newPassword)
    }

    suspend fun confirmSignIn(emailAddress: String, confirmationCode: String) {
        val session = mfaSession ?: return
        val response =
            sessionApi.confirmSignIn(ConfirmSignInBody(emailAddress, applicationId, session, confirmationCode))
        // The response is merged field by field, so any token or user it leaves null keeps its
        // current value.
        setSession(response)
        resetEmailAddressAndPassword()
    }

    /**
     * Local data is cleared only after the server call succeeds; observers then get
     * onAccountDeleted rather than onSignedOut.
     */
    suspend fun deleteAccount() = withAccessToken {
        sessionApi.deleteAccount(accessToken!!)
        clearSessionData()
        observers.forEach { it.onAccountDeleted() }
    }

    suspend fun refreshSignedInUser() {
        // Returns quietly when nobody is signed in; any error from the fetch, including token
        // failures, is swallowed.
        val user = signedInUser ?: return
        val userId = user._id
        try {
            lockUser {
                signedInUser = userApi.getSignedInUser(userId)
            }
        } catch (e: Exception) {
        }
    }

    suspend fun resendConfirmationCode(emailAddress: String) {
        sessionApi.resendConfirmationCode(emailAddress, applicationId)
    }

    suspend fun resendConfirmationCodeAndStoreEmailAddress(emailAddress: String) {
        resendConfirmationCode(emailAddress)
        this.emailAddress = emailAddress
    }

    suspend fun resendMFAConfirmationCode() {
        userApi.resendMFAConfirmationCode()
    }

    suspend fun sendForgotPasswordEmail(emailAddress: String) {
        sessionApi.forgotPassword(emailAddress, applicationId)
    }

    /**
     * A response with an MFA method starts a two-step sign-in and stores no tokens yet; the phone
     * number is kept only for SMS. Credentials are dropped only once no MFA session is pending.
     */
    suspend fun signIn(emailAddress: String, password: String) {
        val response = sessionApi.signIn(emailAddress, password, applicationId)
        mfaSession = response.mfaSession
        mfaMethod = response.mfaMethod
        if (mfaMethod == null) {
            setSession(response)
        }
        if (mfaMethod == SMS_MFA) {
            mfaPhoneNumber = response.mfaPhoneNumber
        }

        if (mfaSession == null) {
            resetEmailAddressAndPassword()
        }
    }

    suspend fun signInAfterEmailAddressConfirmation() {
        // Relies on signUp having stored both values; the force unwraps throw if either is
        // missing.
        signIn(emailAddress!!, password!!)
    }

    suspend fun signOut() {
        // The server call may fail for any reason, but the finally block still clears local data
        // and notifies observers.
        try {
            sessionApi.signOut(accessToken!!)
        } catch (e: Exception) {
        } finally {
            clearSessionData()
            observers.forEach { it.onSignedOut() }
        }
    }

    suspend fun signUp(emailAddress: String, password: String) {
        sessionApi.signUp(emailAddress, password, applicationId, resources)
        this.emailAddress = emailAddress
        this.password = password
    }

    /**
     * Does nothing when signed out; with no token passed it asks Firebase Messaging for one. Every
     * failure is logged, never thrown.
     */
    suspend fun tryUpdateDeviceToken(token: String? = null) = mutexDeviceToken.withLock {
        if (!isSignedIn) return@withLock
        val deviceToken = token
            ?: try {
                firebaseMessaging.getTokenAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withLock
            }
        try {
            updateDeviceToken(deviceToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun updateMFASettings(isEnabled: Boolean, phoneNumber: String? = null) = lockUser {
        val user = signedInUser ?: return@lockUser
        signedInUser = userApi.updateMFASettings(
            user._id,
            UpdateMFASettingsBody(isEnabled, phoneNumber)
        )
    }

    /**
     * The server result is ignored; the local user is updated by applying the same properties
     * through copyProperties.
     */
    suspend fun updateUser(updateUserProperties: UpdateUserProperties) = lockUser {
        val user = signedInUser ?: return@lockUser
        userApi.updateUser(user._id, updateUserProperties)
        signedInUser = signedInUser?.copyProperties(updateUserProperties)
    }

    suspend fun updateUserImage(localImage: LocalImage, fullSizeImage: File, thumbnailImage: File) = lockUser {
        val user = signedInUser ?: return@lockUser
        signedInUser = user.copy(image = userApi.updateImage(user._id, localImage, fullSizeImage, thumbnailImage))
    }

    override suspend fun <T> withAccessToken(block: suspend () -> T): T {
        // Handlers run in order: a refresh only if near expiry before the first try, then a forced
        // refresh before the single retry after a 401.
        return tryWithTokenRefreshHandlers(block, arrayOf(::refreshAccessTokenIfNeeded, ::refreshAccessToken))
    }

    fun resetEmailAddressAndPassword() {
        emailAddress = null
        password = null
    }

    /**
     * The mutex is taken inside the token-handling block, so a retry after refresh takes the lock
     * again for the second attempt.
     */
    private suspend fun <T> lockUser(block: suspend () -> T) = withAccessToken {
        mutexUser.withLock {
            block()
        }
    }

    private suspend fun <T> tryWithTokenRefreshHandlers(
        block: suspend () -> T,
        tokenRefreshHandlers: Array<suspend () -> Unit>
    ): T {
        // Each handler runs before the next attempt of block. An HttpException from either handler
        // or block ends the sequence if it marks an invalid session (which wipes the session
        // first) or is not a 401; otherwise the next handler runs and block is retried. For
        // example, a refresh rejected with INVALID_REFRESH_TOKEN clears the session and rethrows.
        tokenRefreshHandlers.iterator().apply {
            // An empty handler array is rejected before block runs even once.
            if (!hasNext()) throw IllegalStateException()
            try {
                next()()
                return block()
            } catch (e: HttpException) {
                var httpException = e
                while (true) {
                    if (httpException.isInvalidSession) {
                        invalidateSession()
                        throw httpException
                    }
                    if (!httpException.isUnauthorized) {
                        throw httpException
                    }
                    if (!hasNext()) {
                        throw httpException
                    }
                    try {
                        next()()
                        return block()
                    } catch (e: HttpException) {
                        httpException = e
                    }
                }
            }
        }
    }

    /**
     * Only typed API errors can count as invalid sessions; a plain 401 from any other
     * HttpException just allows a retry.
     */
    private val HttpException.isInvalidSession: Boolean
        get() = (this is DonkeyApiException) && this.type in listOf(
            ACCESS_TOKEN_REVOKED,
            REFRESH_TOKEN_REVOKED,
            NOT_AUTHORIZED_EXCEPTION,
            INVALID_AUTHORIZATION_HEADER,
            INVALID_REFRESH_TOKEN,
            SIGNED_IN_USER_NOT_FOUND,
        )

    private val HttpException.isUnauthorized get() = (this.code() == 401)

    internal suspend fun refreshAccessToken() {
        // Captured before waiting on the lock, so a token changed by an earlier waiter is detected
        // below.
        val staleToken = accessToken
        mutexAccessToken.withLock {
            // Checked again inside the lock: when several callers wait here, the first refresh
            // sets a new token and the rest skip the network call.
            if (accessToken != null && accessToken == staleToken) {
                // Without a refresh token nothing happens. Only the access token and expiry are
                // replaced; the stored refresh token is kept.
                refreshToken?.let { refreshToken ->
                    val response = sessionApi.refreshAccessToken(refreshToken)
                    accessToken = response.accessToken
                    expiresAt = DateTime.now().plusSeconds(response.expiresIn)
                }
            }
        }
    }

    internal suspend fun refreshAccessTokenIfNeeded() {
        if (isExpired) {
            refreshAccessToken()
        }
    }

    private fun SharedPreferences.getSignedInUser(): SignedInUser? {
        // A missing key, a value of another type or unparseable JSON all read as no user, the last
        // one logged.
        if (!contains(USER_KEY)) return null
        val json = try {
            getString(USER_KEY, null)
        } catch (e: ClassCastException) {
            null
        }
        return json?.let {
            try {
                moshi.adapter(SignedInUser::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun setSession(response: SignInResponse) = setSession(
        accessToken = response.accessToken,
        refreshToken = response.refreshToken,
        expiresIn = response.expiresIn,
        user = response.user
    )

    private fun setSession(response: ConfirmSignInResponse) = setSession(
        accessToken = response.accessToken,
        refreshToken = response.refreshToken,
        expiresIn = response.expiresIn,
        user = response.user
    )

    /**
     * A null argument keeps the current value. The access-token setter still runs, so observers
     * are notified even when the token is unchanged.
     */
    private fun setSession(accessToken: String?, refreshToken: String?, expiresIn: Int?, user: SignedInUser?) {
        this.accessToken = accessToken ?: this.accessToken
        this.refreshToken = refreshToken ?: this.refreshToken
        this.expiresAt = expiresIn?.let { DateTime.now().plusSeconds(it) } ?: expiresAt
        this.signedInUser = user ?: signedInUser
    }

    private fun clearSessionData() {
        // The user is cleared before the token, so observers receiving a null token already see no
        // signed-in user.
        signedInUser = null
        accessToken = null
        refreshToken = null
        expiresAt = null
    }

    private fun invalidateSession() {
        clearSessionData()
        observers.forEach { it.onSessionInvalidated() }
    }

    /**
     * Runs through withAccessToken so the upload gets the same refresh and retry as the other
     * authenticated calls.
     */
    private suspend fun updateDeviceToken(token: String) = withAccessToken {
        val deviceId = deviceIdRepository.getDeviceId()
        deviceTokenApi.addDeviceToken(token, deviceId)
    }

    // endregion

    // region Observers

    private var observers = setOf<Observer>()

    override fun addObserver(observer: Observer) {
        observers += observer
        // A new observer at once gets the current token, but nothing while signed out.
        val accessToken = accessToken ?: return
        observer.onAccessTokenUpdated(accessToken)
    }

    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    // endregion

    // region Companion object

    @Keep
    companion object {
        /**
         * Preference keys for the persisted session; each value is stored as a string.
         */
        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val USER_KEY = "user"
        private const val EXPIRES_AT_KEY = "expires_at"
    }

    // endregion
}
