/*
 * Extends RecyclerView with a linear layout setup and some helper queries. initialise must be
 * called to install the layout manager and the adapter. It always starts with a vertical
 * LinearLayoutManager. When XML attributes are present it also adds a divider and derives stable
 * ids and predictive animations from one aggressiveRecycling flag. It then replaces the layout
 * manager with one that uses the orientation attribute and a custom smooth scroll speed. The
 * remaining methods report visible positions and scroll state, toggle change animations and pass
 * touches to the parent while the view is disabled.
 */
package app.quanonex.church.common.ui.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.quanonex.church.R

import kotlin.math.min

@Suppress("unused")
open class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
{

    // Properties

    var orientation = VERTICAL

    // Initialisation

    @Suppress("SameParameterValue")
    fun initialise(
        attrs: AttributeSet?,
        adapter: Adapter<*>
    ) {

        // Layout manager

        this.layoutManager = LinearLayoutManager(context, VERTICAL, false)

        // Basic stuff

        isMotionEventSplittingEnabled = false

        // Attributes

        attrs?.let {
            // Reads the custom RecyclerView styleable from the XML attributes; the typed array
            // must be recycled once every value has been read.
            val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.RecyclerView, 0, 0
            )

            // Divider

            val listDividerStyle = typedArray.getInt(R.styleable.RecyclerView_dividerStyle, 0)
            // Style 0 is also the value used when the attribute is missing, so a divider is added
            // unless XML picks another style.
            if (listDividerStyle == 0) {
                val dividerItemDecoration = DividerItemDecoration(context)
                // This drawable is used only when no divider attribute is given; the non-null
                // assertion throws if the resource cannot be loaded.
                val fallbackDivider = AppCompatResources.getDrawable(context, R.drawable.shape_list_divider)!!
                dividerItemDecoration.dividerLeftInset = typedArray.getDimensionPixelOffset(R.styleable.RecyclerView_dividerInsetLeft, 0)
                dividerItemDecoration.dividerRightInset = typedArray.getDimensionPixelOffset(R.styleable.RecyclerView_dividerInsetRight, 0)
                dividerItemDecoration.setDivider(typedArray.getDrawable(R.styleable.RecyclerView_divider) ?: fallbackDivider)
                addItemDecoration(dividerItemDecoration)
            }

            // Orientation

            orientation = typedArray.getInt(R.styleable.RecyclerView_android_orientation, VERTICAL)

            // Aggressive recycling

            val isAggressiveRecycling = typedArray.getBoolean(R.styleable.RecyclerView_aggressiveRecycling, true)
            // Aggressive recycling defaults to true, which leaves stable ids off. RecyclerView
            // rejects setHasStableIds once the adapter has observers, so this call has to come
            // before the adapter is assigned.
            adapter.setHasStableIds(!isAggressiveRecycling)

            // Layout manager

            this.layoutManager = object : LinearLayoutManager(context, orientation, false) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: State?, position: Int) {
                    // Throws if the scroll is requested with a null recyclerView.
                    val smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
                        // Worked example: at 480 dpi, 5 / 480 is about 0.0104 ms per pixel, so a
                        // 1000 px scroll takes about 10 ms.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // Milliseconds per pixel: the higher the number, the slower the scrolling
                            return 5f / displayMetrics.densityDpi
                        }
                    }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }

                // Returns true exactly when stable ids were turned on above, so both settings
                // follow the same flag.
                override fun supportsPredictiveItemAnimations(): Boolean {
                    // Disable predictive animations when NOT using aggressive recycling
                    return !isAggressiveRecycling
                }
            }

            // Recycle type array

            typedArray.recycle()
        }

        // Set the adapter last

        this.adapter = adapter
    }

    // Find visible item

    fun findFirstCompletelyVisibleItemPosition(): Int {
        // Returns NO_POSITION (-1) when the layout manager is not a LinearLayoutManager; the two
        // methods below do the same.
        return (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: NO_POSITION
    }

    fun findFirstVisibleItemPosition(): Int {
        return (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION
    }

    fun findLastVisibleItemPosition(): Int {
        return (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: NO_POSITION
    }

    // Is scroll state idle?

    fun isScrollStateIdle(): Boolean {
        return scrollState == SCROLL_STATE_IDLE
    }

    // Change animation

    fun setChangeAnimationEnabled(value: Boolean) {
        (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
    }

    fun isChangeAnimationEnabled(): Boolean {
        return (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations ?: false
    }

    // Is scrolled to top?

    fun isScrolledToTop(): Boolean {
        val linearLayoutManager = (layoutManager as? LinearLayoutManager)
        // Takes the first visible view's top relative to the top padding, clamped so it is never
        // positive. With top 8 and padding 8 the value is 0, so the list is at the top; with top
        // -20 and padding 8 it is -28, so it is not.
        val firstVisibleView = linearLayoutManager?.findViewByPosition(findFirstVisibleItemPosition())
        // When no view is found the top counts as 0, so the result is then true only when
        // paddingTop is 0 or the list has no children.
        val firstVisibleTop = firstVisibleView?.top ?: 0
        val scrolled = min(firstVisibleTop - this.paddingTop, 0)
        return childCount == 0 || scrolled == 0
    }

    // Touch events - when disabled, children get no touches and the events go to the parent

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Intercepting every event while disabled keeps child rows from ever receiving touches.
        return if (isEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled leaves the event unconsumed, so it propagates to the
        // parent.
        return if (isEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    // Scroll methods

    fun scrollToTop() {
        // Jumps without animation; smoothScrollToTop below uses the layout manager's
        // smoothScrollToPosition, which in the attribute branch above means the custom speed.
        scrollToPosition(0)
    }

    fun smoothScrollToTop() {
        smoothScrollToPosition(0)
    }
}
