/*
 * Registration-only view of PostRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface PostRepositorySubject {
    fun addObserver(observer: PostRepository.Observer)
    fun removeObserver(observer: PostRepository.Observer)
}
