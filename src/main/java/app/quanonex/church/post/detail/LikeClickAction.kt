/*
 * As a function type it plugs straight into the like button and the like selector callbacks.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.LikeType

/**
 * Passes the chosen like type on unchanged, including null, to the delegate.
 */
class LikeClickAction(private val receiver: PostDetailView.Delegate) : (LikeType?) -> Unit {
    override fun invoke(type: LikeType?) {
        receiver.onLikeButtonClicked(type)
    }
}
