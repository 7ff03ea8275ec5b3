/*
 * Signs a member in, raises the minimum app or OS version in the backend's app info, then switches
 * tab so the app calls the backend again. The backend refuses that request and the app opens the
 * update screen. A required update hides the close button, ignores back and opens the store
 * address from app info. @After restores app info, because every test in the process shares the
 * backend.
 */
package app.quanonex.church.appupdate

import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.click
import app.quanonex.church.shows
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update screen: shown over the app once the backend refuses this app (or OS) version as below app info's minimum. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    /**
     * A copy taken when the test instance is created, before the test changes anything, and put
     * back in reset.
     */
    private val appInfo = backend.appInfo.toMap()

    @After fun reset() {
        backend.appInfo.putAll(appInfo)
        TestApp.reset()
    }

    @Test fun requiredUpdateBlocksTheApp() {
        backend.addUser("roos@update.example", "Roos", "Smit", password = "secret123")
        val main = TestApp.signIn("roos@update.example")
        // Any version above the app's own works; only the refusal matters.
        backend.appInfo["minimumAppVersion"] = "3.0.0"
        // Switching tab is what makes the app send a new request, which meets the raised minimum.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemUserList
        val update = next() as AppUpdateViewImpl
        update.shows(update.getString(R.string.app_update_hard_title))
        assertFalse(update.findViewById<android.view.View>(R.id.appUpdateCloseButton).isShown)
        // Back is ignored: the screen stays open and is not finishing.
        update.onBackPressed()
        assertFalse(update.isFinishing)
        update.click(R.id.appUpdateContinueButton)
        // Continue starts an intent whose data is exactly the store address from app info.
        assertEquals(backend.appInfo["playStoreUrl"], shadowOf(update).nextStartedActivity.data.toString())
    }

    @Test fun requiredOsUpdateShowsMoreInformation() {
        backend.addUser("olga@update.example", "Olga", "Smit", password = "secret123")
        val main = TestApp.signIn("olga@update.example")
        // An OS minimum no device meets gives the legacy-OS variant of the screen, which also
        // offers more information.
        backend.appInfo["minimumOSVersion"] = "99.0.0"
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemUserList
        val update = next()
        update.shows(update.getString(R.string.app_update_hard_legacy_os_title))
        update.shows(update.getString(R.string.more_information))
    }
}
