package app.quanonex.church.common.ui

/**
 * Registers this observer with the view; pair with stopObserving on the same view.
 */
fun ViewLifecycleObserver.observe(observableLifecycleView: ObservableLifecycleView) {
    observableLifecycleView.addLifecycleObserver(this)
}

fun ViewLifecycleObserver.stopObserving(observableLifecycleView: ObservableLifecycleView) {
    observableLifecycleView.removeLifecycleObserver(this)
}
