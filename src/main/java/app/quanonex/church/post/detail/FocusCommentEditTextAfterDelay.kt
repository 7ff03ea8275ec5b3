/*
 * Waits 200 milliseconds inside a coroutine, then focuses the comment field and raises the
 * keyboard.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import kotlinx.coroutines.delay

suspend fun PostDetailViewImpl.focusCommentEditTextAfterDelay() {
    delay(200)
    binding.commentEditText.requestFocusAndShowKeyboard()
}
