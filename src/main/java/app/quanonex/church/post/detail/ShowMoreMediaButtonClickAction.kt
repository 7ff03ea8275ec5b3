/*
 * Implements (Media) -> Unit, so it can stand in for a media callback, and each call passes the
 * item on unchanged.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Media

/**
 * Forwards the tapped media item to the delegate's show-more handler.
 */
class ShowMoreMediaButtonClickAction(private val receiver: PostDetailView.Delegate) : (Media) -> Unit {
    override fun invoke(p0: Media) {
        receiver.onShowMoreMediaButtonClicked(p0)
    }
}
