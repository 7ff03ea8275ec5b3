/*
 * Shared harness for the Robolectric tests: one backend per process, plus helpers that drive the
 * app's real screens the way a user would. start must run before the Application reads its
 * properties. After that a test calls launch, welcome or signIn, and after each navigation it
 * calls next, which takes the intent the last screen started and builds that activity. Time moves
 * only inside waitFor and click: they idle the main looper in 100 ms steps and sleep so background
 * threads can run. reset ends each test by waiting for the backend to go quiet and clearing
 * process-wide singletons.
 */
package app.quanonex.church

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidstub.FakeAndroidKeyStore
import app.quanonex.church.common.ui.TextField
import backend.Backend
import com.bumptech.glide.Glide
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog

/**
 * What the tests and the start share: one replacement backend for the whole run (the app reads its
 * address from the system properties once), the keystore stand-in, and driving the real screens.
 * [start] belongs in @BeforeClass, since Robolectric creates the Application before @Before.
 */
object TestApp {
    val backend = Backend()

    /**
     * Lazy, so the keystore is installed and the backend started once per process, however many
     * test classes call start. The properties must be set before the app reads them.
     */
    private val baseUrl by lazy {
        FakeAndroidKeyStore.install()
        // start returns the backend's base URL. The second property points at its files path under
        // that URL.
        backend.start().also {
            System.setProperty("backend.url", it)
            System.setProperty("cdn.url", "$it/files")
        }
    }

    fun start() {
        // Reading the property is what runs the lazy initialiser; a second call does nothing.
        baseUrl
    }

    /**
     * Lets the answers the app still awaits arrive while this test's screens exist (a late one would
     * otherwise reach the next test's main looper), then drops what the Application left in the
     * process-wide singletons (its coordinator).
     */
    fun reset() {
        // Counts idle polls in a row. The backend must be idle on three consecutive polls, so a
        // request sent just after a reply resets the count and is waited for too.
        var quiet = 0
        waitFor("the app's requests to end") { if (backend.idle) quiet++ else quiet = 0; quiet == 3 }
        // Clears EventBus's static default instance by reflection, so the next getDefault builds a
        // new bus that holds none of this test's subscribers.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Glide.tearDown()
    }

    /** Resolves the MAIN/LAUNCHER activity from the manifest and opens it; notifications are allowed. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the first screen opens, so the app never stops to ask for the
        // notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test if the manifest declares no launcher activity or more than one.
        return open(main.setClassName(app, app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name))
    }

    /**
     * Opens the launcher signed out: the main screen sends a signed-out user on to the welcome screen,
     * whose new task closes it (Robolectric keeps it running otherwise, e.g. a second My Church).
     */
    fun welcome(): Activity {
        launch()
        // last was just set by open to the launcher's controller. It is kept so that screen can be
        // destroyed once the welcome screen is open.
        val main = last!!
        // The next screen is opened first and the main screen destroyed after, in the order pause,
        // stop, destroy.
        return next().also { main.pause().stop().destroy() }
    }

    /**
     * Controller of the activity opened most recently; only welcome reads it.
     */
    private var last: org.robolectric.android.controller.ActivityController<Activity>? = null

    /**
     * setup runs create, start, postCreate, resume and visible, so the returned activity is on
     * screen. The cast is unchecked because the class is loaded from the intent's component name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { last = it }.get()

    /** Waits for the screen the app starts next, and opens it. */
    fun next(): Activity {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so each call to next takes
        // exactly one started screen.
        waitFor("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return open(intent!!)
    }

    /** Runs the main looper and its clock (and gives the app's other threads time) until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        // 300 rounds of 100 ms looper time plus a 20 ms sleep, which is 30 s of main-looper clock
        // and at least 6 s of real time before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked after idling, so a condition that is already true still lets one 100 ms step
            // run first; tests use waitFor with true for exactly this.
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** The access token the app keeps in its encrypted preferences: set once signed in. */
    fun accessToken(): String? {
        val app = RuntimeEnvironment.getApplication()
        // Builds the same key scheme and opens the same file name with the same encryption
        // schemes, so the app's preferences can be read back. The result is null when no token is
        // stored.
        val key = MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            app, "app.quanonex.denboschccdebanier.encryptedsharedpreferences", key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ).getString("access_token", null)
    }

    /** Signs [email] in from the launcher through the welcome, e-mail and password screens; returns the screen after. */
    fun signIn(email: String, password: String = "secret123"): Activity {
        // The default password matches the one the tests give backend.addUser.
        welcome().click(R.id.welcomeContinueButton)
        next().apply { type(R.id.emailTextField, email); click(R.id.enterEmailContinueButton) }
        next().apply { type(R.id.passwordTextField, password); click(R.id.continueButton) }
        return next()
    }

    /** Confirms the dialog on screen with its positive button. */
    fun confirm() {
        // Waits up to waitFor's limit; the cast fails if the latest dialog is not an AlertDialog.
        waitFor("a confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Draws [activity]'s window as the phone shows it to target/[name].png, to be looked at. */
    fun draw(activity: Activity, name: String) {
        val screen = activity.window.decorView
        // The window must already be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates the folder on first use.
        File("target/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Every text on the screen, in view order. */
    fun texts(view: View): List<String> = when {
        // Blank texts and texts of hidden views are dropped, so the list holds only what can be
        // seen.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        // Depth-first, in child order, which matches how views are drawn top to bottom in a simple
        // layout.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}

fun Activity.type(id: Int, text: String) {
    // Sets the text directly, with no key events, so any listeners react only to the text change.
    findViewById<TextField>(id).text = text
}

/**
 * Clicks the view once the screen has settled and the view is enabled: the screens check input in
 * the background and ignore clicks meanwhile.
 */
fun Activity.click(id: Int) {
    val view = findViewById<View>(id)
    // Gives pending work time to settle even if the view is already enabled: three rounds of 100
    // ms looper time and a 150 ms sleep.
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(150) }
    // The waitFor message names the view's resource entry, which makes timeouts readable.
    TestApp.waitFor("${resources.getResourceEntryName(id)} to be enabled") { view.isEnabled }
    view.performClick()
}

/**
 * Fails the test through waitFor if the text never appears within its limit.
 */
fun Activity.shows(text: String) = TestApp.waitFor("\"$text\" on screen") { find(text) != null }

/** The shown text view that reads exactly [text]. */
fun Activity.find(text: String, root: View = window.decorView): TextView? = when {
    // Depth-first; the first shown match in child order wins.
    root is TextView && root.text.toString() == text && root.isShown -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(text, root.getChildAt(it)) }
    else -> null
}

/** Taps the row, tab or button that shows [text], as a finger on it would. */
fun Activity.tap(text: String) {
    shows(text)
    var view: View = find(text)!!
    // Climbs from the text to the first ancestor with a click listener, or stops at a direct child
    // of a RecyclerView, which is the list's row.
    while (!view.hasOnClickListeners() && view.parent !is RecyclerView) view = view.parent as View
    view.performClick()
}

/** Clicks the link in a text, as a tap on it would. */
fun Activity.clickLink(id: Int) {
    // Fires only the first clickable span in the text; the cast fails if the text is not Spanned.
    val view = findViewById<TextView>(id)
    (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.first().onClick(view)
}

/** The device's document provider, as the file picker hands out its PDFs: a name and a size. */
class Documents : ContentProvider() {
    override fun onCreate() = true
    /**
     * One row per query: the display name is the URI's last path segment and the size its size
     * parameter. Both are required, and either one missing throws.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
            .apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, uri.getQueryParameter("size")!!.toLong())) }
    /**
     * Every open writes a new temp file holding the same minimal PDF text and returns it
     * read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("doc", ".pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * No writes: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The device's PDF renderer (Robolectric has none): every document has one blank page. */
@Implements(PdfRenderer::class)
class OnePagePdf {
    /**
     * With these shadows, construction keeps nothing and every page index returns a new Page, so
     * any document opens.
     */
    @Implementation fun __constructor__(input: ParcelFileDescriptor) {}
    @Implementation fun openPage(index: Int): PdfRenderer.Page = Shadow.newInstanceOf(PdfRenderer.Page::class.java)
    @Implementation fun close() {}
}

/**
 * render leaves the bitmap untouched, so pages come out as the blank bitmap the caller made.
 */
@Implements(PdfRenderer.Page::class)
class BlankPage {
    @Implementation fun render(bitmap: Bitmap, clip: android.graphics.Rect?, transform: android.graphics.Matrix?, mode: Int) {}
    @Implementation fun close() {}
}
