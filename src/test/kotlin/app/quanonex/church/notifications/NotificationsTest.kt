/*
 * Tests the notification features end to end under Robolectric against an in-process fake backend.
 * Each test seeds users, groups, posts or notifications through backend, signs in through the
 * app's own screens, then drives the notification centre, the push permission prompt, incoming
 * push messages, member approval or the notification settings. It checks the result in the
 * backend's state or in the notifications posted to the system. next() returns the screen the last
 * action opened, so the steps must follow the app's screen order. waitFor polls until a condition
 * holds and is used wherever a result does not appear at once.
 */
package app.quanonex.church.notifications

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.common.ui.SettingView
import app.quanonex.church.notifications.push.PushNotificationServiceImpl
import app.quanonex.church.find
import app.quanonex.church.shows
import app.quanonex.church.tap
import app.quanonex.church.type
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The notification jobs, each driven from the start: signed in through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Adds [name] (a church admin when [admin]), leading a group "Youth <name>"; returns the e-mail address. */
    private fun addUser(name: String, admin: Boolean = false): String {
        val email = "$name@example.org".lowercase()
        // backend.addUser returns the new user's id, which becomes the only member of the group,
        // so groupOf can find this group later. The password must match the one typed in
        // signInWithoutPush.
        backend.addGroup("Youth $name", listOf(backend.addUser(email, name, "Smit", password = "secret123", admin = admin)))
        return email
    }

    /** Signs [name] in; returns the screen after sign-in. */
    private fun signIn(name: String, admin: Boolean = false) = TestApp.signIn(addUser(name, admin))

    /** Signs [name] in on a device where push notifications are not allowed; returns the screen after sign-in. */
    private fun signInWithoutPush(name: String): Activity {
        val email = addUser(name)
        // Notification permission is denied before sign-in, so that the app shows its
        // ask-for-permission screen once sign-in is done.
        TestApp.welcome().apply { shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS) }.click(R.id.welcomeContinueButton)
        // Each next() is the screen opened by the click before it: first the e-mail screen, then
        // the password screen.
        next().apply { type(R.id.emailTextField, email); click(R.id.enterEmailContinueButton) }
        next().apply { type(R.id.passwordTextField, "secret123"); click(R.id.continueButton) }
        return next()
    }

    private fun userId(name: String) = backend.users.values.first { it.email == "${name.lowercase()}@example.org" }.id

    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val shown get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Returns the first group that lists the user as a member. For a user made by addUser, this is
     * "Youth <name>" unless the user was added to other groups as well.
     */
    private fun groupOf(userId: String) = backend.groups.values.first { userId in it.members }.id

    /** Opens the screen a tap on a shown notification starts. */
    @Suppress("UNCHECKED_CAST")
    private fun open(tapped: Intent): Activity =
        Robolectric.buildActivity(Class.forName(tapped.component!!.className) as Class<Activity>, tapped).setup().get()

    /** The permission request the screen made. */
    private fun requested(screen: Activity) =
        shadowOf(screen).run { waitFor("the permission request") { lastRequestedPermission != null }; lastRequestedPermission }

    /** The centre's row of new registrations, with their number. */
    private fun newMembers() = "New members to approve (${backend.users.values.count { !it.approved && it.confirmed }})"

    /** The button [id] in the list row that shows [text]. */
    private fun Activity.rowButton(text: String, id: Int): View {
        shows(text)
        // Walks up from the view showing the text to its parents. The first ancestor that contains
        // id is taken as the row, and id is looked up in it.
        return generateSequence(find(text) as View) { it.parent as? View }.first { it.findViewById<View>(id) != null }.findViewById(id)
    }

    /**
     * Creates the push service and hands it a message whose data map is built from the given
     * pairs, for example type and payload.
     */
    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.buildService(PushNotificationServiceImpl::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(*data)))

    @Test fun notificationCentre() {
        val email = addUser("Anouk")
        val anna = userId("Anouk")
        val group = groupOf(anna)
        val post = backend.addPost(group, anna, "Sunday")
        val bob = backend.addUser("bob@example.org", "Bob", "Bakker")
        // Two notifications for the user, both unread. Only n1 is opened below, so n2 must stay
        // unread until the centre is left.
        backend.notifications += Backend.Notification("n1", anna, "POST_LIKED", bob, group, post, null, Instant.now())
        backend.notifications += Backend.Notification("n2", anna, "USER_ADDED_TO_GROUP", bob, group, null, null, Instant.now())
        val main = TestApp.signIn(email)
        main.click(R.id.notificationCenterButton)
        val centre = next().apply { shows("Today") }
        val row = { generateSequence(centre.find("Your post was liked") as View) { it.parent as View }.first { it.id == R.id.notificationRow } }
        // An activated row marks an unread notification.
        assertTrue(row().isActivated)
        centre.tap("Your post was liked")
        next().shows("Sunday")
        waitFor("the opened notification read") { backend.notifications.first { it.id == "n1" }.readAt != null }
        // Opening one notification marks only that one as read.
        assertNull(backend.notifications.first { it.id == "n2" }.readAt)
        // The pause and resume cycle makes the centre show the updated read state.
        getInstrumentation().apply { callActivityOnPause(centre); callActivityOnResume(centre) }
        waitFor("its row shown read") { !row().isActivated }
        centre.onBackPressed()
        // Leaving the centre marks all of the user's notifications as read.
        waitFor("the notifications read") { backend.notifications.filter { it.userId == anna }.all { it.readAt != null } }
    }

    @Test fun askPushPermissionGranted() {
        val ask = signInWithoutPush("Joost")
        ask.shows(ask.getString(R.string.allow_push_notifications))
        ask.click(R.id.askOrEnablePushPermissionContinueButton)
        val request = requested(ask)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission result is passed back by hand, with the request code the screen used.
        // Both a grant and a denial end on the main screen.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(next().javaClass.name.endsWith("MainViewImpl"))
    }

    @Test fun askPushPermissionDenied() {
        val ask = signInWithoutPush("Femke")
        ask.click(R.id.askOrEnablePushPermissionContinueButton)
        val request = requested(ask)
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(next().javaClass.name.endsWith("MainViewImpl"))
    }

    @Test fun pushMessageShowsNotificationThatOpensThePost() {
        signIn("Dirk")
        val dirk = userId("Dirk")
        val group = groupOf(dirk)
        val post = backend.addPost(group, dirk, "Hi")
        val bob = backend.addUser("bob.b@example.org", "Bob", "Bakker")
        // The comment exists in the backend, so the post detail opened from the notification can
        // show "Amen".
        backend.comments["c1"] = Backend.Comment("c1", post, bob, "Amen", Instant.now())
        // The payload is the JSON for a comment on a post. The group name Choir ends up in the
        // title that is asserted below.
        receive("type" to "COMMENT_ON_POST", "payload" to """{"group":{"_id":"$group","name":"Choir"},
            "post":{"_id":"$post","type":"USER","message":"Hi"},"comment":{"_id":"c1","creator":{"_id":"$bob","firstName":"Bob","lastName":"Bakker"},"message":"Amen"}}""")
        val shown = shown.single()
        assertEquals(PushNotificationServiceImpl.CHANNEL_ID, shown.channelId)
        assertEquals("New comment in Choir", shown.extras.getString("android.title"))
        val tapped = shadowOf(shown.contentIntent).savedIntent
        // The page parameters travel as JSON in the "parameters" extra, so the comment id appears
        // as a JSON field.
        assertTrue(tapped.getStringExtra("parameters")!!.contains("\"commentId\":\"c1\""))
        open(tapped).apply { assertTrue(javaClass.name.endsWith("PostDetailViewImpl")); shows("Amen") }
    }

    @Test fun pushMessageOfANewMemberOpensTheUnapprovedMembers() {
        signIn("Lies", admin = true)
        // Not approved but confirmed, which is the combination newMembers counts.
        val gerrit = backend.addUser("gerrit@example.org", "Gerrit", "Jansen", approved = false).also { backend.users[it]!!.confirmed = true }
        receive("type" to "USER_REGISTERED", "payload" to """{"user":{"_id":"$gerrit","firstName":"Gerrit","lastName":"Jansen"}}""")
        val tapped = shadowOf(shown.single().contentIntent).savedIntent
        assertTrue(tapped.component!!.className.endsWith("MainViewImpl"))
        // The intent's action carries the notification type, which the main screen receives.
        assertEquals("USER_REGISTERED", tapped.action)
    }

    @Test fun pushMessageOfAnAccessRequestOpensTheAccessRequests() {
        signIn("Mark")
        receive("type" to "USER_REQUESTED_ACCESS_TO_GROUP", "payload" to """{"groupId":"${groupOf(userId("Mark"))}","user":{"_id":"u9","firstName":"Bob","lastName":"Bakker"}}""")
        assertTrue(shadowOf(shown.single().contentIntent).savedIntent.component!!.className.endsWith("GroupAccessRequestsActivity"))
    }

    @Test fun pushMessageOfUnknownTypeIsDropped() {
        signIn("Eva")
        // The message has no payload and a type the app does not handle. Nothing may be shown.
        receive("type" to "SOMETHING_NEW")
        assertTrue(shown.isEmpty())
    }

    @Test fun pushMessageWhileSignedOutIsDropped() {
        // The app is started without signing in, so a push message must not produce a
        // notification.
        TestApp.launch()
        receive("type" to "USER_APPROVED")
        assertTrue(shown.isEmpty())
    }

    @Test fun approveNewMember() {
        val main = signIn("Greet", admin = true)
        val henk = backend.addUser("henk@example.org", "Henk", "Jansen", approved = false).also { backend.users[it]!!.confirmed = true }
        backend.notifications += Backend.Notification("r1", userId("Greet"), "USER_REGISTERED", henk, null, null, null, Instant.now())
        main.click(R.id.notificationCenterButton)
        next().tap(newMembers())
        next().apply {
            rowButton("Henk Jansen", R.id.approveButton).performClick()
        }
        waitFor("Henk approved") { backend.users[henk]!!.approved }
    }

    @Test fun denyNewMember() {
        val main = signIn("Hanna", admin = true)
        val piet = backend.addUser("piet@example.org", "Piet", "Peters", approved = false).also { backend.users[it]!!.confirmed = true }
        backend.notifications += Backend.Notification("r2", userId("Hanna"), "USER_REGISTERED", piet, null, null, null, Instant.now())
        main.click(R.id.notificationCenterButton)
        next().tap(newMembers())
        next().apply {
            rowButton("Piet Peters", R.id.denyButton).performClick()
        }
        // Denying a member asks for confirmation in a dialog. The user is removed only after its
        // delete button is tapped.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteUserSheetDeleteButton).performClick()
        waitFor("Piet removed") { piet !in backend.users }
    }

    /** The setting row titled [title]. */
    private fun Activity.setting(title: String): SettingView {
        shows(title)
        // Searches the view tree depth first from the window's decor view and returns the first
        // SettingView whose title text equals title.
        fun find(view: View): SettingView? = when {
            view is SettingView && view.title.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView)!!
    }

    @Test fun notificationSettings() {
        val centre = signIn("Ivo").apply { click(R.id.notificationCenterButton) }.let { next() }
        val menu = centre.findViewById<Toolbar>(R.id.toolbar).menu
        val requests = centre.getString(R.string.notifications_user_group_access_requests)
        val youth = backend.groups.values.first { it.name == "Youth Ivo" }.id
        val saved = { backend.users[userId("Ivo")]!!.settings }
        menu.performIdentifierAction(R.id.notificationCenterSettingsMenuItem, 0)
        next().apply {
            // Both settings start switched on. The wait lasts until both are loaded and checked.
            waitFor("the settings loaded") { setting("Youth Ivo").isChecked && setting(requests).isChecked }
            setting(requests).button.performClick()
            // The user's settings are saved as a map. Switching off the access requests type sets
            // isGroupMemberAccessRequestsEnabled to false.
            waitFor("the type saved") { saved()?.get("isGroupMemberAccessRequestsEnabled") == false }
            setting("Youth Ivo").button.performClick()
            // Switching off a group removes its id from enabledGroupIds.
            waitFor("the group saved") { (saved()?.get("enabledGroupIds") as? List<*>)?.contains(youth) == false }
            onBackPressed()
        }
        menu.performIdentifierAction(R.id.notificationCenterSettingsMenuItem, 0)
        // Reopening the page shows that both switched-off settings were saved and loaded again.
        next().apply { waitFor("the settings shown again") { !setting("Youth Ivo").isChecked && !setting(requests).isChecked } }
    }
}
