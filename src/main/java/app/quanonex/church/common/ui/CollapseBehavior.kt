/*
 * A CoordinatorLayout behavior that pushes its child up by setting a bottom margin tied to the top
 * edge of a sibling bottom sheet. The margin is recomputed whenever the sheet moves, and a layout
 * change is reported only when the margin actually differs.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.marginBottom

class CollapseBehavior<V : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>() {

    /**
     * Only siblings whose layout params carry a BottomSheetBehavior trigger updates.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean =
        (dependency.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, bottomSheet: View): Boolean {
        // Example: parent height 2000, sheet top 1500, corner radius 16, status bar 60 gives 2000
        // - 1500 - 16 - 60 = 424 px.
        val marginBottom =
            parent.height - bottomSheet.top - parent.dimen(R.dimen.sheet_corner_radius) - parent.statusBarHeight
        // Returns false when the margin already matches, so no new layout pass is requested. A
        // child without margin params counts as having 0.
        if (((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) == marginBottom) return false
        child.marginBottom = marginBottom
        return true
    }
}
