/*
 * Posts a sticky Lifecycle.Event.ON_START whenever the process reaches the started state, so late
 * subscribers still see it. Every other lifecycle callback here does nothing.
 */
package app.quanonex.church

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.quanonex.church.common.extension.eventbus.postStickyEvent

class ApplicationObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        postStickyEvent(Lifecycle.Event.ON_START)
    }
}
