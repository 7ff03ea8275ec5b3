/*
 * Implements (Post) -> Unit, so it can be passed wherever a post callback is expected, and each
 * call reaches the delegate unchanged.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.Post

/**
 * Forwards the post whose group name was tapped to the delegate.
 */
class SharedPostGroupNameClickAction(private val receiver: PostDetailView.Delegate) : (Post) -> Unit {
    override fun invoke(p0: Post) {
        receiver.onSharePostGroupNameClicked(p0)
    }
}
