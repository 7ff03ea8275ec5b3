package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment

/**
 * Loads the comments for the given post.
 */
suspend fun PostDetailController.loadDeferredComments(postId: String): List<Comment> {
    // Comments are fetched by post id through the repository.
    return commentRepository.loadComments(postId)
}
