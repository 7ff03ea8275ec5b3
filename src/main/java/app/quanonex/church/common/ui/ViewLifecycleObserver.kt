/*
 * Declares optional view lifecycle callbacks, plus extensions that register or unregister an
 * observer with an ObservableLifecycleView.
 */
package app.quanonex.church.common.ui

import app.quanonex.church.common.BetterBundle

/**
 * Receives the lifecycle callbacks of an [ObservableLifecycleView]; every callback defaults to nothing.
 */
interface ViewLifecycleObserver {
    fun onViewCreate() {}
    fun onViewDestroy() {}
    fun onViewResume() {}
    fun onViewPause() {}
    fun onViewAppear() {}
    fun onViewDisappear() {}
    fun onViewSave(state: BetterBundle) {}
    fun onViewRestore(savedState: BetterBundle) {}
}

fun ViewLifecycleObserver.observe(observableLifecycleView: ObservableLifecycleView) {
    observableLifecycleView.addLifecycleObserver(this)
}

/**
 * Counterpart to observe; pass the same view to stop callbacks.
 */
fun ViewLifecycleObserver.stopObserving(observableLifecycleView: ObservableLifecycleView) {
    observableLifecycleView.removeLifecycleObserver(this)
}
