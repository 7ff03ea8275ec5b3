/*
 * Walks each sign-in path through the real screens at a fixed phone-sized configuration, seeding
 * users in the shared backend and reading back what it stored. enterEmail leads to the screen
 * after the address. For a new address that screen asks for a password twice; for a known one it
 * asks once. signedIn ends each successful path by checking for the main screen and a kept access
 * token.
 */
package app.quanonex.church.signin

import android.app.Activity
import android.net.Uri
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.accessToken
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.clickLink
import app.quanonex.church.find
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.MimeType
import app.quanonex.church.shows
import app.quanonex.church.type
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Each job of the sign-in flow, driven from the launcher through the real screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /** Welcome, then the e-mail address: returns the screen that follows it. */
    private fun enterEmail(email: String): Activity {
        TestApp.welcome().click(R.id.welcomeContinueButton)
        next().apply { type(R.id.emailTextField, email); click(R.id.enterEmailContinueButton) }
        return next()
    }

    /** Signed in: the main screen opens and the app keeps the access token. */
    private fun signedIn() = next().also {
        assertTrue(it is MainViewImpl)
        assertNotNull(accessToken())
    }

    @Test fun newAccount() {
        enterEmail("ruth@example.org").apply {
            assertNull(find(getString(R.string.choose_password_confirmation_code_title))) // a new account has no code to enter
            type(R.id.passwordTextField, "psalm23ok")
            type(R.id.repeatPasswordTextField, "psalm23ok")
            click(R.id.continueButton)
        }
        next() // confirm your account: the user opens the link of the mail the backend sent
        // readText sends the request and ignores its body; only the change it makes in the backend
        // matters.
        URL("${backend.baseUrl}/confirm?emailAddress=ruth@example.org&confirmationCode=${backend.lastConfirmationCode("ruth@example.org")}").readText()
        next().apply {
            type(R.id.editProfileFirstNameTextField, "Ruth")
            type(R.id.editProfileLastNameTextField, "Visser")
            // the picture as the choose media page hands it back, picked and cropped
            val picture = File(cacheDir, "ruth.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
            (this as DonkeyBaseActivity).onPictureSelectedAndCropped(LocalImage("Camera", "ruth.png", MimeType.PNG, Uri.fromFile(picture), 0, 64, 64), Uri.fromFile(picture))
            click(R.id.createProfileFinishButton)
        }
        // The backend must hold both the first name and an image before the main screen is
        // checked.
        waitFor("the profile") { backend.users.values.any { it.email == "ruth@example.org" && it.profile["firstName"] == "Ruth" && it.profile["image"] != null } }
        // not yet approved: My Church says so, and that there are no posts to load yet
        signedIn().apply { shows(getString(R.string.unapproved_title)); shows(getString(R.string.unapproved_my_church_subtitle)) }
    }

    @Test fun signIn() {
        backend.addUser("lisa@example.org", "Lisa", "Smit", password = "secret123")
        enterEmail("lisa@example.org").apply { type(R.id.passwordTextField, "secret123"); click(R.id.continueButton) }
        signedIn()
    }

    @Test fun wrongPassword() {
        backend.addUser("tom@example.org", "Tom", "Bos", password = "secret123")
        val screen = enterEmail("tom@example.org").apply { type(R.id.passwordTextField, "wrong1234"); click(R.id.continueButton) }
        val message = screen.getString(R.string.message_invalid_username_or_password)
        // The message is searched among all texts of the window, and afterwards no token may be
        // kept.
        waitFor("the error message") { message in TestApp.texts(screen.window.decorView) }
        assertEquals(null, accessToken())
    }

    @Test fun forgotPassword() {
        backend.addUser("eva@example.org", "Eva", "Mulder", password = "secret123")
        // Two links follow: forgot password, then the one for a code already received, which opens
        // the reset form.
        enterEmail("eva@example.org").clickLink(R.id.forgotPasswordTextView)
        next().clickLink(R.id.forgotPasswordEmailCodeReceivedTextView)
        next().apply {
            type(R.id.passwordTextField, "newpass456")
            type(R.id.repeatPasswordTextField, "newpass456")
            // This is the last code the backend issued for the address, produced by the
            // forgot-password step.
            type(R.id.confirmationCodeTextField, backend.lastConfirmationCode("eva@example.org")!!)
            click(R.id.continueButton)
        }
        signedIn()
        // The reset both signs the user in and stores the new password in the backend.
        assertEquals("newpass456", backend.users.values.single { it.email == "eva@example.org" }.password)
    }

    @Test fun twoStepSignIn() {
        // addUser returns the key into backend.users; SMS two-step is turned on before sign-in, so
        // a code screen follows the password.
        backend.users[backend.addUser("noah@example.org", "Noah", "Dekker", password = "secret123")]!!.apply { mfa = "SMS_MFA"; mfaPhone = "+31612345678" }
        enterEmail("noah@example.org").apply { type(R.id.passwordTextField, "secret123"); click(R.id.continueButton) }
        next().apply {
            // The code is the backend's last one for the address, as the SMS would carry it.
            type(R.id.confirmTwoStepsVerificationCodeTextField, backend.lastConfirmationCode("noah@example.org")!!)
            click(R.id.confirmTwoStepsVerificationFinishButton)
        }
        signedIn()
    }
}
