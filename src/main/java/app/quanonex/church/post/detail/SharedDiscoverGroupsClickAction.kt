/*
 * Used for the discover-groups action button, both inside a shared post and in the standalone
 * view.
 */
package app.quanonex.church.post.detail

/**
 * Takes no argument; only signals the discover-groups tap to the delegate.
 */
class SharedDiscoverGroupsClickAction(private val receiver: PostDetailView.Delegate) : () -> Unit {
    override fun invoke() {
        receiver.onSharedDiscoverGroupsButtonClicked()
    }
}
