/*
 * End-to-end tests of the group and discover screens. Each test sets up members and groups in the
 * shared backend, signs one member in through the real sign-in screens, drives the UI, and then
 * checks the result in the backend's own state. Screens are reached by a tap followed by next.
 * returnTo hands a finished screen's result back to its caller, and choosePicture answers the
 * picture chooser without opening it. Helpers find list rows by their text, shown views by id,
 * toolbar items once they are enabled, and popup menu items by their title.
 */
package app.quanonex.church.group

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.confirm
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.choosemedia.ChooseMediaItem
import app.quanonex.church.choosemedia.ChooseMediaType
import app.quanonex.church.click
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.SettingView
import app.quanonex.church.find
import app.quanonex.church.model.MimeType
import app.quanonex.church.shows
import app.quanonex.church.tap
import app.quanonex.church.type
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The group and discover jobs, each from the launcher: signed in through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2400dp") // room for every card of the discover lists
class GroupsTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /** A member with an account (e-mail `<name>@groups.example.org`); returns the id. */
    private fun user(name: String, admin: Boolean = false) =
        backend.addUser("${name.lowercase()}@groups.example.org", name, "Bakker", password = "secret123", admin = admin)

    private fun signIn(name: String) = TestApp.signIn("${name.lowercase()}@groups.example.org")

    /**
     * first throws if no group has that name, for example after a rename or a deletion.
     */
    private fun group(name: String) = backend.groups.values.first { it.name == name }

    private fun Activity.discover() = apply {
        // Selecting the bottom-navigation item switches the main screen to the discover tab.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemDiscover
    }

    /** The row of a list that shows [text]. */
    private fun Activity.row(text: String, root: View = window.decorView): View {
        // On timeout, the failure lists every text under root, showing what the list held instead.
        runCatching { waitFor("\"$text\" in a list") { find(text, root) != null } }
            .onFailure { throw AssertionError("\"$text\" not among ${TestApp.texts(root)}") }
        var row: View = find(text, root)!!
        // Climbs to the direct child of the RecyclerView, which is the row that holds the row's
        // listeners.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the card that creates a group. */
    private fun Activity.createGroup() {
        // The create card is found through its image view, then clicked as a whole row of the
        // discover list.
        var row = shown(R.id.discoverCreateGroupImageView)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /** The view with [id] that is on screen (the main screen holds every tab's page). */
    private fun Activity.shown(id: Int): View {
        fun find(view: View): View? = when {
            // Only shown views match, so the copy on the current tab wins over the same id on
            // hidden tabs.
            view.id == id && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        waitFor(resources.getResourceEntryName(id)) { find(window.decorView) != null }
        return find(window.decorView)!!
    }

    /**
     * Reads the item from the screen's toolbar menu; null until the menu has been inflated.
     */
    private fun findItem(activity: Activity, id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** Picks a toolbar menu item once it is shown and enabled. */
    private fun Activity.menu(id: Int) {
        // The item is looked up again on every poll, because the menu can be rebuilt while the
        // screen loads.
        val item = { findItem(this, id) }
        waitFor("menu item ${resources.getResourceEntryName(id)}") { item()?.let { it.isVisible && it.isEnabled } == true }
        // Calls the activity's handler directly, as a tap on the item would.
        onOptionsItemSelected(item())
    }

    /** Hands the result of this finished screen back to [caller], as the system does. */
    private fun Activity.returnTo(caller: Activity) {
        // Waits for the screen to finish, then delivers its result code and intent to the caller's
        // result handling.
        waitFor("${javaClass.simpleName} to close") { isFinishing }
        shadowOf(caller).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
    }

    /** Taps [button] and answers the choose media page as it does once a picture is chosen and cropped (that page: CreateOrEditPostTest). */
    private fun Activity.choosePicture(button: Int) {
        click(button)
        // A real 40 by 30 JPEG, so the picture can be decoded like a camera shot.
        val file = File.createTempFile("group", ".jpg").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val item = ChooseMediaItem(ChooseMediaType.IMAGE, "Camera", file.name, MimeType.JPEG, Uri.fromFile(file), 0, 40, 30, null)
        // The for-result intent and the plain started intent sit in separate queues; draining both
        // keeps a later next() from opening the chooser.
        val chooser = shadowOf(this).nextStartedActivityForResult.intent.also { shadowOf(this).nextStartedActivity } // not opened
        // The item goes as Moshi JSON and the cropped image as a URI, both pointing at the same
        // file.
        shadowOf(this).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra("chosenImageItem", moshi.adapter(ChooseMediaItem::class.java).toJson(item)).putExtra("croppedImageUri", Uri.fromFile(file)))
    }

    /** Taps a settings row (its listener sits on the row's container). */
    private fun Activity.item(id: Int) {
        waitFor(resources.getResourceEntryName(id)) { findViewById<View>(id).isShown }
        findViewById<View>(id).findViewById<View>(R.id.singleLineItemContainer).performClick()
    }

    /** Picks the item titled [title] in the popup menu on screen. */
    private fun popup(title: String) {
        // Looks the popup up again on each call, and only while it is showing.
        val window = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        waitFor("a popup menu") { window() != null }
        // Depth-first search of the popup's content for the menu's ListView.
        fun list(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val list = list(window()!!.contentView)!!
        // Picks the position whose menu item title matches; first throws if no title matches.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == title }, 0)
    }

    @Test fun discoverRequestAndWithdrawAccessShareAndOpenAGroup() {
        val owner = user("Olga")
        val dora = user("Dora")
        // A restricted group needs approval, so the request leaves a membership that is not
        // approved yet.
        backend.addGroup("Harmony", listOf(owner), description = "We sing in harmony", restricted = true)
        backend.addGroup("Lantern", listOf(dora))
        val main = signIn("Dora").discover()
        main.row("Harmony").findViewById<View>(R.id.accessButton).performClick()
        // A member that is present but not approved is a pending request.
        waitFor("the access request") { group("Harmony").members[dora]?.approved == false }
        main.shows(main.getString(R.string.withdraw_request))
        main.row("Harmony").findViewById<View>(R.id.accessButton).performClick()
        // Withdrawing removes the entry entirely rather than marking it.
        waitFor("the withdrawal") { dora !in group("Harmony").members }
        main.shown(R.id.shareButton).performClick()
        waitFor("the share sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The share sheet lists groups as rows; picking one opens a new post.
        main.row("Lantern", ShadowDialog.getLatestDialog().window!!.decorView).performClick()
        assertTrue(next().javaClass.simpleName == "CreateOrEditPostViewImpl")
        main.row("Harmony").performClick()
        // Opening the group's row shows its detail page with its description.
        next().shows("We sing in harmony")
    }

    @Test fun aStartGroupIsJoinedAtOnce() {
        val owner = user("Sam")
        val eva = user("Evi")
        // Restricted, but marked as a start group, so a request is approved straight away.
        backend.addGroup("Welcome team", listOf(owner), start = true, restricted = true)
        val main = signIn("Evi").discover()
        main.row("Welcome team").findViewById<View>(R.id.accessButton).performClick()
        // The member is already approved with no action from the owner.
        waitFor("joining") { group("Welcome team").members[eva]?.approved == true }
        main.shows(main.getString(R.string.go_to_group))
    }

    @Test fun requestingAccessToAGroupThatIsGoneShowsAnError() {
        val owner = user("Otto")
        user("Fenna")
        val id = backend.addGroup("Vanishing", listOf(owner), restricted = true)
        val main = signIn("Fenna").discover()
        // The button is taken while the row still shows the group.
        val button = main.row("Vanishing").findViewById<View>(R.id.accessButton)
        // Removed under the backend's lock after the row is drawn, so the app still shows the
        // group while the backend no longer knows it.
        synchronized(backend) { backend.groups.remove(id) }
        button.performClick()
        main.shows(main.getString(R.string.group_not_found_message))
    }

    @Test fun groupDetailShowsMembersAndPostsSharesAndLeaves() {
        val bram = user("Bram")
        val gert = user("Gert")
        val tulip = backend.addGroup("Tulip", listOf(bram, gert), description = "Flowers for the church")
        backend.addPost(tulip, bram, "Tulips arrive on Monday")
        val main = signIn("Gert").discover()
        main.row("Tulip").performClick()
        val detail = next().apply { shows("Flowers for the church"); shows("Bram Bakker") }
        // Opens the share sheet from the detail screen's menu.
        shadowOf(detail).clickMenuItem(R.id.shareGroupMenuItem)
        waitFor("the share sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        detail.row("Our Church", ShadowDialog.getLatestDialog().window!!.decorView).performClick()
        assertTrue(next().javaClass.simpleName == "CreateOrEditPostViewImpl")
        // The sheet stays over the detail screen after the post screen opens, so it is closed
        // before the list is used again.
        ShadowDialog.getLatestDialog().dismiss()
        // For a member, the access button leads to the group's posts, where the added post shows.
        main.row("Tulip").findViewById<View>(R.id.accessButton).performClick()
        next().shows("Tulips arrive on Monday")
        // Leaving asks for confirmation, and confirm() presses its positive button.
        detail.item(R.id.leaveGroupItem)
        confirm()
        waitFor("leaving") { gert !in group("Tulip").members }
    }

    @Test fun memberSeesNoAdminActions() {
        val owner = user("Hans")
        backend.addGroup("Quiet", listOf(owner, user("Ilse")))
        val main = signIn("Ilse").discover()
        main.row("Quiet").performClick()
        next().apply {
            // Waits until the member list has loaded before checking which actions are hidden.
            shows("Hans Bakker")
            assertFalse(findViewById<View>(R.id.editGroupButton).isShown)
            assertFalse(findViewById<View>(R.id.addMembersButton).isShown)
            assertFalse(findViewById<View>(R.id.groupDetailDeleteGroupItem).isShown)
            assertTrue(findViewById<View>(R.id.leaveGroupItem).isShown)
        }
    }

    @Test fun adminGrantsAccessMakesAdminAndRemovesAMember() {
        val hilde = user("Hilde")
        val ivan = user("Ivan")
        val joop = user("Joop")
        val kees = user("Kees")
        backend.addGroup("Beacon", listOf(hilde, joop, kees), restricted = true)
        // Added straight into the members map with both flags false, so that member shows on the
        // detail screen as an access request.
        group("Beacon").members[ivan] = Backend.Member(false, false, Instant.now())
        val main = signIn("Hilde").discover()
        main.row("Beacon").performClick()
        val detail = next()
        detail.row("Ivan Bakker").findViewById<View>(R.id.groupAccessRequestRowGrantButton).performClick()
        // Granting turns the pending entry into an approved member.
        waitFor("the grant") { group("Beacon").members[ivan]?.approved == true }
        // A long press on a member row opens the admin popup.
        detail.row("Joop Bakker").performLongClick()
        popup(detail.getString(R.string.menu_make_admin))
        waitFor("Joop an admin") { group("Beacon").members[joop]?.admin == true }
        detail.row("Kees Bakker").performLongClick()
        // The remove item's title is formatted with the member's first name.
        popup(detail.getString(R.string.delete_group_member, "Kees"))
        waitFor("Kees removed") { kees !in group("Beacon").members }
    }

    @Test fun aGroupNeedsANameAndAShortDescription() {
        user("Rosa")
        val main = signIn("Rosa").discover()
        main.createGroup()
        next().apply {
            val item = { findItem(this, R.id.createOrEditGroupContinueMenuItem) }
            // Waits until the menu exists; item() returns null before that.
            waitFor("the form") { item() != null }
            // Continue is disabled until the group has a name.
            assertFalse(item().isEnabled)
            type(R.id.groupNameTextField, "Long talkers")
            waitFor("continue enabled") { item().isEnabled }
            type(R.id.groupDescriptionTextField, "x".repeat(321))
            // A description of 321 characters is too long and disables continue again.
            waitFor("continue disabled") { !item().isEnabled }
        }
    }

    @Test fun memberListOfALargeGroup() {
        // Seven more members plus the signed-in one give a group large enough to offer the
        // show-all link.
        val members = (1..7).map { user("Member$it") }
        val ugo = user("Ugo")
        backend.addGroup("Crowd", listOf(ugo) + members)
        val main = signIn("Ugo").discover()
        main.row("Crowd").performClick()
        next().apply {
            shows(getString(R.string.show_all_members))
            tap(getString(R.string.show_all_members))
        }
        // The full member list reaches the last member added.
        next().shows("Member7 Bakker")
    }

    @Test fun adminDeniesAccessFromTheAccessRequestsScreen() {
        val lotte = user("Lotte")
        val mark = user("Mark")
        val orchard = backend.addGroup("Orchard", listOf(lotte), restricted = true)
        group("Orchard").members[mark] = Backend.Member(false, false, Instant.now())
        // what the backend's requestaccess route leaves for the admin
        backend.notifications += Backend.Notification("n-orchard", lotte, "USER_REQUESTED_ACCESS_TO_GROUP", mark, orchard, null, null, Instant.now())
        val main = signIn("Lotte")
        main.click(R.id.notificationCenterButton)
        // The notification centre groups access requests into a row whose text is the plural for
        // one request.
        next().apply { row(resources.getQuantityString(R.plurals.plural_access_requests, 1, 1)).performClick() }
        next().apply {
            row("Mark Bakker").findViewById<View>(R.id.groupAccessRequestRowDenyButton).performClick()
            // Denying is confirmed with the negative button, unlike confirm(), which presses the
            // positive one.
            waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        // A denial removes the pending entry.
        waitFor("the denial") { mark !in group("Orchard").members }
    }

    @Test fun createGroupWithMembers() {
        val nina = user("Nina")
        val aart = user("Aart")
        val main = signIn("Nina").discover()
        main.createGroup()
        next().apply {
            type(R.id.groupNameTextField, "Band")
            type(R.id.groupDescriptionTextField, "We play on Sundays")
            choosePicture(R.id.groupPictureButton)
            // Continue on the form leads to picking members.
            menu(R.id.createOrEditGroupContinueMenuItem)
        }
        next().apply {
            row("Aart Bakker").performClick()
            menu(R.id.finishMenuItem)
        }
        // The creator becomes an admin of the new group, and the chosen member is added.
        waitFor("the new group") { backend.groups.values.any { it.name == "Band" && aart in it.members && it.members[nina]?.admin == true } }
        assertEquals("We play on Sundays", group("Band").description)
        // The picture arrives separately from the group, so it is waited for on its own.
        waitFor("the picture") { group("Band").image != null }
        // After finishing, the new group's screen opens and shows its name.
        next().shows("Band")
    }

    @Test fun editGroupAddMembersAndDeleteIt() {
        val sara = user("Sara")
        val abel = user("Abel")
        backend.addGroup("Garden", listOf(sara))
        val main = signIn("Sara").discover()
        main.row("Garden").performClick()
        val detail = next()
        detail.click(R.id.editGroupButton)
        next().apply {
            type(R.id.groupNameTextField, "Garden club")
            menu(R.id.createOrEditGroupFinishMenuItem)
            // The edit screen returns its result to the detail screen, which then shows the new
            // name.
            returnTo(detail)
        }
        waitFor("the rename") { backend.groups.values.any { it.name == "Garden club" } }
        detail.shows("Garden club")
        detail.click(R.id.addMembersButton)
        next().apply {
            row("Abel Bakker").performClick()
            menu(R.id.finishMenuItem)
        }
        // The group is looked up under its new name, because the old one no longer matches.
        waitFor("Abel added") { abel in group("Garden club").members }
        detail.shows("Abel Bakker")
        // The picture can also be changed from the detail screen, through the same chooser answer.
        detail.choosePicture(R.id.changeGroupPictureButton)
        waitFor("the new picture") { group("Garden club").image != null }
        detail.item(R.id.groupDetailDeleteGroupItem)
        // Deleting asks for confirmation first, which confirm() accepts with its positive button.
        confirm()
        waitFor("the deletion") { backend.groups.values.none { it.name == "Garden club" } }
    }

    @Test fun adminSettingsMakeANewGroupRestricted() {
        // Only an admin member gets the admin settings row on the group form.
        val vera = user("Vera", admin = true)
        val ada = user("Ada")
        val main = signIn("Vera").discover()
        main.createGroup()
        val form = next().apply {
            type(R.id.groupNameTextField, "Elders")
            item(R.id.groupAdminSettingsItem)
        }
        next().apply {
            // Toggles the restricted setting through its switch button.
            findViewById<SettingView>(R.id.restrictedGroupSettingView).button.performClick()
            // Back closes the settings screen with its result, which returnTo then hands to the
            // form.
            onBackPressed()
            returnTo(form)
        }
        form.menu(R.id.createOrEditGroupContinueMenuItem)
        next().apply {
            row("Ada Bakker").performClick()
            menu(R.id.finishMenuItem)
        }
        // The group is restricted and holds both the chosen member and the admin who created it.
        waitFor("the restricted group") { backend.groups.values.any { it.name == "Elders" && it.restricted && ada in it.members && vera in it.members } }
    }
}
