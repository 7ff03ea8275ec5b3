/*
 * Resumes the stored Boolean continuation with false when invoked, ending a suspended wait
 * negatively.
 */
package app.quanonex.church.post.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmDeleteCommentNoClickAction(
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(false)
    }
}
