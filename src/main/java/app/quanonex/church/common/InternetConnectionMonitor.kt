/*
 * Bridges the event bus to one delegate: startMonitoring registers this object as a subscriber,
 * stopMonitoring unregisters it, and each InternetConnectionState event in between becomes a
 * connected-or-not call. Set the delegate before starting, since the sticky event is delivered as
 * soon as it registers and is dropped when no delegate is set.
 */
package app.quanonex.church.common

import app.quanonex.church.common.extension.eventbus.registerSubscriberIfPossible
import app.quanonex.church.common.extension.eventbus.unRegisterSubscriberIfPossible
import app.quanonex.church.model.InternetConnectionState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tells its delegate, on the main thread, about the connection states the Application posts. The
 * events are sticky, so starting to monitor reports the latest state at once.
 */
class InternetConnectionMonitor {

    interface Delegate {
        fun onInternetConnectionChanged(isConnected: Boolean)
    }

    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun startMonitoring() = registerSubscriberIfPossible(this)

    fun stopMonitoring() = unRegisterSubscriberIfPossible(this)

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onInternetConnectionStateChanged(state: InternetConnectionState) {
        // Every state other than CONNECTED counts as disconnected.
        delegate?.onInternetConnectionChanged(state == InternetConnectionState.CONNECTED)
    }
}
