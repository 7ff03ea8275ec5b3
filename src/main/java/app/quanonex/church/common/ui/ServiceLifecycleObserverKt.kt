@file:JvmName("ServiceLifecycleObserverKt")

package app.quanonex.church.common.ui

/**
 * Makes this observer observe [observableLifecycleService].
 */
fun ServiceLifecycleObserver.observe(
    observableLifecycleService: ObservableLifecycleService
) {
    // Adds this observer to the service's lifecycle observers; the registration stays until
    // stopObserving is called.
    observableLifecycleService.addLifecycleObserver(this)
}

/**
 * Stops this observer from observing [observableLifecycleService].
 */
fun ServiceLifecycleObserver.stopObserving(
    observableLifecycleService: ObservableLifecycleService
) {
    // Removes this observer again and should be paired with an earlier observe call.
    observableLifecycleService.removeLifecycleObserver(this)
}
