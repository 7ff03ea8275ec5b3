/*
 * Covers the members list, a member's detail, admin approval and deletion, and editing one's own
 * profile, all against the shared backend. members seeds the user and a fellow in one group, gives
 * the fellow a phone number, signs in and selects the members tab. open searches by first name and
 * opens a detail. inside climbs from a text's view to an ancestor of the wanted type, so a test
 * can click a tab or a row's button.
 */
package app.quanonex.church.user

import android.app.Activity
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.find
import app.quanonex.church.common.ui.SearchView
import app.quanonex.church.shows
import app.quanonex.church.tap
import app.quanonex.church.type
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The members tab, a member's detail and my own profile, each driven from the start. */
@RunWith(RobolectricTestRunner::class)
class UsersTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /** Signs [name] in (a church admin when [admin]) with [fellow] beside them in the group "Choir"; opens the members tab. */
    private fun members(name: String, fellow: String, admin: Boolean = false): Activity {
        val me = backend.addUser("$name@users.example", name, "Smit", password = "secret123", admin = admin)
        val other = backend.addUser("${fellow.lowercase()}@users.example", fellow, "Visser")
        backend.users[other]!!.profile["mobilePhoneNumber"] = "0612345678"
        backend.addGroup("Choir", listOf(me, other))
        return TestApp.signIn("$name@users.example").apply {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemUserList
        }
    }

    /** Searches the members list (there are more members than fit on the screen) and opens [name]'s detail. */
    private fun Activity.open(name: String): Activity {
        click(R.id.searchButton)
        // Only the first word is searched: "Klaas Visser" becomes "Klaas".
        findViewById<SearchView>(R.id.searchView).text = name.substringBefore(' ')
        tap(name)
        return next()
    }

    /** The view around the text [text] that is a [T] (and passes [test]). */
    private inline fun <reified T : View> Activity.inside(text: String, test: (View) -> Boolean = { true }): T {
        // find must give a view for the text; otherwise !! fails the test.
        var view: View = find(text)!!
        // Climbs one parent at a time; if no ancestor matches, the cast fails at the top, where
        // the parent is no View.
        while (view !is T || !test(view)) view = view.parent as View
        return view
    }

    @Test fun memberDetailShowsGroupsAndContact() {
        members("anna", "Karel").apply {
            click(R.id.searchButton)
            findViewById<SearchView>(R.id.searchView).text = "Karel"
            shows("Karel Visser")
            // The section's title heads its rows.
            TestApp.texts(window.decorView).apply { assertTrue(indexOf(getString(R.string.search_results)) in 0 until indexOf("Karel Visser")) }
            tap("Karel Visser")
        }
        next().apply {
            shows("0612345678")
            shows("Choir")
        }
    }

    @Test fun adminApprovesUnapprovedUser() {
        // Confirmed but not approved: the state the admin's list offers to approve.
        val new = backend.addUser("new@users.example", "Nieuw", "Lid", approved = false).also { backend.users[it]!!.confirmed = true }
        members("greet", "Piet", admin = true).apply {
            shows(getString(R.string.add_church_members))
            // The tab's text sits inside a TabView, which takes the click.
            inside<TabLayout.TabView>(getString(R.string.add_church_members)).performClick()
            shows("Nieuw Lid")
            // The predicate picks the row by its id, since other ancestors of the name are Views
            // too.
            inside<View>("Nieuw Lid") { it.id == R.id.unapprovedUserRow }.findViewById<View>(R.id.approveButton).performClick()
        }
        waitFor("Nieuw approved") { backend.users[new]!!.approved }
    }

    @Test fun adminDeletesUserAndIsWarnedOfBalance() {
        val klaas = "klaas@users.example"
        // The balance is set after sign-in and before the detail opens.
        val detail = members("bert", "Klaas", admin = true).apply { backend.users.values.first { it.email == klaas }.balance = 12.5 }.open("Klaas Visser")
        detail.shows("Choir")
        shadowOf(detail).clickMenuItem(R.id.userDetailDeleteUserMenuItem)
        // orEmpty covers the time when no dialog exists yet; the wait passes once a dialog's texts
        // include the warning with the member's name.
        waitFor("the balance warning") { detail.getString(R.string.open_balance_other_user, "Klaas Visser") in ShadowDialog.getLatestDialog()?.let { TestApp.texts(it.window!!.decorView) }.orEmpty() }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteUserSheetDeleteButton).performClick()
        waitFor("Klaas deleted") { backend.users.values.none { it.email == klaas } }
    }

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
        // The edit screen's result code and intent are handed to the profile screen explicitly,
        // and the next line checks that the profile shows the new name.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        profile.shows("Marie Bouwman")
        waitFor("the saved profile") { backend.users[me]!!.profile["firstName"] == "Marie" }
        // The phone number is read only after the wait has seen the first name saved.
        assertEquals("0687654321", backend.users[me]!!.profile["mobilePhoneNumber"])
    }
}
