/*
 * When invoked, hands false to the waiting Boolean continuation, resuming its suspended caller.
 */
package app.quanonex.church.post.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmDeletePostNoClickAction(
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(false)
    }
}
