/*
 * Builds a SessionRepository by hand from the real API implementations, all pointed at this
 * class's own Backend, and adds a GroupRepository as its observer. Each test then drives the
 * session's token handling by calling loadGroupsIfAllowed. The backend starts once for the class,
 * and TestApp is reset after each test.
 */
package app.quanonex.church.repository

import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.api.DonkeyApiErrorTypes
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.devicetoken.DeviceTokenApiImpl
import app.quanonex.church.api.group.GroupsApiImpl
import app.quanonex.church.api.session.SessionApiImpl
import app.quanonex.church.api.user.HttpUserApi
import app.quanonex.church.deviceid.DeviceIdRepository
import backend.Backend
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The session's token rules, through the app's repositories and APIs against a backend of its own
 * whose access tokens last 30 seconds: less than the app's one-minute margin, so the app counts
 * every token as expired at once and refreshes it before each call.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest {

    companion object {
        /**
         * Shared by every test of the class; url stays unset until start() has run it.
         */
        private val backend = Backend(accessTokenSeconds = 30)
        private lateinit var url: String

        @JvmStatic @BeforeClass fun start() {
            TestApp.start()
            // url is lateinit, and the lazy APIs below read it only on first use, which comes
            // after this has run.
            url = backend.start()
        }
    }

    @After fun reset() = TestApp.reset()

    /**
     * A getter, not a stored value, so each use asks Robolectric for the application that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same instance serves the session and the password reset calls in
     * aRefusedRefreshInvalidatesTheSession.
     */
    private val sessionApi by lazy { SessionApiImpl(url, app.resources) }
    private val session by lazy {
        // The session and its DeviceIdRepository share this one preferences file.
        val preferences = app.getSharedPreferences("session", 0)
        SessionRepository(sessionApi, HttpUserApi(url, app.resources), DeviceTokenApiImpl(url, app.resources), preferences,
            FirebaseMessaging.getInstance(), app.packageName, app.resources, DeviceIdRepository(preferences))
    }
    private val groups by lazy {
        GroupRepository(GroupsApiImpl(url, app.resources), session, app.getString(R.string.my_church)).also(session::addObserver)
    }

    private fun signIn(email: String) = runBlocking {
        backend.addUser(email, "Ruth", "Smit", password = "secret123")
        // Touching groups builds it, and so registers it as the session's observer before the
        // sign-in rather than at its first load.
        groups
        session.signIn(email, "secret123")
    }

    @Test fun anExpiredTokenIsRefreshedAndTheCallSucceeds() = runBlocking {
        signIn("ruth@example.org")
        val first = session.accessToken
        // This holds right after sign-in, so the load below has to refresh before it calls.
        assertTrue(session.isExpired)
        groups.loadGroupsIfAllowed()
        // A new token shows that the refresh happened, and the group list shows that the call
        // after it went through.
        assertNotEquals(first, session.accessToken)
        assertEquals(listOf("Our Church"), groups.myGroupsWithoutMyChurch.map { it.name })
    }

    @Test fun aRefusedRefreshInvalidatesTheSession() = runBlocking {
        signIn("tom@example.org")
        var invalidated = false
        session.addObserver(object : SessionRepository.Observer {
            override fun onSessionInvalidated() { invalidated = true }
        })
        // The password is reset on another device, which ends every session of the account.
        sessionApi.forgotPassword("tom@example.org", app.packageName)
        sessionApi.confirmForgotPassword(backend.lastConfirmationCode("tom@example.org")!!, app.packageName, "tom@example.org", "newsecret1")

        // runCatching keeps the thrown exception so its type can be checked; if the load returned
        // instead, the cast below fails the test.
        val error = runCatching { groups.loadGroupsIfAllowed() }.exceptionOrNull()
        assertEquals(DonkeyApiErrorTypes.INVALID_REFRESH_TOKEN, (error as DonkeyApiException).type)
        // The refused refresh must both reach the observer and clear the stored token and user.
        assertTrue(invalidated)
        assertFalse(session.isSignedIn)
        assertNull(session.refreshToken)
        assertNull(session.signedInUser)
    }
}
