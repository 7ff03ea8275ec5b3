/*
 * Being a function type, it serves as the link preview callback both on the page and inside shared
 * posts.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.linkpreview.LinkPreviewResponse

/**
 * Forwards a tapped link preview response to the delegate for opening.
 */
class LinkPreviewClickAction(private val receiver: PostDetailView.Delegate) : (LinkPreviewResponse) -> Unit {
    override fun invoke(p0: LinkPreviewResponse) {
        receiver.onWebLinkPreviewButtonClicked(p0)
    }
}
