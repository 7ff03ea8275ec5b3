/*
 * Add and remove replace the immutable observer list with a new one, so a notify loop runs over
 * the list as it was when the loop started, even if an observer adds or removes observers
 * meanwhile; an observer added twice is called twice.
 */
package app.quanonex.church.common.ui

/**
 * A service whose lifecycle can be observed, like [ObservableLifecycleView].
 */
interface ObservableLifecycleService {
    var lifecycleObservers: List<ServiceLifecycleObserver>

    fun addLifecycleObserver(observer: ServiceLifecycleObserver) {
        lifecycleObservers = lifecycleObservers + observer
    }

    fun removeLifecycleObserver(observer: ServiceLifecycleObserver) {
        lifecycleObservers = lifecycleObservers - observer
    }

    fun notifyCreate() = lifecycleObservers.forEach { it.onServiceCreate() }
    fun notifyDestroy() = lifecycleObservers.forEach { it.onServiceDestroy() }
}
