package app.quanonex.church.post.detail

import app.quanonex.church.post.Post

/**
 * Loads the post with the given id, resolving PDF uris through the view.
 */
suspend fun PostDetailController.loadPost(postId: String): Post {
    // The view resolves PDF uris, so a view must be attached here.
    return postRepository.getPostById(postId, view::pdfUri)
}
