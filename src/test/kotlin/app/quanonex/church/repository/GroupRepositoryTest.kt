package app.quanonex.church.repository

import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.api.devicetoken.DeviceTokenApiImpl
import app.quanonex.church.api.group.GroupsApiImpl
import app.quanonex.church.api.session.SessionApiImpl
import app.quanonex.church.api.user.HttpUserApi
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.model.GroupMemberState.APPROVED
import app.quanonex.church.model.GroupMemberState.NONE
import app.quanonex.church.model.GroupMemberState.PENDING
import backend.Backend
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The group lists a signed-in user sees, loaded by the app's repositories from a backend of this test's own. */
@RunWith(RobolectricTestRunner::class)
class GroupRepositoryTest {

    companion object {
        private val backend = Backend()
        private lateinit var url: String

        @JvmStatic @BeforeClass fun start() {
            TestApp.start()
            url = backend.start()
        }
    }

    @After fun reset() = TestApp.reset()

    private val app get() = RuntimeEnvironment.getApplication()
    private val session by lazy {
        val preferences = app.getSharedPreferences("session", 0)
        SessionRepository(SessionApiImpl(url, app.resources), HttpUserApi(url, app.resources), DeviceTokenApiImpl(url, app.resources),
            preferences, FirebaseMessaging.getInstance(), app.packageName, app.resources, DeviceIdRepository(preferences))
    }
    private val groups by lazy {
        GroupRepository(GroupsApiImpl(url, app.resources), session, app.getString(R.string.my_church)).also(session::addObserver)
    }

    private fun load() = runBlocking {
        groups.loadGroupsIfAllowed()
        groups.loadAllGroupsIfAllowed()
    }

    @Test fun aMemberSeesHisGroupsAfterMyChurchAndEveryGroupWithHisState() = runBlocking {
        val lisa = backend.addUser("lisa@example.org", "Lisa", "Bos", password = "secret123")
        backend.addGroup("Alpha", listOf(lisa))
        val zeta = backend.addGroup("Zeta", listOf(backend.users.values.first().id, lisa))
        backend.addPost(zeta, lisa, "Zeta has the newest post")
        session.signIn("lisa@example.org", "secret123")
        groups.requestAccess(backend.groups.values.first { it.name == "Choir" }.id)
        load()

        // Own groups by their most recent post; "my church" first, with the newest post of them all.
        assertEquals(listOf("Zeta", "Alpha", "Our Church"), groups.myGroupsWithoutMyChurch.map { it.name })
        assertEquals(listOf("My church", "Zeta", "Alpha", "Our Church"), groups.myGroupsWithMyChurch.map { it.name })
        assertEquals(groups.myGroupsWithoutMyChurch[0].mostRecentPostDate, groups.myGroupsWithMyChurch[0].mostRecentPostDate)
        assertEquals(listOf("Zeta", "Alpha", "Our Church"), groups.myGroupsWithPermissionToCreatePosts.map { it.name })
        // Every group by name; the restricted group asked for access to is pending, not among his own.
        assertEquals(
            listOf("Alpha" to APPROVED, "Bible study" to NONE, "Choir" to PENDING, "Our Church" to APPROVED, "Prayer team" to NONE,
                "Youth" to NONE, "Zeta" to APPROVED),
            groups.allGroups.map { it.name to it.groupMemberState },
        )

        session.signOut()
        assertEquals(listOf("My church"), groups.myGroupsWithMyChurch.map { it.name })
        assertEquals(0, groups.allGroups.size)
    }

    @Test fun aUserNotYetApprovedSeesNoGroups() = runBlocking {
        backend.addUser("new@example.org", "Nina", "Vos", password = "secret123", approved = false)
        session.signIn("new@example.org", "secret123")
        load()
        assertEquals(listOf("My church"), groups.myGroupsWithMyChurch.map { it.name })
        assertEquals(0, groups.allGroups.size)
    }
}
