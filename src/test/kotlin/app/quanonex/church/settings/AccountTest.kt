/*
 * Drives the settings screens for a signed-in user through profile, settings and my account, using
 * helpers that add the user to the shared backend and walk to each screen. Each test checks its
 * result against the stored user in the backend or against the web view's last loaded address. The
 * change-password test also rebuilds the screen from its saved state.
 */
package app.quanonex.church.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.confirm
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.click
import app.quanonex.church.clickLink
import app.quanonex.church.shows
import app.quanonex.church.type
import app.quanonex.church.welcome.WelcomeViewImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings, information, my account and the web view, each driven from the start. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /** Signs [name] in and opens settings from the profile page. */
    private fun settings(name: String): Activity {
        // Each name gets its own address, so password() can find the user by it later.
        backend.addUser("$name@settings.example", name, "Smit", password = "secret123")
        TestApp.signIn("$name@settings.example").click(R.id.profileButton)
        next().click(R.id.settingsButton)
        return next()
    }

    /** Taps a settings row: its inner container takes the clicks. */
    private fun Activity.tapItem(id: Int) {
        click(id)
        // findViewById on the row searches only inside that row, so this row's own container gets
        // the click, not the first such container in the layout.
        findViewById<View>(id).findViewById<View>(R.id.singleLineItemContainer).performClick()
    }

    private fun myAccount(name: String) = settings(name).run { tapItem(R.id.myAccountItem); next() }

    private fun changePassword(name: String, current: String, new: String, repeat: String = new) =
        myAccount(name).run { tapItem(R.id.changePasswordItem); next() }.apply {
            type(R.id.currentPasswordTextField, current)
            type(R.id.newPasswordTextField, new)
            type(R.id.repeatNewPasswordTextField, repeat)
        }

    /**
     * first() throws when no user has the address, which fails the test.
     */
    private fun password(name: String) = backend.users.values.first { it.email == "$name@settings.example" }.password

    @Test fun termsOpenInTheWebView() {
        TestApp.welcome().clickLink(R.id.welcomeTermsAndConditionsTextView)
        val web = next()
        // The address is read from the WebView's shadow, which records the last URL loaded.
        waitFor("the terms page") { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl == "https://example.org/terms" }
    }

    @Test fun informationShowsTheVersion() {
        settings("ida").tapItem(R.id.informationItem)
        next().shows("Version 2.15.0 (88)")
    }

    @Test fun termsFromMyAccountOpenInTheWebView() {
        myAccount("tom").tapItem(R.id.termsAndConditionsItem)
        val web = next()
        waitFor("the terms page") { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl == "https://example.org/terms" }
    }

    @Test fun changePassword() {
        val typed = changePassword("cor", "secret123", "Better456!")
        // The phone turns: the screen is made again from its saved state, with what was typed.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(typed, it) }
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(typed)
        val turned = Robolectric.buildActivity(typed.javaClass, typed.intent).setup(state).get()
        // The typed password must survive the save and restore for this to pass.
        assertEquals("Better456!", turned.findViewById<TextField>(R.id.newPasswordTextField).text)
        // The finish item is clicked on the rebuilt screen, since the old one is destroyed.
        shadowOf(turned).clickMenuItem(R.id.finishMenuItem)
        waitFor("the new password") { password("cor") == "Better456!" }
    }

    @Test fun wrongCurrentPasswordIsRefused() {
        val screen = changePassword("wim", "wrong1234", "Better456!").apply { shadowOf(this).clickMenuItem(R.id.finishMenuItem) }
        screen.shows(screen.getString(R.string.message_invalid_current_password))
        // The stored password is still the one settings() gave the user.
        assertEquals("secret123", password("wim"))
    }

    @Test fun passwordRulesShowTheirErrors() {
        // "shorts" differs from "short", so the repeated password does not match either.
        val screen = changePassword("ans", "secret123", "short", "shorts")
        waitFor("the rule's error") { screen.findViewById<app.quanonex.church.common.ui.TextField>(R.id.newPasswordTextField).error != null }
        shadowOf(screen).clickMenuItem(R.id.finishMenuItem)
        // The screen staying open shows that the submit was refused, and the backend password is
        // unchanged.
        assertFalse(screen.isFinishing)
        assertEquals("secret123", password("ans"))
    }

    @Test fun deleteAccount() {
        myAccount("bep").tapItem(R.id.deleteAccountItem)
        // The same row id is tapped twice: once in my account, then again on the screen it opens.
        next().tapItem(R.id.deleteAccountItem)
        waitFor("the sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The wait above has shown that the latest dialog exists and is showing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteUserSheetDeleteButton).performClick()
        assertTrue(next() is WelcomeViewImpl)
        assertTrue(backend.users.values.none { it.email == "bep@settings.example" })
    }

    @Test fun signOutReturnsToWelcome() {
        myAccount("jan").tapItem(R.id.signOutItem)
        confirm()
        assertTrue(next() is WelcomeViewImpl)
        // Sign-out must also drop the kept access token.
        assertNull(TestApp.accessToken())
    }
}
