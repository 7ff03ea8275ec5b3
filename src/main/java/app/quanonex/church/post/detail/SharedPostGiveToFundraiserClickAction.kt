/*
 * Hooked to the give button of a fundraiser shown inside a shared post; the delegate gets whatever
 * fundraiser that view passes.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.PostFundraiser

/**
 * Passes the tapped fundraiser to the delegate so it can start giving.
 */
class SharedPostGiveToFundraiserClickAction(private val receiver: PostDetailView.Delegate) : (PostFundraiser) -> Unit {
    override fun invoke(p0: PostFundraiser) {
        receiver.onGiveToFundraiserButtonClicked(p0)
    }
}
