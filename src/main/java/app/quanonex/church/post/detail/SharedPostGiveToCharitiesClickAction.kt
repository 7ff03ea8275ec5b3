/*
 * Used for the charities give button inside a shared post; the delegate call carries no post.
 */
package app.quanonex.church.post.detail

/**
 * Takes no argument; only signals the give-to-charities tap to the delegate.
 */
class SharedPostGiveToCharitiesClickAction(private val receiver: PostDetailView.Delegate) : () -> Unit {
    override fun invoke() {
        receiver.onGiveToCharitiesButtonClicked()
    }
}
