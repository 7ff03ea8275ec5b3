/*
 * Wired to the action button of a shared group, whether shown alone or inside a shared post.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.SharedGroup

/**
 * Forwards the shared group to the delegate's group action handler.
 */
class SharedGroupActionClickAction(private val receiver: PostDetailView.Delegate) : (SharedGroup) -> Unit {
    override fun invoke(p0: SharedGroup) {
        receiver.onSharedGroupActionButtonClicked(p0)
    }
}
