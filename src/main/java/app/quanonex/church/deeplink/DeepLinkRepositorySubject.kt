/*
 * Lets callers register and unregister DeepLinkRepository observers.
 */
package app.quanonex.church.deeplink

interface DeepLinkRepositorySubject {
    fun addObserver(observer: DeepLinkRepository.Observer)
    fun removeObserver(observer: DeepLinkRepository.Observer)
}
