/*
 * Used for creator taps inside a shared post, reaching onSharePostCreatorInfoClicked rather than
 * onCreatorInfoClicked.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.Post

/**
 * Forwards the post whose creator info was tapped to the delegate.
 */
class SharedPostCreatorInfoClickAction(private val receiver: PostDetailView.Delegate) : (Post) -> Unit {
    override fun invoke(p0: Post) {
        receiver.onSharePostCreatorInfoClicked(p0)
    }
}
