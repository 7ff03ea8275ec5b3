/*
 * Configures a received controller, which must be a FeedDetailController or the cast throws, using
 * the post's creator id as the feed id and the post converted to a feed.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.feed.detail.FeedDetailController
import app.quanonex.church.feed.toFeed
import app.quanonex.church.post.Post

class NavigateToFeedDetailPageIfPossible(
    val post: Post,
) : (Any) -> Unit {

    override fun invoke(controller: Any) {
        val feedDetailController = controller as FeedDetailController
        feedDetailController.feedId = post.creatorId
        feedDetailController.feed = post.toFeed()
    }
}
