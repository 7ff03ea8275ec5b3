/*
 * Registration-only view of EventRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface EventRepositorySubject {
    fun addObserver(observer: EventRepository.Observer)
    fun removeObserver(observer: EventRepository.Observer)
}
