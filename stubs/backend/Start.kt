package backend

import android.os.Looper
import app.quanonex.church.TestApp
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README: `mvn -q test -Dtest=Start`): the replacement backend on loopback, Robolectric
 * as the host creating the Application from the manifest, and the activity the manifest marks
 * MAIN/LAUNCHER on a phone-sized screen. Prints the texts on the screen and draws it to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    companion object {
        @JvmStatic @BeforeClass fun backend() = TestApp.start()
    }

    @Test fun start() {
        val activity = TestApp.welcome()
        // Lets the intro animation of the welcome screen play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        val screen = activity.window.decorView
        println("Backend: ${TestApp.backend.baseUrl}\nScreen: ${activity.javaClass.name}")
        TestApp.texts(screen).forEach { println("  $it") }
        TestApp.draw(activity, "start")
        println("Picture: target/start.png")
    }
}
