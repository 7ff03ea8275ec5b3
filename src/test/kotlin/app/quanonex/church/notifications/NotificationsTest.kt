package app.quanonex.church.notifications

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.notifications.push.PushNotificationServiceImpl
import app.quanonex.church.type
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification jobs, each driven from the start: signed in through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in [name] (a church admin when [admin]), leading a group "Youth"; returns the screen after sign-in. */
    private fun signIn(name: String, admin: Boolean = false): Activity {
        val email = "$name@example.org".lowercase()
        val me = backend.addUser(email, name, "Smit", password = "secret123", admin = admin)
        backend.addGroup("Youth $name", listOf(me))
        TestApp.launch().click(R.id.welcomeContinueButton)
        next().apply { type(R.id.emailTextField, email); click(R.id.enterEmailContinueButton) }
        next().apply { type(R.id.passwordTextField, "secret123"); click(R.id.continueButton) }
        return next()
    }

    private fun userId(name: String) = backend.users.values.first { it.email == "${name.lowercase()}@example.org" }.id

    private fun Activity.shows(text: String) = waitFor("\"$text\" on screen") { text in TestApp.texts(window.decorView) }

    /** Taps the row of a list that shows [text]. */
    private fun Activity.tap(text: String) {
        shows(text)
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(window.decorView)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test fun pushMessageShowsNotificationThatOpensThePost() {
        signIn("Dirk")
        val service = Robolectric.buildService(PushNotificationServiceImpl::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("type" to "COMMENT_ON_POST", "payload" to """{"group":{"_id":"g1","name":"Choir"},
            "post":{"_id":"p1","type":"USER","message":"Hi"},"comment":{"_id":"c1","creator":{"_id":"u2","firstName":"Bob","lastName":"Bakker"},"message":"Amen"}}""")))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(PushNotificationServiceImpl.CHANNEL_ID, shown.channelId)
        assertEquals("New comment in Choir", shown.extras.getString("android.title"))
        val tapped = shadowOf(shown.contentIntent).savedIntent
        assertTrue(tapped.component!!.className.endsWith("PostDetailViewImpl"))
        assertTrue(tapped.getStringExtra("parameters")!!.contains("\"commentId\":\"c1\""))
    }

    @Test fun pushMessageOfUnknownTypeIsDropped() {
        signIn("Eva")
        Robolectric.buildService(PushNotificationServiceImpl::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("type" to "SOMETHING_NEW")))
        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    @Test fun approveNewMember() {
        val main = signIn("Greet", admin = true)
        val henk = backend.addUser("henk@example.org", "Henk", "Jansen", approved = false).also { backend.users[it]!!.confirmed = true }
        backend.notifications += Backend.Notification("r1", userId("Greet"), "USER_REGISTERED", henk, null, null, null, Instant.now())
        main.click(R.id.notificationCenterButton)
        next().tap("New members to approve (1)")
        next().apply {
            shows("Henk Jansen")
            click(R.id.approveButton)
        }
        waitFor("Henk approved") { backend.users.values.first { it.email == "henk@example.org" }.approved }
    }
}
