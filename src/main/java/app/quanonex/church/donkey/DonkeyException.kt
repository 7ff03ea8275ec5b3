/*
 * Sealed base for app exceptions that build their message from a Context.
 */
package app.quanonex.church.donkey

import android.content.Context

sealed class DonkeyException(cause: Throwable? = null): Exception(cause) {
    abstract fun localizedMessage(context: Context): String
}
