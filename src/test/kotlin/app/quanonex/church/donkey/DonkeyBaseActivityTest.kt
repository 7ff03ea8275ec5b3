/*
 * Drives real screens to check DonkeyBaseActivity's shared behaviour. Its controller is registered
 * on the EventBus while the screen is resumed and unregistered on pause. A backend error shows in
 * the error snackbar. A lost connection takes priority over other errors until a connected state
 * is posted.
 */
package app.quanonex.church.donkey

import android.content.Intent
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.click
import app.quanonex.church.find
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.InternetConnectionState
import app.quanonex.church.shows
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import app.quanonex.church.type
import java.io.IOException
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Real screens on DonkeyBaseActivity through their lifecycle and its error messages. */
@RunWith(RobolectricTestRunner::class)
class DonkeyBaseActivityTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /**
     * Finds the screen's controller among its lifecycle observers; single fails if there is none
     * or more than one.
     */
    private val DonkeyBaseActivity.controller get() = lifecycleObservers.filterIsInstance<DonkeyController>().single()

    @Test fun thePasswordScreenIsCreatedResumedAndShowsTheBackendsError() {
        backend.addUser("rick@example.org", "Rick", "Mol", password = "secret123")
        TestApp.welcome().click(R.id.welcomeContinueButton)
        next().apply { type(R.id.emailTextField, "rick@example.org"); click(R.id.enterEmailContinueButton) }
        var intent: Intent? = null
        // Takes the password screen's intent by hand instead of through next, so the test can step
        // through the lifecycle itself.
        TestApp.waitFor("the password screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }

        val screen = Robolectric.buildActivity(EnterPasswordViewImpl::class.java, intent)
        // Only create has run, yet the controller is already registered.
        val activity = screen.create().get()
        // On create the coordinator has given the screen its controller, which hears the app's events.
        val bus = EventBus.getDefault()
        assertTrue(bus.isRegistered(activity.controller))
        screen.start().postCreate(null).resume().visible()
        // Pausing unregisters the controller and resuming registers it again, so events posted
        // while paused are not delivered to it.
        screen.pause()
        assertFalse(bus.isRegistered(activity.controller))
        screen.resume()
        assertTrue(bus.isRegistered(activity.controller))

        activity.type(R.id.passwordTextField, "wrong1234")
        // A wrong password makes the backend refuse the sign-in, and that answer appears as the
        // error message.
        activity.click(R.id.continueButton)
        activity.shows(activity.getString(R.string.message_invalid_username_or_password))
        assertTrue(activity.errorSnackbar.isShown)
    }

    @Test fun noConnectionIsShownOverOtherErrorsUntilTheConnectionIsBack() {
        val activity = TestApp.welcome() as DonkeyBaseActivity
        // An UnknownHostException is the error shown as no internet connection.
        activity.controller.onErrorOccurred(DonkeyError(UnknownHostException(backend.baseUrl)))
        activity.shows(activity.getString(R.string.message_no_internet_connection))

        activity.controller.onErrorOccurred(DonkeyError(IOException()))
        // An already-true condition still runs one 100 ms looper step, which lets the posted error
        // be handled before the checks.
        TestApp.waitFor("the error to be handled") { true }
        // The generic error is suppressed while the connection message is up.
        assertNull(activity.find(activity.getString(R.string.message_something_went_wrong)))
        assertTrue(activity.internetConnectionSnackbar.isShown)

        // What the Application posts when the connection changes.
        EventBus.getDefault().postSticky(InternetConnectionState.CONNECTED)
        TestApp.waitFor("the connection message to go") { !activity.internetConnectionSnackbar.isShown }
    }
}
