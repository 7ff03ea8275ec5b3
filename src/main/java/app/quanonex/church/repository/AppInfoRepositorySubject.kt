/*
 * Registration-only view of AppInfoRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface AppInfoRepositorySubject {
    fun addObserver(observer: AppInfoRepository.Observer)
    fun removeObserver(observer: AppInfoRepository.Observer)
}
