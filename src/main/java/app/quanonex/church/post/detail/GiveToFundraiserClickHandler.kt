/*
 * Hands the fundraiser it receives straight to the delegate's give-to-fundraiser callback, adding
 * nothing else.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.PostFundraiser

class GiveToFundraiserClickHandler(
    private val delegate: PostDetailView.Delegate
) : (PostFundraiser) -> Unit {
    override fun invoke(fundraiser: PostFundraiser) {
        delegate.onGiveToFundraiserButtonClicked(fundraiser)
    }
}
