/*
 * Registration-only view of GivingRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface GivingRepositorySubject {
    fun addObserver(observer: GivingRepository.Observer)
    fun removeObserver(observer: GivingRepository.Observer)
}
