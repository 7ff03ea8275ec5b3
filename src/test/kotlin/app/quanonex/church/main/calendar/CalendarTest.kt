/*
 * Drives the calendar screens end to end under Robolectric, against the backend object that
 * TestApp exposes. Each test seeds a member and one or two groups through calendar(), which stores
 * the last group's id in groupId. It then places events straight into backend.events with
 * addEvent. Steps follow the screens in order: a tap that opens an activity is followed by next()
 * to take that activity. menu, pick and waitFor poll until the toolbar item, dialog or backend
 * state is there before acting on it. TestApp.start runs once for the class and TestApp.reset
 * after each test.
 */
package app.quanonex.church.main.calendar

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.BlankPage
import app.quanonex.church.Documents
import app.quanonex.church.OnePagePdf
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.find
import app.quanonex.church.shows
import app.quanonex.church.tap
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.ui.BetterEditText
import app.quanonex.church.type
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalTime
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The calendar jobs, driven from the launcher through the real screens by a member who leads a group. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    /**
     * Runs TestApp.reset after each test, whether the test passed or failed.
     */
    @After fun reset() = TestApp.reset()

    /**
     * Set by calendar() and read by addEvent and the assertions; with two groups it holds the
     * second, so createEvent expects the moved event to land there.
     */
    private lateinit var groupId: String

    /** Signs in a new member who leads the group [group] (and [other], then [groupId]), and opens the calendar tab. */
    private fun calendar(name: String, group: String, other: String? = null): Activity {
        // The address is lowercased once and that same string goes to both addUser and signIn.
        val email = "$name@example.org".lowercase()
        val userId = backend.addUser(email, name, "Smit", password = "secret123")
        groupId = backend.addGroup(group, listOf(userId))
        // With [other] given, groupId is overwritten by the second group's id, and the first
        // group's id is not kept anywhere.
        other?.let { groupId = backend.addGroup(it, listOf(userId)) }
        // Clicks the calendar tab on the activity signIn returns, then hands that same activity
        // back.
        return TestApp.signIn(email).apply { click(R.id.navigationItemCalendar) }
    }

    private fun addEvent(title: String, days: Long, location: String? = "Church hall", vararg more: Pair<String, Any?>): String {
        // Starts at noon UTC, [days] days after today, with seconds and nanos zeroed; e.g. days =
        // 8 gives noon eight days on, and the end below is 13:00.
        val start = OffsetDateTime.now(ZoneOffset.UTC).plusDays(days).withHour(12).withMinute(0).withSecond(0).withNano(0)
        // The id is built from the title alone, so two events with one title share a key, and the
        // later one replaces the earlier in backend.events.
        val id = "event-$title"
        // Every write to backend.events in this class is made inside synchronized(backend).
        synchronized(backend) {
            // The pairs in [more] are spread last, so a key they repeat, such as pdfs, takes their
            // value in place of the empty list.
            backend.events[id] = mutableMapOf("_id" to id, "groupId" to groupId, "title" to title, "start" to start.toInstant().toString(),
                "end" to start.plusHours(1).toInstant().toString(), "isAllDay" to false, "location" to location, "pdfs" to listOf<Any>(), *more)
        }
        // The tests read events back by this key form, e.g. "event-Cable check".
        return id
    }

    /**
     * Null while the toolbar's menu has no item with that id, so callers can wait on it.
     */
    private fun Activity.menuItem(id: Int): MenuItem? = findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** Taps the toolbar's menu item once it is on screen (a disabled item does nothing, as on a device). */
    private fun Activity.menu(id: Int) {
        // The label handed to waitFor is the item's resource entry name rather than its raw int
        // id.
        waitFor("menu item ${resources.getResourceEntryName(id)}") { menuItem(id)?.isVisible == true }
        // performIdentifierAction with flags 0 runs the item's action the way a tap would.
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    /**
     * Sets the title field directly instead of typing; createEvent shows this is enough for the
     * form to enable finish.
     */
    private fun Activity.rename(title: String) = findViewById<BetterEditText>(R.id.createOrEditEventTitleTextField).setText(title)

    @Test fun eventsPerGroup() {
        val screen = calendar("Bram", "Bell ringers")
        // a week from tomorrow on, after the coming Sunday: the Sunday service heads the list on every day of the week
        (1..25L).forEach { addEvent("Practice $it", 7 + it) }
        screen.shows("Sunday service") // My Church: the events of all the member's groups
        screen.tap("Bell ringers")
        screen.shows("Practice 1")
        // loading more: the next page arrives once the list is scrolled to its end
        val list = screen.find("Practice 1")!!.let { var v: View = it; while (v !is RecyclerView) v = v.parent as View; v as RecyclerView }
        // Each poll scrolls to whatever row is last at that moment, so pages that arrive in
        // between are scrolled past too, until the row for Practice 25 exists.
        waitFor("the next page") { list.scrollToPosition(list.adapter!!.itemCount - 1); screen.find("Practice 25") != null }
        screen.tap("Practice 25")
        // next() takes the detail screen the tap opened, which shows the title, the group name and
        // addEvent's default location.
        next().apply { shows("Practice 25"); shows("Bell ringers"); shows("Church hall") }
    }

    @Test fun eventDetail() {
        val screen = calendar("Roos", "Youth band")
        // The extra pairs add a description and one PDF entry to the stored event, replacing
        // addEvent's empty pdfs list.
        addEvent("Band practice", 2, "Music room", "description" to "Bring your own sticks",
            "pdfs" to listOf(mapOf("name" to "Setlist.pdf", "key" to "files/setlist.pdf", "imageKey" to "files/setlist.pdf", "size" to 1200)))
        screen.tap("Youth band")
        screen.tap("Band practice")
        next().apply { shows("Band practice"); shows("Youth band"); shows("Music room"); shows("Bring your own sticks"); shows("Setlist.pdf") }
    }

    /** A group whose events failed to load loads them when its tab is shown again. */
    @Test fun eventsLoadAgainAfterAFailedLoad() {
        val screen = calendar("Femke", "Flower team")
        // an event without a start, which the backend can't sort: the group's events request fails
        synchronized(backend) { backend.events["event-broken"] = mutableMapOf("_id" to "event-broken", "groupId" to groupId) }
        screen.tap("Flower team")
        screen.shows("Something went wrong")
        // The broken event is removed and a valid one added only after the failure, so Flower
        // arranging can appear only through a load made after it.
        synchronized(backend) { backend.events.remove("event-broken") }
        addEvent("Flower arranging", 3)
        // Going to the church tab and back shows the calendar tab again, the step that should
        // bring the new load.
        screen.click(R.id.navigationItemChurch)
        screen.click(R.id.navigationItemCalendar)
        screen.shows("Flower arranging")
    }

    /** A PDF over 10 MB, handed out by the file picker, is refused with a message and not added. */
    @Test fun pdfOverTenMegabytesIsRefused() {
        Robolectric.setupContentProvider(Documents::class.java, "documents")
        calendar("Eva", "Deacons").apply { tap("Deacons"); click(R.id.eventsPageCreateEventContainer) }
        next().apply {
            click(R.id.createOrEditEventAddPdfContainer)
            // The add-PDF tap must start an activity for a result; the shadow returns that intent
            // so its action can be checked and a result sent back to it.
            val pick = shadowOf(this).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
            // The query asks for size=20000000, where createEvent hands back the same file name
            // with size=15 and it is accepted.
            shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/rota.pdf?size=20000000")))
            shows(getString(R.string.file_too_large_message))
            // No row named rota.pdf may exist, so the refused file was not added.
            assertNull(find("rota.pdf"))
        }
    }

    /** Made in one group, moved to the leader's other group with the group picker; all day, with a PDF. */
    @Test @Config(shadows = [OnePagePdf::class, BlankPage::class])
    fun createEvent() {
        Robolectric.setupContentProvider(Documents::class.java, "documents")
        // Two groups are made, so groupId holds the id of Choir board, the group the event is
        // moved to.
        val screen = calendar("Sara", "Street choir", "Choir board").apply { tap("Street choir"); click(R.id.eventsPageCreateEventContainer) }
        next().apply {
            // The finish item may not be in the menu right after next(), so the test waits for it
            // before reading isEnabled.
            waitFor("the form") { menuItem(R.id.finishMenuItem) != null }
            assertFalse(menuItem(R.id.finishMenuItem)!!.isEnabled) // no title yet
            rename("Singing in the market")
            findViewById<BetterEditText>(R.id.createOrEditEventDescriptionTextField).setText("Bring a warm coat")
            waitFor("finish to be enabled") { menuItem(R.id.finishMenuItem)!!.isEnabled }
            // the location comes from the place search
            click(R.id.createOrEditEventLocationContainer)
            val search = shadowOf(this).nextStartedActivityForResult
            // The place search answers with the chosen place under the address extra.
            shadowOf(this).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("address", "Market square 1"))
            shows("Market square 1")
            // the date and the times through their pickers
            val day = java.time.LocalDate.now().plusDays(3)
            click(R.id.createOrEditEventStartDateTextView)
            // The picker counts months from 0, hence monthValue - 1; e.g. a day in March goes in
            // as 2. notifyOnDateListener then hands the date to the form as OK would.
            pick<DatePickerDialog>("DatePickerDialog") { onDayOfMonthSelected(day.year, day.monthValue - 1, day.dayOfMonth); notifyOnDateListener() }
            click(R.id.createOrEditEventEndTimeTextView)
            // Only the end time is picked, 20:00, which the assertion below looks for as T20:00 in
            // the stored end.
            pickTime(20, 0)
            // The all-day switch is turned on after the times are set, and the stored event keeps
            // the 20:00 end alongside isAllDay true.
            click(R.id.createOrEditEventIsAllDaySwitch)
            tap("Street choir") // the group button
            tap("Choir board")
            click(R.id.createOrEditEventAddPdfContainer)
            val pick = shadowOf(this).nextStartedActivityForResult
            shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/rota.pdf?size=15")))
            shows("rota.pdf")
            menu(R.id.finishMenuItem)
        }
        // Saving finishes after the tap returns, so the test waits on the backend; single below
        // then also checks that only one event has this title.
        waitFor("the event") { backend.events.values.any { it["title"] == "Singing in the market" } }
        val event = backend.events.values.single { it["title"] == "Singing in the market" }
        // groupId is the second group's id, so this checks the move to Choir board.
        assertEquals(groupId, event["groupId"])
        assertEquals("Market square 1", event["location"])
        assertEquals("Bring a warm coat", event["description"])
        assertTrue((event["end"] as String).contains("T20:00"))
        assertEquals(true, event["isAllDay"])
        assertEquals(1, (event["pdfs"] as List<*>).size)
        // The calendar screen behind the form lists the new event, and its detail shows the new
        // group and the PDF.
        screen.tap("Singing in the market")
        next().apply { shows("Choir board"); shows("rota.pdf") }
    }

    /** An end set at or before the start pulls the start back to one hour before the new end. */
    @Test fun endBeforeStartMovesTheStart() {
        calendar("Ties", "Ushers").apply { tap("Ushers"); click(R.id.eventsPageCreateEventContainer) }
        // The form opens at 10:00, so its start and end share a day at any hour the test runs
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().withTime(10, 0, 0, 0).millis)
        val form = try { next() } finally { DateTimeUtils.setCurrentMillisSystem() }
        form.apply {
            click(R.id.createOrEditEventStartTimeTextView)
            // The start is set to 15:00, then the end to 9:30, which is before it, so the form
            // moves the start to 8:30, one hour before the end, and keeps 9:30.
            pickTime(15, 0)
            click(R.id.createOrEditEventEndTimeTextView)
            pickTime(9, 30)
            val time = { id: Int -> findViewById<TextView>(id).text.toString() }
            // Both sides go through toShortStyleString for this activity, so the comparison uses
            // the same format the field shows.
            waitFor("the start to move") { time(R.id.createOrEditEventStartTimeTextView) == LocalTime(8, 30).toShortStyleString(this) }
            assertEquals(LocalTime(9, 30).toShortStyleString(this), time(R.id.createOrEditEventEndTimeTextView))
        }
    }

    /**
     * Sets the hour and minute on the dialog's radial picker, then reports the time as OK would;
     * pick finds the dialog by the TimePickerDialog tag.
     */
    private fun Activity.pickTime(hour: Int, minute: Int) = pick<TimePickerDialog>("TimePickerDialog") {
        requireView().findViewById<RadialPickerLayout>(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker).setTime(Timepoint(hour, minute))
        notifyOnDateListener()
    }

    /** Answers the date or time picker the last tap opened, as a pick and OK would, and closes it. */
    private fun <T : DialogFragment> Activity.pick(tag: String, answer: T.() -> Unit) {
        // The cast needs an AppCompatActivity, whose support fragment manager holds the picker
        // dialogs.
        val fragments = (this as AppCompatActivity).supportFragmentManager
        // Captured inside the wait, so the dialog found there is used without a second lookup.
        var picker: T? = null
        @Suppress("UNCHECKED_CAST")
        waitFor(tag) { (fragments.findFragmentByTag(tag) as T?)?.also { picker = it } != null }
        // answer runs on the dialog while it is still shown, and only then is it dismissed.
        picker!!.answer()
        picker!!.dismiss()
        // Waiting until the tag is gone lets a later pick with the same tag find a new dialog, not
        // this one.
        waitFor("$tag to close") { fragments.findFragmentByTag(tag) == null }
    }

    @Test fun editAndDeleteEvent() {
        // run returns next(), the detail screen opened by the last tap, not the calendar screen.
        val detail = calendar("Joost", "Sound team").run { addEvent("Cable check", 2); tap("Sound team"); tap("Cable check"); next() }
        detail.menu(R.id.editEventMenuItem)
        // The edit form opens on top of the detail; after finish, the detail shows the new title.
        next().apply { shows("Cable check"); rename("Cable and mic check"); menu(R.id.finishMenuItem) }
        detail.shows("Cable and mic check")
        // The key keeps the old title, since addEvent built it from the title the event had when
        // it was made.
        assertEquals("Cable and mic check", backend.events["event-Cable check"]!!["title"])
        detail.menu(R.id.deleteEventMenuItem)
        // Deleting asks for confirmation first, and TestApp.confirm answers it.
        TestApp.confirm()
        waitFor("the event to be deleted") { "event-Cable check" !in backend.events }
    }

    @Test fun locationFromTheCalendarRow() {
        val screen = calendar("Lotte", "Flowers").apply { addEvent("Arranging", 1, "Side entrance"); tap("Flowers") }
        screen.shows("Side entrance")
        // A long press copies the location text to the clipboard.
        screen.find("Side entrance")!!.performLongClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("Side entrance", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // a maps app (a stand-in) answers the address
        val maps = ComponentName("org.example.maps", "org.example.maps.MapActivity")
        // Registers an activity for ACTION_VIEW geo URIs in the default category, so a maps intent
        // has an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        }
        // A plain click starts a chooser that wraps a geo view intent.
        screen.find("Side entrance")!!.performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The query is the stored location text with 0,0 as coordinates, and the space stays as it
        // is in the string form.
        assertEquals("geo:0,0?q=Side entrance", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString())
    }

    @Test fun deletingAnEventSomeoneElseDeletedShowsAnError() {
        val detail = calendar("Mila", "Coffee").run { addEvent("Coffee after service", 1); tap("Coffee"); tap("Coffee after service"); next() }
        // Removing the event after the detail has opened makes the delete point at an event that
        // no longer exists.
        synchronized(backend) { backend.events.remove("event-Coffee after service") }
        detail.menu(R.id.deleteEventMenuItem)
        TestApp.confirm()
        detail.shows(detail.getString(R.string.event_not_found_message))
        // After the error the detail screen stays open instead of finishing.
        assertFalse(detail.isFinishing)
    }
}
