/*
 * Sets up this recycler view as a grid in one of two ways. One is staggered columns with the same
 * spacing on every side of each item. The other is a uniform grid of fixed-width items, where the
 * width left over after the items is shared out as equal gaps. Each initialise call replaces the
 * layout manager and adds one more decoration, so calling it twice stacks two spacing decorations.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.quanonex.church.common.extension.android.screenWidthInPixels

open class BetterGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BetterRecyclerView(context, attrs, defStyleAttr) {

    // region Public
    fun initialiseStaggered(numberOfColumns: Int, interItemSpacing: Int) {
        // Staggered columns always scroll vertically here.
        layoutManager = AsymmetricGridLayoutManager(numberOfColumns)
        addItemDecoration(AsymmetricSpacingItemDecoration(interItemSpacing))
    }

    fun initialiseUniform(numberOfColumns: Int, itemWidth: Int) {
        // itemWidth only reaches the decoration; the layout manager itself just splits the width
        // into equal spans.
        layoutManager = UniformGridLayoutManager(numberOfColumns)
        addItemDecoration(DefaultSpacingItemDecoration(numberOfColumns, itemWidth))
    }
    // endregion

    // region Companion
    companion object {
        /**
         * Integer division shares the free width among the numberOfColumns + 1 gaps. For example,
         * width 1080, margin 0, item width 300 and 3 columns gives (1080 - 900) / 4 = 45. Before
         * the parent is measured its width is 0, so the screen width is used instead. If the items
         * are wider than the space, the result is negative.
         */
        fun calculateInterItemSpacing(parent: ViewGroup, itemWidth: Int, numberOfColumns: Int, additionalMargin: Int = 0) = ((if (parent.width > 0) {
            parent.width
        } else {
            parent.context.screenWidthInPixels
        }) - additionalMargin - itemWidth * numberOfColumns) / (numberOfColumns + 1)
    }
    // endregion

    // region AsymmetricSpacingItemDecoration
    class AsymmetricSpacingItemDecoration(var interItemSpacing: Int) : ItemDecoration() {

        // region Override
        override fun getItemOffsets(insets: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(insets, view, parent, state)
            // Other recycler views that share this decoration get no offsets.
            if (parent !is BetterGridRecyclerView) {
                return
            }
            // Each item gets the full spacing on all sides, so the gap between two neighbours is
            // twice the spacing, while the gap at an edge is once.
            insets.set(interItemSpacing, interItemSpacing, interItemSpacing, interItemSpacing)
        }
        // endregion
    }
    // endregion

    // region AsymmetricGridLayoutManager
    inner class AsymmetricGridLayoutManager(numberOfColumns: Int) : StaggeredGridLayoutManager(numberOfColumns, VERTICAL) {

        // region Override
        override fun isAutoMeasureEnabled() = true
        // endregion
    }
    // endregion

    // region DefaultSpacingItemDecoration
    class DefaultSpacingItemDecoration(private val numberOfColumns: Int, private val itemWidth: Int) : ItemDecoration() {

        // region Override
        override fun getItemOffsets(insets: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
            if (recyclerView !is BetterGridRecyclerView) {
                return
            }
            val group = if (recyclerView.width > 0) {
                recyclerView
            } else {
                // Before the first layout this view has no width, so the parent is measured
                // instead; with no ViewGroup parent the insets stay untouched.
                recyclerView.parent as? ViewGroup ?: return
            }
            // Before the first layout the parent's width is used, so the own horizontal margins are subtracted
            val additionalMargin = if (recyclerView.width > 0) {
                0
            } else {
                ((recyclerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((recyclerView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
            }
            val interItemSpacing = calculateInterItemSpacing(group, itemWidth, numberOfColumns, additionalMargin)
            // The column comes from the adapter position, which only holds while every item takes
            // exactly one span.
            val column = recyclerView.getChildAdapterPosition(view) % numberOfColumns
            // With spacing 45 and 3 columns, the left and right insets are 45/15, 30/30 and 15/45.
            // That gives 45 at both edges and 15+30 = 45 between columns, and every item loses the
            // same 60 pixels of width.
            insets.left = interItemSpacing - column * interItemSpacing / numberOfColumns
            insets.right = (column + 1) * interItemSpacing / numberOfColumns
            insets.bottom = interItemSpacing
            // Only the first row gets a top inset; every row has a bottom inset, so vertical gaps
            // are not doubled.
            insets.top = if (recyclerView.getChildAdapterPosition(view) < numberOfColumns) {
                interItemSpacing
            } else {
                0
            }
        }
        // endregion
    }
    // endregion

    // region UniformGridLayoutManager
    inner class UniformGridLayoutManager(numberOfColumns: Int) : GridLayoutManager(context, numberOfColumns) {

        // region Override
        override fun isAutoMeasureEnabled() = true
        // endregion
    }
    // endregion
}
