/*
 * Observers implement only the callbacks they need; both default to doing nothing.
 */
package app.quanonex.church.common.ui

/**
 * Receives the lifecycle callbacks of an [ObservableLifecycleService]; every callback defaults to nothing.
 */
interface ServiceLifecycleObserver {
    fun onServiceCreate() {}
    fun onServiceDestroy() {}
}
