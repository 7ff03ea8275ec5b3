/*
 * Registration-only view of SessionRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface SessionRepositorySubject {
    fun addObserver(observer: SessionRepository.Observer)
    fun removeObserver(observer: SessionRepository.Observer)
}
