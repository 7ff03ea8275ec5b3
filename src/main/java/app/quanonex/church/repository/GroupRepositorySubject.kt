/*
 * Registration-only view of GroupRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface GroupRepositorySubject {
    fun addObserver(observer: GroupRepository.Observer)
    fun removeObserver(observer: GroupRepository.Observer)
}
