/*
 * Seeds a user, a group, a post and a comment that all share one word. It searches for that word
 * in lower case and checks that the group and the post are listed. It then checks that the post's
 * text carries exactly one style span, placed over the word. Finally, a second query finds the
 * comment, and tapping it opens the post's detail.
 */
package app.quanonex.church.search

import android.text.Spanned
import android.text.style.CharacterStyle
import app.quanonex.church.R
import app.quanonex.church.TestApp
import app.quanonex.church.TestApp.backend
import app.quanonex.church.TestApp.next
import app.quanonex.church.click
import app.quanonex.church.find
import app.quanonex.church.post.detail.PostDetailViewImpl
import app.quanonex.church.shows
import app.quanonex.church.tap
import backend.Backend
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from the My Church page: groups, posts and comments that match, highlighted; a result opens. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @JvmStatic @BeforeClass fun start() = TestApp.start()
    }

    @After fun reset() = TestApp.reset()

    @Test fun searchHighlightsMatchesAndOpensAResult() {
        val me = backend.addUser("lies@search.example", "Lies", "Smit", password = "secret123")
        val group = backend.addGroup("Zacchaeus club", listOf(me))
        val post = backend.addPost(group, me, "Zacchaeus climbed the tree")
        // The comment goes straight into the backend's map, keyed by its own id, and is tied to
        // the post just made.
        backend.comments["h15-c1"] = Backend.Comment("h15-c1", post, me, "And Zacchaeus came down", Instant.now())
        TestApp.signIn("lies@search.example").click(R.id.searchButton)
        val search = next().apply {
            findViewById<android.widget.EditText>(R.id.searchEditText).setText("zacchaeus")
            shows("Zacchaeus club")
            shows("Zacchaeus climbed the tree")
        }
        val message = search.find("Zacchaeus climbed the tree")!!.text as Spanned
        // single() fails on no span or on more than one, so only the one match may be styled.
        val highlight = message.getSpans(0, message.length, CharacterStyle::class.java).single()
        // trim() allows the span to cover spaces around the word; the lower-case query must still
        // mark the capitalised word.
        assertEquals("Zacchaeus", message.subSequence(message.getSpanStart(highlight), message.getSpanEnd(highlight)).toString().trim())
        search.findViewById<android.widget.EditText>(R.id.searchEditText).setText("came down")
        search.tap("And Zacchaeus came down")
        assertTrue(next() is PostDetailViewImpl)
    }
}
