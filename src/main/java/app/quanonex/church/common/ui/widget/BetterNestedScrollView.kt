package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.activity
import com.google.android.material.appbar.AppBarLayout

class BetterNestedScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attributeSet, defStyleAttr) {

    private var alternativeToolbars: List<View> = emptyList()
    private var customOnScrollChangeListener: ((scrollY: Int, oldScrollY: Int) -> Unit)? = null
    var showElevationWhenScrollViewIsBelowToolbar = true

    init {
        // Installing a no-op listener forces the override below to run, so elevation tracking
        // works even if no caller ever sets a listener.
        setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int -> /* Leave empty on purpose. */ }
    }

    fun addAlternativeToolbars(vararg view: View) {
        // Builds a new list instead of mutating, so a forEach running over the old list is never
        // changed mid-iteration.
        val views = ArrayList<View>(alternativeToolbars.size + view.size)
        views.addAll(alternativeToolbars)
        views.addAll(view)
        alternativeToolbars = views
    }

    /**
     * The passed listener is ignored on purpose; only the elevation update and the lambda set
     * through the other overload are called.
     */
    override fun setOnScrollChangeListener(onScrollChangeListener: NestedScrollView.OnScrollChangeListener?) {
        super.setOnScrollChangeListener(
            OnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                changeElevationOnScrollChangeListener()
                customOnScrollChangeListener?.invoke(scrollY, oldScrollY)
            }
        )
    }

    fun setOnScrollChangeListener(onScrollChangeListener: (scrollY: Int, oldScrollY: Int) -> Unit) {
        customOnScrollChangeListener = onScrollChangeListener
    }

    /*
     * Functions for setting Elevation when scrolling.
     */

    private val changeElevationOnScrollChangeListener: () -> Unit = {
        if (showElevationWhenScrollViewIsBelowToolbar) {
            // canScrollVertically(-1) is true when content is hidden above, meaning the view is
            // scrolled under the toolbar and needs a shadow.
            val elevation = if (canScrollVertically(-1)) dimen(R.dimen.toolbar_elevation).toFloat() else 0f
            toolbar?.elevation = elevation
            appBarLayout?.elevation = elevation
            alternativeToolbars.forEach { it.elevation = elevation }
        }
    }

    /**
     * Looked up on every scroll rather than cached; it is null when the view has no activity or
     * the layout lacks this id.
     */
    private val appBarLayout: AppBarLayout?
        get() = activity?.findViewById<View>(R.id.appBarLayout) as? AppBarLayout

    private val toolbar: Toolbar?
        get() = activity?.findViewById<View>(R.id.toolbar) as? Toolbar

    /*
     * Public extensions for Scroll NestedScrollView.
     */

    // Note that scrollY refers the level the view is scrolled when height of the container is lesser than the height of its content. It does not mean that the page is scrolled to the top or bottom!

    val isScrollStateIdle: Boolean
        get() = scrollY == 0

    /**
     * With no child there is nothing to scroll, so it counts as being at the top.
     */
    val isScrolledToTop: Boolean
        // Note that scrollY refers the level the view is scrolled when height of the container is lesser than the height of its content. It does not mean that the page is scrolled to the top or bottom!
        get() = if (childCount == 0) true else scrollY == 0

    fun scrollToBottom(): Boolean = fullScroll(View.FOCUS_DOWN)

    fun scrollToTop(): Boolean = fullScroll(View.FOCUS_UP)
}
