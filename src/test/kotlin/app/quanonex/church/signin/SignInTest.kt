package app.quanonex.church.signin

import android.app.Activity
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.click
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in from the launcher through the real screens, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    private fun passwordScreen(email: String): Activity {
        backend.addUser(email, "Eva", "Jansen", password = "secret123")
        TestApp.launch().click(R.id.welcomeContinueButton)
        next().apply { type(R.id.emailTextField, email); click(R.id.enterEmailContinueButton) }
        return next()
    }

    @Test fun existingAccountReachesTheMainScreen() {
        passwordScreen("eva@example.org").apply { type(R.id.passwordTextField, "secret123"); click(R.id.continueButton) }
        assertTrue(next() is MainViewImpl)
        assertNotNull(TestApp.accessToken())
    }

    @Test fun wrongPasswordShowsAnErrorAndStaysSignedOut() {
        val screen = passwordScreen("eve@example.org").apply { type(R.id.passwordTextField, "wrong1234"); click(R.id.continueButton) }
        val message = screen.getString(R.string.message_invalid_username_or_password)
        TestApp.waitFor("the error under the password") { message in TestApp.texts(screen.window.decorView) }
        assertTrue(TestApp.accessToken() == null)
    }
}
