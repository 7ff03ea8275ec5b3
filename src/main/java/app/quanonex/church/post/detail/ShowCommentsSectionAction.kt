/*
 * Opens the comment area of a post's detail page. It can focus the comment field with the
 * keyboard. Once the observer it registers on the comments list fires, it scrolls either to the
 * highlighted comment or to just below the actions view. The binding, the highlighted id and the
 * actions view bottom are all read from the shared PostDetailViewImpl, and the coroutine runs in
 * that object's scope.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.common.extension.android.addViewTreeObserver
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs once the comments section should be shown; the keyboard is opened only when a comment is
 * to be written.
 */
class ShowCommentsSectionAction(private val createComment: Boolean, private val impl: PostDetailViewImpl) : () -> Unit {
    override fun invoke() {
        // Focus and the keyboard are requested at once; the scroll is only scheduled.
        if (createComment) {
            impl.binding.commentEditText.requestFocusAndShowKeyboard()
        }
        impl.binding.commentsRecyclerView.addViewTreeObserver {
            // Waits for a layout pass, then 300 ms on the main dispatcher so the scroll targets
            // measured positions.
            impl.launch(Dispatchers.Main) {
                delay(300)
                // A highlighted comment takes priority; otherwise scroll to just below the actions
                // view.
                if (impl.highlightedCommentId != null) {
                    impl.scrollToHighlightedCommentId()
                } else {
                    // bottomOfActionsView is read when the delayed block runs, not when the action
                    // is built.
                    impl.binding.postDetailNestedScrollView.smoothScrollTo(0, impl.bottomOfActionsView)
                }
            }
        }
    }
}
