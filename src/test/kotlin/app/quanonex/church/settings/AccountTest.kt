package app.quanonex.church.settings

import android.webkit.WebView
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.clickLink
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view job, driven from the start: the terms open inside the app. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    @Test fun termsOpenInTheWebView() {
        TestApp.launch().clickLink(R.id.welcomeTermsAndConditionsTextView)
        val web = next()
        waitFor("the terms page") { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl == "https://example.org/terms" }
    }
}
