package app.quanonex.church.post.detail

/**
 * Takes no argument; only signals the give-to-charities tap to the delegate.
 */
class PostDetailViewImplOnCreate16(private val receiver: PostDetailView.Delegate) : () -> Unit {
    override fun invoke() {
        receiver.onGiveToCharitiesButtonClicked()
    }
}
