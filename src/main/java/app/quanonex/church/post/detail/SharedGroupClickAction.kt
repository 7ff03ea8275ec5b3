/*
 * Wired to the main button of a shared group, both standalone and inside a shared post's content.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.SharedGroup

/**
 * Forwards the tapped shared group to the delegate's group button handler.
 */
class SharedGroupClickAction(private val receiver: PostDetailView.Delegate) : (SharedGroup) -> Unit {
    override fun invoke(p0: SharedGroup) {
        receiver.onSharedGroupButtonClicked(p0)
    }
}
