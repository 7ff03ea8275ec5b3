package app.quanonex.church.common.ui

import app.quanonex.church.common.BetterBundle

/**
 * A view whose lifecycle can be observed. Observers are kept in a list that is replaced on every change,
 * so an observer may remove itself while being notified.
 */
interface ObservableLifecycleView {
    var lifecycleObservers: List<ViewLifecycleObserver>

    fun addLifecycleObserver(observer: ViewLifecycleObserver) {
        lifecycleObservers = lifecycleObservers + observer
    }

    fun removeLifecycleObserver(observer: ViewLifecycleObserver) {
        lifecycleObservers = lifecycleObservers - observer
    }

    fun notifyCreate() = lifecycleObservers.forEach { it.onViewCreate() }
    fun notifyDestroy() = lifecycleObservers.forEach { it.onViewDestroy() }
    fun notifyResume() = lifecycleObservers.forEach { it.onViewResume() }
    fun notifyPause() = lifecycleObservers.forEach { it.onViewPause() }
    fun notifyAppear() = lifecycleObservers.forEach { it.onViewAppear() }
    fun notifyDisappear() = lifecycleObservers.forEach { it.onViewDisappear() }
    fun notifySave(state: BetterBundle) = lifecycleObservers.forEach { it.onViewSave(state) }
    fun notifyRestore(savedState: BetterBundle) = lifecycleObservers.forEach { it.onViewRestore(savedState) }
}

/**
 * Runs the handler on the first appearance only, then unregisters itself so later appearances do
 * nothing.
 */
fun ObservableLifecycleView.onViewAppear(handler: () -> Unit) {
  addLifecycleObserver(object : ViewLifecycleObserver {
    override fun onViewAppear() {
      super.onViewAppear()
      handler.invoke()
      removeLifecycleObserver(this)
    }
  })
}
