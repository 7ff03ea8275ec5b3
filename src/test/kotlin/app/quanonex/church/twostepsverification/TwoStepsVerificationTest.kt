/*
 * Reaches the two-step settings screen through profile, settings and my account. It checks turning
 * an authenticator app on, and turning the app or SMS method off, against the mfa value of the
 * user in the backend. Each change is awaited in the backend rather than read from the screen.
 */
package app.quanonex.church.twostepsverification

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.shows
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledViewImpl
import app.quanonex.church.type
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Two-step verification settings, reached from the profile page through settings and my account. */
@RunWith(RobolectricTestRunner::class)
class TwoStepsVerificationTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /** Signs [name] in; [mfa] is then set as the backend would have it; opens the two-step settings. */
    private fun twoStepSettings(name: String, mfa: String? = null, phone: String? = null): Activity {
        val me = backend.addUser("$name@mfa.example", name, "Smit", password = "secret123")
        TestApp.signIn("$name@mfa.example").click(R.id.profileButton)
        // This is set after sign-in but before settings open, so sign-in asks for no second step,
        // while the settings screens see this state.
        backend.users[me]!!.apply { this.mfa = mfa; mfaPhone = phone }
        next().click(R.id.settingsButton)
        next().tapItem(R.id.myAccountItem)
        next().tapItem(R.id.twoStepsVerificationSettingsItem)
        return next()
    }

    /** Taps a settings row: its inner container takes the clicks. */
    private fun Activity.tapItem(id: Int) {
        click(id)
        // findViewById on the row searches only inside that row, so its own container gets the
        // click.
        findViewById<View>(id).findViewById<View>(R.id.singleLineItemContainer).performClick()
    }

    private fun user(name: String) = backend.users.values.first { it.email == "$name@mfa.example" }

    /** Presses the confirm button of the confirmation sheet on screen. */
    private fun confirmSheet() {
        // The sheet may not be showing yet right after the click, so the wait comes before the
        // lookup.
        waitFor("the confirmation sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmActionSheetButton).performClick()
    }

    /**
     * A depth-first search: the view itself if it is an EditText, else its children in order; the
     * result is null when there is none.
     */
    private fun editText(view: View): EditText? =
        view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test fun turnOnWithAnAuthenticatorApp() {
        twoStepSettings("aart").click(R.id.softwareTokenContainerView)
        next().apply {
            // The step is clicked only once it is shown.
            waitFor("the secret") { findViewById<View>(R.id.step3Container).isShown }
            click(R.id.step3Container)
        }
        next().apply {
            // The code is the backend's last one issued for the address.
            type(R.id.confirmTwoStepsVerificationCodeTextField, backend.lastConfirmationCode("aart@mfa.example")!!)
            // The form is submitted through the keyboard's Done action on the field's inner
            // EditText, not through a button.
            editText(findViewById(R.id.confirmTwoStepsVerificationCodeTextField))!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        assertTrue(next() is TwoStepsVerificationEnabledViewImpl)
        // The backend must now hold the authenticator method.
        assertTrue(user("aart").mfa == "SOFTWARE_TOKEN_MFA")
    }

    @Test fun turnOffTheAuthenticatorApp() {
        twoStepSettings("bram", mfa = "SOFTWARE_TOKEN_MFA").apply {
            shows(getString(R.string.active))
            click(R.id.softwareTokenDeleteButton)
        }
        confirmSheet()
        // Turning a method off leaves mfa null in the backend.
        waitFor("the method off") { user("bram").mfa == null }
    }

    @Test fun turnOffSms() {
        twoStepSettings("cees", mfa = "SMS_MFA", phone = "+31612345678").apply {
            shows("+31612345678")
            click(R.id.deleteSMSButton)
        }
        confirmSheet()
        waitFor("SMS off") { user("cees").mfa == null }
    }
}
