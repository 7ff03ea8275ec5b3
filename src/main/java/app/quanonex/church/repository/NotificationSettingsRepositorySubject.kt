/*
 * Registration-only view of NotificationSettingsRepository: it lets callers add or remove
 * observers.
 */
package app.quanonex.church.repository

interface NotificationSettingsRepositorySubject {
    fun addObserver(observer: NotificationSettingsRepository.Observer)
    fun removeObserver(observer: NotificationSettingsRepository.Observer)
}
