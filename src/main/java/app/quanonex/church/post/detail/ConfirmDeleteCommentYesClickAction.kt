/*
 * Resumes the stored Boolean continuation with true when invoked, so the suspended caller
 * proceeds.
 */
package app.quanonex.church.post.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmDeleteCommentYesClickAction(
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(true)
    }
}
