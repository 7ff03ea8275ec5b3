package app.quanonex.church.common.ui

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
