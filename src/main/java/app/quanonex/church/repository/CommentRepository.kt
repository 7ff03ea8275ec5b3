/*
 * Keeps an in-memory list of comments per post and reports every change to registered observers.
 * Create, update, delete and load each run inside session.withAccessToken, call the comment API,
 * then pass the resulting list to updateCommentsAndNotifyObservers. That method stores the list
 * and notifies observers. Session callbacks forward the access token to the API and drop the whole
 * cache on sign-out, account deletion or invalidation.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.comment.CommentApi
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.model.Comment

class CommentRepository(
    private val commentApi: CommentApi,
    private val session: Session
) : CommentRepositorySubject, SessionRepository.Observer {

    interface Observer {
        /**
         * The empty default body lets observers skip this callback.
         */
        fun onCommentsUpdated(postId: String, comments: List<Comment>) = Unit
    }

    private var commentsByPostId = mapOf<String, List<Comment>>()
    /**
     * Both collections are immutable and replaced on each change, so a notification loop walks a
     * fixed snapshot even if an observer adds or removes itself meanwhile.
     */
    private var observers = setOf<Observer>()

    override fun addObserver(observer: Observer) {
        observers = observers + observer
    }

    suspend fun createComment(postId: String, message: String) {
        session.withAccessToken {
            // The list is read before the API call, so a post never loaded yields an empty list
            // and the result holds only the new comment.
            val comments = getComments(postId)
            val newComment = commentApi.createComment(postId, message)
            updateCommentsAndNotifyObservers(postId, comments + newComment)
        }
    }

    suspend fun deleteComment(postId: String, comment: Comment) {
        session.withAccessToken {
            val comments = getComments(postId)
            // Observers see the comment gone before the server confirms; `-` drops only the first
            // element equal to it.
            updateCommentsAndNotifyObservers(postId, comments - comment)
            try {
                commentApi.deleteComment(comment._id)
            } catch (e: Exception) {
                // Restore the previous list when the deletion fails
                updateCommentsAndNotifyObservers(postId, comments)
                // Rethrows so the caller still sees the failure after the rollback.
                throw e
            }
        }
    }

	/**
	 * An unknown post gives an empty list, never null.
	 */
	fun getComments(postId: String): List<Comment> = commentsByPostId[postId] ?: emptyList()
	
    suspend fun loadComments(postId: String): List<Comment> {
        return session.withAccessToken {
            val comments = commentApi.getComments(postId)
            updateCommentsAndNotifyObservers(postId, comments)
            comments
        }
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        commentApi.setAccessToken(accessToken)
    }

    override fun onAccountDeleted() {
        clearComments()
    }

    override fun onSessionInvalidated() {
        clearComments()
    }

    override fun onSignedOut() {
        clearComments()
    }

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    suspend fun updateComment(postId: String, comment: Comment, message: String) {
        session.withAccessToken {
            val comments = getComments(postId)
            val updatedComment = commentApi.updateComment(comment._id, message)
            updateCommentsAndNotifyObservers(postId, comments.replaceElement(comment, updatedComment))
        }
    }

    private fun clearComments() {
        // Observers are not notified here, so they keep showing their last lists.
        commentsByPostId = mapOf()
    }

    private fun updateCommentsAndNotifyObservers(postId: String, comments: List<Comment>) {
        // Adding the pair overwrites any earlier list for the same post.
        commentsByPostId = commentsByPostId + (postId to comments)
        observers.forEach { observer -> observer.onCommentsUpdated(postId, comments) }
    }
}
