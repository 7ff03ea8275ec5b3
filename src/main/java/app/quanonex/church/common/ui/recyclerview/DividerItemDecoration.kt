/*
 * Reserves the divider's intrinsic height under each row but the last in getItemOffsets, then
 * paints the divider into that gap in onDraw. Both steps must agree on which row is last and on
 * the height, or dividers overlap rows or leave empty gaps.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [setDivider]'s drawable below every row but the last, inset from the left and right.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    var dividerLeftInset = 0
    var dividerRightInset = 0
    private var divider: Drawable? = null

    fun setDivider(divider: Drawable?) {
        this.divider = divider
    }

    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // While no divider is set, rows get no extra space.
        if (!isLast(view, parent)) outRect.bottom = divider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (isLast(child, parent)) continue
            // Adding translationY keeps the divider with its row while the row is animated.
            val top = child.bottom + child.translationY.toInt()
            // The insets are measured inward from the list's padding.
            divider.setBounds(parent.paddingLeft + dividerLeftInset, top, parent.width - parent.paddingRight - dividerRightInset, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
