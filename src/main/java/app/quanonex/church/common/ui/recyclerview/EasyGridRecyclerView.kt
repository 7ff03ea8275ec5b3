/*
 * Grid version of the list view that reads XML attributes to choose between a uniform grid and a
 * staggered grid, sets the column count and adds a matching spacing decoration. The column count
 * flows from the numberOfColumns setter into the installed layout manager's span count. Both
 * layout managers implement LayoutManager, whose default methods work out an item's grid row and
 * column from its index path row and the section's column count. Each decoration pads items
 * evenly; the staggered one leaves section titles unpadded.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.quanonex.church.R

/**
 * Grid variant of [EasyRecyclerView] that supports a configurable [numberOfColumns], and has
 * (optional) support for 'asymmetric grids' backed by a staggered grid layout.
 */
open class EasyGridRecyclerView : EasyRecyclerView {

    /**
     * Defaults to 1; the setter forwards the value only to the two inner layout managers, and any
     * other layout manager is left as it is.
     */
    var numberOfColumns: Int = 1
        set(value) {
            // The value is stored first, so the property keeps it even when no matching layout
            // manager is installed.
            field = value
            (layoutManager as? UniformGridLayoutManager)?.numberOfColumns = value
            (layoutManager as? AsymmetricGridLayoutManager)?.numberOfColumns = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // These defaults apply when there are no attributes: a uniform grid, one column and zero
        // spacing.
        var isAsymmetric = false
        var numberOfColumns = 1
        var interItemSpacing = 0

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.GridRecyclerView, 0, 0)

            isAsymmetric = array.getBoolean(R.styleable.GridRecyclerView_isAsymmetric, false)
            numberOfColumns = array.getInt(R.styleable.GridRecyclerView_numberOfColumns, 1)
            interItemSpacing = array.getDimensionPixelOffset(R.styleable.GridRecyclerView_interItemSpacing, 0)

            // Recycled only after all three reads, since the array must not be used afterwards.
            array.recycle()
        }


        // The layout manager must be installed before the column count is set, or the setter finds
        // no manager and the span count stays at the 3 passed by the manager constructors.
        this.layoutManager = if (isAsymmetric) AsymmetricGridLayoutManager() else UniformGridLayoutManager()
        this.numberOfColumns = numberOfColumns

        // The same isAsymmetric flag picks the decoration, so spacing rules match the layout.
        this.addItemDecoration(
            if (isAsymmetric) AsymmetricSpacingItemDecoration(interItemSpacing)
            else DefaultSpacingItemDecoration(interItemSpacing)
        )
    }

    // -------------------------------------------------------------------------------------------
    // Interfaces
    // -------------------------------------------------------------------------------------------

    /**
     * Helpers to locate an index path within the grid. The numbers returned are derived from the
     * row index and the number of columns, not from the structure of the data itself.
     */
    interface LayoutManager {

        fun numberOfGridColumnsInSection(section: Int): Int
        fun numberOfGridRowsInSection(section: Int): Int

        /**
         * Example: with 3 columns, row 7 is in grid column 7 % 3 = 1 and grid row 7 / 3 = 2.
         */
        fun gridColumnForIndexPath(indexPath: IndexPath): Int =
            indexPath.row % numberOfGridColumnsInSection(indexPath.section)

        fun gridRowForIndexPath(indexPath: IndexPath): Int =
            indexPath.row / numberOfGridColumnsInSection(indexPath.section)

        fun isInFirstColumn(indexPath: IndexPath): Boolean = gridColumnForIndexPath(indexPath) == 0
        /**
         * The last column index is one less than the column count, so with 3 columns it is column
         * 2.
         */
        fun isInLastColumn(indexPath: IndexPath): Boolean =
            gridColumnForIndexPath(indexPath) == numberOfGridColumnsInSection(indexPath.section) - 1

        fun isInFirstRow(indexPath: IndexPath): Boolean = gridRowForIndexPath(indexPath) == 0
        fun isInLastRow(indexPath: IndexPath): Boolean =
            gridRowForIndexPath(indexPath) == numberOfGridRowsInSection(indexPath.section) - 1
    }
    // -------------------------------------------------------------------------------------------
    // Layout Managers
    // -------------------------------------------------------------------------------------------

    inner class UniformGridLayoutManager : GridLayoutManager(context, 3), LayoutManager {

        var numberOfColumns: Int
            get() = spanCount
            set(value) {
                spanCount = value
            }

        init {
            // Positions where isSectionHeader is true span every column, so a header fills a whole
            // grid row; all other items take one span.
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        // The column count is read on each lookup, so later changes to it take
                        // effect.
                        isSectionHeader(position) -> numberOfColumns
                        else -> 1
                    }
                }
            }
        }

        override fun isAutoMeasureEnabled(): Boolean = true

        override fun numberOfGridColumnsInSection(section: Int): Int {
            return numberOfColumns
        }

        /**
         * Example: 7 rows in 3 columns gives (7 - 1) / 3 + 1 = 3 grid rows; 0 rows gives 1,
         * because -1 / 3 truncates to 0.
         */
        override fun numberOfGridRowsInSection(section: Int): Int {
            // This is kind of a ceiling integer division
            return (numberOfRowsInSection(section) - 1) / numberOfColumns + 1
        }

    }

    /**
     * The staggered layout has no span lookup, so headers take a single column like any other
     * item.
     */
    inner class AsymmetricGridLayoutManager : StaggeredGridLayoutManager(3, VERTICAL), LayoutManager {

        var numberOfColumns: Int
            get() = spanCount
            set(value) {
                spanCount = value
            }

        override fun isAutoMeasureEnabled(): Boolean = true

        override fun numberOfGridColumnsInSection(section: Int): Int {
            return numberOfColumns
        }

        override fun numberOfGridRowsInSection(section: Int): Int {
            // This is kind of a ceiling integer division
            return (numberOfRowsInSection(section) - 1) / numberOfColumns + 1
        }

    }

    // -------------------------------------------------------------------------------------------
    // Item decorations
    // -------------------------------------------------------------------------------------------

    class DefaultSpacingItemDecoration(var interItemSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(insets: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(insets, view, parent, state)
            if (parent !is EasyRecyclerView) return
            // Each item gets the spacing on all four sides, so neighbours are separated by twice
            // the value, e.g. 8 px gives 16 px, while outer edges get it once.
            insets.set(interItemSpacing, interItemSpacing, interItemSpacing, interItemSpacing)
        }
    }

    class AsymmetricSpacingItemDecoration(var interItemSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(insets: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(insets, view, parent, state)
            if (parent !is EasyRecyclerView) return

            when {
                // Views whose id is sectionTitle keep zero insets.
                view.id == R.id.sectionTitle -> return
                else -> insets.set(interItemSpacing, interItemSpacing, interItemSpacing, interItemSpacing)
            }
        }
    }

}
