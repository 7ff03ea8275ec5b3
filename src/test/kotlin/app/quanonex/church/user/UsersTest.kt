package app.quanonex.church.user

import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.shows
import app.quanonex.church.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My own profile, driven from the start (the members tab tests wait in drafts/UsersTest-members.kt.txt). */
@RunWith(RobolectricTestRunner::class)
class UsersTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    @Test fun editMyProfile() {
        val me = backend.addUser("mies@users.example", "Mies", "Bouwman", password = "secret123")
        backend.addGroup("Youth", listOf(me))
        TestApp.signIn("mies@users.example").click(R.id.profileButton)
        val profile = next().apply { shows("Mies Bouwman"); shows("Youth") }
        profile.click(R.id.editProfileButton)
        val edit = next().apply {
            type(R.id.editProfileFirstNameTextField, "Marie")
            type(R.id.editProfileMobilePhoneNumberTextField, "0687654321")
            shadowOf(this).clickMenuItem(R.id.finishMenuItem)
        }
        shadowOf(profile).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        profile.shows("Marie Bouwman")
        waitFor("the saved profile") { backend.users[me]!!.profile["firstName"] == "Marie" }
        assertEquals("0687654321", backend.users[me]!!.profile["mobilePhoneNumber"])
    }
}
