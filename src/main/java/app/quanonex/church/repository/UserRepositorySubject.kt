/*
 * Registration-only view of UserRepository: it lets callers add or remove observers.
 */
package app.quanonex.church.repository

interface UserRepositorySubject {
    fun addObserver(observer: UserRepository.Observer)
    fun removeObserver(observer: UserRepository.Observer)
}
