/*
 * Forwards each argument-free invocation to the delegate's give-to-charities click callback.
 */
package app.quanonex.church.post.detail

class GiveToCharitiesClickAction(
    private val delegate: PostDetailView.Delegate
) : () -> Unit {
    override fun invoke() {
        delegate.onGiveToCharitiesButtonClicked()
    }
}
