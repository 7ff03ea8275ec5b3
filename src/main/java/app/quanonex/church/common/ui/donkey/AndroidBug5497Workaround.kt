/*
 * Keeps the first child of an activity's content view as tall as the bottom edge of the window's
 * visible display frame. The constructor caches that child and its layout params and registers a
 * global layout listener. On each layout pass the listener re-reads the visible frame; only when
 * its bottom has moved since the last pass does it write a new height into the cached params and
 * request layout. The content view must already have a child at index 0 when the constructor runs.
 */
package app.quanonex.church.common.ui.donkey

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.quanonex.church.common.extension.android.contentView

/**
 * Resizes the first child of the activity's content view to the visible window area,
 * so the layout adjusts when the soft keyboard is shown.
 */
class AndroidBug5497Workaround(
    activity: Activity,
) {

    private val firstChildOfContentView: View
    /**
     * Starts at 0, so the first layout pass with a non-zero frame bottom always resizes.
     */
    private var previousUsableHeight: Int = 0
    private val frameLayoutParams: ViewGroup.LayoutParams

    init {
        firstChildOfContentView = activity.contentView.getChildAt(0)
        firstChildOfContentView.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        frameLayoutParams = firstChildOfContentView.layoutParams
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        firstChildOfContentView.getWindowVisibleDisplayFrame(r)
        // Uses the frame's bottom coordinate rather than its height, so any area above the frame's
        // top still counts toward the usable height.
        return r.bottom
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != previousUsableHeight) {
            val rootViewHeight = firstChildOfContentView.rootView.height
            val heightDifference = rootViewHeight - usableHeightNow
            // Example: root 2000, bottom 1200 gives a difference of 800, which is above 500, so
            // this branch sets 2000 − 800 = 1200.
            val isKeyboardShown = heightDifference > (rootViewHeight / 4)
            frameLayoutParams.height = if (isKeyboardShown) rootViewHeight - heightDifference else usableHeightNow
            // The params object is changed in place, so layout is not triggered without this call.
            firstChildOfContentView.requestLayout()
            // Recording the bottom keeps the layout pass caused by requestLayout from resizing
            // again.
            previousUsableHeight = usableHeightNow
        }
    }

    companion object {
        fun assistActivity(activity: Activity) = AndroidBug5497Workaround(activity)
    }
}
