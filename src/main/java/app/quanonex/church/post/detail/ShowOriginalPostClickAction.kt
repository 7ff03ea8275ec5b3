/*
 * Implements (Post) -> Unit, so it can stand in for a post callback, and each call goes to the
 * delegate's original-post handler.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.Post

/**
 * Forwards the post whose original should be shown to the delegate.
 */
class ShowOriginalPostClickAction(private val receiver: PostDetailView.Delegate) : (Post) -> Unit {
    override fun invoke(p0: Post) {
        receiver.onShowOriginalPostButtonClicked(p0)
    }
}
