/*
 * Inflates every view binding class found in the databinding source folder. It collects each
 * failure's innermost cause instead of stopping at the first one, then checks the number of
 * classes and that nothing failed.
 */
package app.quanonex.church.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.TestApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    /** Each binding class inflates its layout and finds every view it names, of the type it casts to. */
    @Test
    fun everyLayoutInflatesAndBindsThroughItsBindingClass() {
        // The app theme is set before inflating, so layouts that use themed attributes can resolve
        // them.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val inflater = LayoutInflater.from(activity)
        // The path is relative to the working directory the tests run in. list() returns null if
        // the folder is missing, and the !! then fails the test.
        val names = File("src/main/java/app/quanonex/church/databinding").list()!!.map { it.removeSuffix(".java") }
        val failures = names.mapNotNull { name ->
            val binding = Class.forName("app.quanonex.church.databinding.$name")
            val parent = FrameLayout(activity)
            runCatching {
                // Prefers the inflate that takes inflater, parent and attach flag. Bindings for
                // merge layouts have only the form that takes a parent and attaches to it.
                binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }?.invoke(null, inflater, parent, false)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // Guards against the listing quietly shrinking; the number has to change whenever a
        // binding class is added or removed.
        assertEquals(189, names.size)
        assertEquals(emptyList<String>(), failures)
    }
}
