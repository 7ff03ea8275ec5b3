package app.quanonex.church.common.extension.eventbus

import fg.d_2

fun postStickyEvent(event: Any) {
    with(d_2.b()) {
        synchronized(c) {
            // The sticky map keeps one event per class, so a newer event replaces the older one.
            c[event.javaClass] = event
        }
        f(event)
    }
}

fun postEvent(event: Any) {
    d_2.b().f(event)
}

fun registerSubscriberIfPossible(subscriber: Any) {
    // Checking first keeps a repeated register or unregister call from reaching the bus twice.
    if (!d_2.b().e(subscriber)) {
        d_2.b().j(subscriber)
    }
}

fun unRegisterSubscriberIfPossible(subscriber: Any) {
    if (d_2.b().e(subscriber)) {
        d_2.b().l(subscriber)
    }
}
