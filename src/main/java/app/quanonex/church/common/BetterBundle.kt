/*
 * Forwards reads and writes to the Bundle get and set extensions, passing the reified T along;
 * bundle stays public because public inline functions may only use public members.
 */
package app.quanonex.church.common

import android.os.Bundle
import app.quanonex.church.common.extension.android.get
import app.quanonex.church.common.extension.android.set

/**
 * The saved state of a view: a Bundle that also holds values of types it has no put method for,
 * as JSON.
 */
class BetterBundle(val bundle: Bundle) {

    /** Null when the key is absent or its JSON cannot be read as T. */
    inline operator fun <reified T> get(key: String): T? = bundle.get<T>(key)

    /** A null value removes the key. */
    inline fun <reified T> put(key: String, value: T?) {
        bundle[key] = value
    }
}
