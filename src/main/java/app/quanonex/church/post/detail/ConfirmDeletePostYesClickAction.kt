/*
 * When invoked, hands true to the waiting Boolean continuation, resuming its suspended caller.
 */
package app.quanonex.church.post.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmDeletePostYesClickAction(
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(true)
    }
}
