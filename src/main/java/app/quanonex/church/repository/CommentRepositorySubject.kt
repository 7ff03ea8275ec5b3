/*
 * Registration-only view of CommentRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface CommentRepositorySubject {
    fun addObserver(observer: CommentRepository.Observer)
    fun removeObserver(observer: CommentRepository.Observer)
}
