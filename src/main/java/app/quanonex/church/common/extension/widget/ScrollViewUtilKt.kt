/*
 * True when the first child plus vertical padding exceeds the view's height; false without a
 * child.
 */
package app.quanonex.church.common.extension.widget

import androidx.core.widget.NestedScrollView

val NestedScrollView.canScroll
    get() = getChildAt(0)?.let { childView ->
        val scrollViewHeight = height
        val scrollChildHeight = childView.height + paddingTop + paddingBottom
        (scrollViewHeight < scrollChildHeight)
    } == true
