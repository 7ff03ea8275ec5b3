/*
 * Robolectric tests that seed the in-memory test backend with a signed-in member, a friend and two
 * groups they share, then drive the main screen, the My Church feed and the post detail page
 * through taps and clicks. Each test calls signIn first, because it sets the ids the other helpers
 * read, and seeds data in its before block so the first load already sees it. The app works
 * asynchronously, so every check on the backend or on a view polls with waitFor instead of
 * asserting at once. The app is started once for the class and reset after every test.
 */
package app.quanonex.church.main.mychurch

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.ApplicationObserver
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.appupdate.AppUpdateViewImpl
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.TestApp.waitFor
import app.quanonex.church.click
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.detail.PostDetailViewImpl
import app.quanonex.church.find
import app.quanonex.church.shows
import app.quanonex.church.tap
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The main screen and the My Church feed, driven from the launcher by a member of two groups. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyChurchTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    /**
     * Resetting after each test keeps one test's screens and backend rows from leaking into the
     * next; each test also uses its own names, so users and groups never collide.
     */
    @After fun reset() = TestApp.reset()

    /**
     * Set only by signIn, so post(), whose default creator is friend, may run only inside signIn's
     * before block or after it.
     */
    private lateinit var me: String
    private lateinit var friend: String
    private lateinit var choir: String
    private lateinit var youth: String

    /** A member of the choir and the youth group signs in; [before] fills the backend first. */
    private fun signIn(name: String, before: () -> Unit = {}): Activity {
        // The address comes from the name, lowercased, so each test gets its own member; the
        // friend's address is the same with a prefix.
        val email = "$name.mychurch@example.org".lowercase()
        me = backend.addUser(email, name, "Smit", password = "secret123")
        friend = backend.addUser("friend.$email", "Kees", "Jong")
        // Both groups hold the friend and the member, so posts the friend writes land in the
        // member's feed.
        choir = backend.addGroup("Choir $name", listOf(friend, me))
        youth = backend.addGroup("Youth $name", listOf(friend, me))
        // Runs after the users and groups exist but before signing in, so seeded posts and
        // comments are there on the first load.
        before()
        return TestApp.signIn(email).also { assertTrue(it is MainViewImpl) }
    }

    /** Opens the post showing [message] from the feed. */
    private fun Activity.openPost(message: String): PostDetailViewImpl {
        tap(message)
        // next() returns the activity the tap started; shows then checks that it displays the same
        // message.
        return (next() as PostDetailViewImpl).apply { shows(message) }
    }

    /** Picks the item [id] in the popup menu on screen. */
    private fun popup(id: Int) {
        // A lambda rather than a value, so every poll reads the latest popup again, and a popup
        // that is not showing counts as none.
        val window = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        waitFor("a popup menu") { window() != null }
        // Depth-first search of the popup's view tree for the first ListView; it returns null when
        // there is none.
        fun list(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val list = list(window()!!.contentView)!!
        // Finds the adapter position whose MenuItem has the wanted id; first() throws if the menu
        // lacks it.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    }

    /**
     * addPost stamps the post with the current time, so the entry is taken out and stored again
     * with a creation time ageInMinutes earlier, keeping the message; for example, 88 minutes
     * moves it back 5280 seconds.
     */
    private fun post(groupId: String, message: String, creator: String = friend, ageInMinutes: Long = 0): String =
        backend.addPost(groupId, creator, message).also {
            val post = backend.posts.remove(it)!!
            backend.posts[it] = Backend.Post(it, post.groupId, post.creatorId, post.type, Instant.now().minusSeconds(ageInMinutes * 60))
                .apply { this.message = message }
        }

    @Test
    fun mainScreenOpensWithItsTabsAndRegistersTheDevice() {
        val main = signIn("Alma")
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Five tabs, with the church tab selected when the screen opens.
        assertEquals(5, navigation.menu.size())
        assertEquals(R.id.navigationItemChurch, navigation.selectedItemId)
        // The device token is registered in the background after sign-in, so the test polls for
        // it.
        waitFor("the device token") { backend.users[me]!!.deviceTokens.isNotEmpty() }
        main.click(R.id.navigationItemCalendar)
        assertEquals(R.id.navigationItemCalendar, navigation.selectedItemId)
    }

    @Test
    fun backInTheForegroundTheMainScreenLoadsUnreadNotificationsAndChecksAppInfo() {
        lateinit var post: String
        // The member writes this post, so a like on it is a notification for the member.
        val main = signIn("Cor") { post = post(choir, "Choir rehearsal", creator = me) }
        main.shows("Choir rehearsal")
        val badge = main.findViewById<View>(R.id.unread_notifications_badge_view)
        assertFalse(badge.isShown)
        // Added only after the screen first loaded, so the badge starts hidden and can only appear
        // through the foreground reload.
        backend.notifications += Backend.Notification("cor-like", me, "POST_LIKED", friend, choir, post, null, Instant.now())
        // The app info is copied and put back in finally, so the raised version does not stay
        // behind for later tests.
        val appInfo = backend.appInfo.toMap()
        backend.appInfo["currentAppVersion"] = "99.0.0"
        try {
            // What the process lifecycle hands the app's observer when the user comes back to the app.
            ApplicationObserver().onStart(ProcessLifecycleOwner.get())
            waitFor("the unread badge") { badge.isShown }
            // The raised current version makes the app open the soft update screen.
            next().apply { assertTrue(this is AppUpdateViewImpl); shows(getString(R.string.app_update_soft_title)) }
            // Closing the notification centre marks them read, and the badge drops.
            main.click(R.id.notificationCenterButton)
            // The notification was created just now, so it sits under the Today heading.
            next().apply { shows("Today") }.onBackPressed()
            waitFor("the badge to drop") { !badge.isShown }
        } finally {
            backend.appInfo.putAll(appInfo)
        }
    }

    @Test
    fun feedShowsThePostsOfEachGroupNewestFirstLoadsMoreAndRefreshes() {
        val main = signIn("Bram") {
            (1..12).forEach { post(choir, "Choir news $it", ageInMinutes = 100L - it) }
            post(youth, "Youth camp", ageInMinutes = 200)
        }
        // My Church holds the posts of all groups; each group has its own tab.
        main.tap("Choir Bram")
        main.shows("Choir news 12")
        // Walks up the parents from the post's text to the RecyclerView that holds it.
        val list = generateSequence(main.find("Choir news 12") as View) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        // The newest post must be the first row.
        assertTrue("Choir news 12" in TestApp.texts(list.getChildAt(0)))
        // The first page holds ten posts; the list asks for the rest at its end.
        waitFor("the first page") { list.adapter!!.itemCount >= 10 }
        // Scrolling to the last row makes the list ask for the next page; with 12 choir posts,
        // that page brings the last 2.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("the second page") { list.adapter!!.itemCount >= 12 }

        main.tap("Youth Bram")
        main.shows("Youth camp")

        // Added after the feed loaded, so it only shows up once the feed refreshes.
        post(youth, "Youth camp moved")
        main.click(R.id.navigationItemChurch)
        // back on the My Church page (as a user sees it), a second tap on its tab refreshes it
        val pager = main.findViewById<BetterViewPager>(R.id.viewPager)
        // Waiting until the pager is back on page 0 with a view holder makes the next tap a
        // reselect of the shown page, which refreshes it.
        waitFor("the My Church page") { pager.currentPage == 0 && pager.currentViewHolder != null }
        main.click(R.id.navigationItemChurch)
        main.shows("Youth camp moved")
    }

    @Test
    fun postDetailShowsTheTextCreatorGroupLikesAndComments() {
        val main = signIn("Carla") {
            val postId = post(choir, "Concert on Sunday")
            backend.posts[postId]!!.likes[friend] = "LOVE"
            // A comment by the friend, so the page must show someone else's comment next to the
            // post.
            backend.comments["c-carla"] = Backend.Comment("c-carla", postId, friend, "See you there", Instant.now())
        }
        main.openPost("Concert on Sunday").apply {
            shows("Kees Jong")
            shows("Choir Carla")
            shows("See you there")
            // An ordinary post shows no "Discover groups" block.
            assertFalse(findViewById<View>(R.id.postDetailSharedDiscoverGroupsView).isShown)
        }
    }

    @Test
    fun likeAndUnlikeAPostAndSeeWhoLikedIt() {
        lateinit var postId: String
        val main = signIn("Dirk") {
            postId = post(choir, "New hymn books")
            backend.posts[postId]!!.likes[friend] = "THUMBS_UP"
        }
        main.openPost("New hymn books").apply {
            click(R.id.postToolbarLikeButton)
            // The first tap adds the member's like and the second takes it away; the friend's like
            // stays, so the likers sheet still has a name to show.
            waitFor("the like") { backend.posts[postId]!!.likes[me] != null }
            click(R.id.postToolbarLikeButton)
            waitFor("the unlike") { backend.posts[postId]!!.likes[me] == null }
            click(R.id.postToolbarLikesContainer)
            waitFor("the likers sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue("Kees" in TestApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString())
        }
    }

    @Test
    fun addEditAndDeleteOwnCommentButNotAnEmptyOne() {
        lateinit var postId: String
        val main = signIn("Eva") { postId = post(choir, "Who brings coffee?") }
        main.openPost("Who brings coffee?").apply {
            // Both an empty field and a field of spaces keep the send button disabled.
            assertFalse(findViewById<View>(R.id.createCommentButton).isEnabled)
            findViewById<TextView>(R.id.commentEditText).text = "   "
            assertFalse(findViewById<View>(R.id.createCommentButton).isEnabled)

            findViewById<TextView>(R.id.commentEditText).text = "I do"
            click(R.id.createCommentButton)
            // Sent right after the first tap; the count below checks that it does not create a
            // second comment.
            findViewById<View>(R.id.createCommentButton).performClick() // a quick second tap
            waitFor("the comment") { backend.comments.values.any { it.postId == postId && it.message == "I do" } }
            // The field clears only after a successful send.
            waitFor("the comment field to clear") { findViewById<TextView>(R.id.commentEditText).text.isEmpty() }
            shows("I do")
            assertEquals(1, backend.comments.values.count { it.postId == postId })

            find("I do")!!.performLongClick()
            popup(R.id.editCommentMenuItem)
            findViewById<TextView>(R.id.commentEditText).text = "I do, with cake"
            click(R.id.createCommentButton)
            // The edit changes the message and sets editedAt in the backend.
            waitFor("the edit") { backend.comments.values.any { it.message == "I do, with cake" && it.editedAt != null } }
            waitFor("the comment field to clear") { findViewById<TextView>(R.id.commentEditText).text.isEmpty() }

            shows("I do, with cake")
            find("I do, with cake")!!.performLongClick()
            popup(R.id.deleteCommentMenuItem)
            // Deleting asks for confirmation first.
            TestApp.confirm()
            waitFor("the deletion") { backend.comments.values.none { it.postId == postId } }
        }
    }

    @Test
    fun editingSomeoneElsesCommentIsRefused() {
        lateinit var postId: String
        val main = signIn("Frank") {
            postId = post(choir, "Bring music stands")
            backend.comments["c-frank"] = Backend.Comment("c-frank", postId, friend, "I have two", Instant.now())
        }
        main.openPost("Bring music stands").apply {
            shows("I have two")
            find("I have two")!!.performLongClick()
            popup(R.id.editCommentMenuItem)
            findViewById<TextView>(R.id.commentEditText).text = "I have none"
            click(R.id.createCommentButton)
            // The backend refuses the change to the friend's comment; the page shows its error
            // snackbar and the stored message stays as it was.
            waitFor("the refusal") { errorSnackbar.isShown }
            assertEquals("I have two", backend.comments["c-frank"]!!.message)
        }
    }

    @Test
    fun deleteOwnPostFromItsDetail() {
        lateinit var postId: String
        val main = signIn("Gerda") { postId = post(choir, "Lost umbrella", creator = me) }
        main.openPost("Lost umbrella").apply {
            // Waits until the loading indicator is gone, so the post and its menu have loaded
            // before the delete item is clicked.
            waitFor("the loaded post") { findViewById<View>(R.id.postDetailActivityIndicator).visibility != View.VISIBLE }
            shadowOf(this).clickMenuItem(R.id.deletePostMenuItem)
            TestApp.confirm()
            waitFor("the deletion") { postId !in backend.posts }
            // After the deletion the detail page finishes itself.
            waitFor("the page to close") { isFinishing }
        }
    }
}
