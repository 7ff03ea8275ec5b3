/*
 * Serves image, video and PDF callbacks alike, each handing its item to onMediaButtonClicked.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Media

/**
 * Forwards a tapped media item to the delegate's media handler.
 */
class MediaButtonClickAction(private val receiver: PostDetailView.Delegate) : (Media) -> Unit {
    override fun invoke(p0: Media) {
        receiver.onMediaButtonClicked(p0)
    }
}
