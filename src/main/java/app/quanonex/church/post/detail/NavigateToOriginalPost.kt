/*
 * Configures a received controller, which must be a PostDetailController or the cast throws, with
 * the group and post it was built with.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Group
import app.quanonex.church.post.Post

class NavigateToOriginalPost(
    val group: Group,
    val post: Post,
) : (Any) -> Unit {

    override fun invoke(controller: Any) {
        val postDetailController = controller as PostDetailController
        postDetailController.group = group
        postDetailController.post = post
    }
}
