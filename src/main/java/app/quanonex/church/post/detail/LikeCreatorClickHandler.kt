/*
 * Hands the MinimalUser it receives straight to the delegate's like-creator callback, adding
 * nothing else.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.user.MinimalUser

class LikeCreatorClickHandler(
    private val delegate: PostDetailView.Delegate
) : (MinimalUser) -> Unit {
    override fun invoke(minimalUser: MinimalUser) {
        delegate.onLikeCreatorClicked(minimalUser)
    }
}
