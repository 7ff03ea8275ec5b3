/*
 * Thin wrappers over the default EventBus instance that post plain or sticky events and register
 * or unregister subscribers only when needed.
 */
package app.quanonex.church.common.extension.eventbus

import org.greenrobot.eventbus.EventBus

fun postStickyEvent(event: Any) {
    EventBus.getDefault().postSticky(event)
}

fun postEvent(event: Any) {
    EventBus.getDefault().post(event)
}

fun registerSubscriberIfPossible(subscriber: Any) {
    // The check first makes repeated calls harmless no-ops.
    if (!EventBus.getDefault().isRegistered(subscriber)) {
        EventBus.getDefault().register(subscriber)
    }
}

fun unRegisterSubscriberIfPossible(subscriber: Any) {
    if (EventBus.getDefault().isRegistered(subscriber)) {
        EventBus.getDefault().unregister(subscriber)
    }
}
