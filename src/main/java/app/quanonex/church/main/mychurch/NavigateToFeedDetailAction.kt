/*
 * Sets up a FeedDetailController to show the feed of the post's creator, assigning both the feed
 * id and a feed built from the post.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.feed.toFeed
import app.quanonex.church.post.Post

internal class NavigateToFeedDetailAction(private val post: Post) : (FeedDetailController) -> Unit {
    override fun invoke(p1: FeedDetailController) {
        p1.feedId = post.creatorId

        p1.feed = post.toFeed()
    }
}
