/*
 * Wraps a ViewPager2 in a FrameLayout so that pages are supplied through a DataSource and page
 * events go to a Delegate, instead of through a subclassed adapter. The inner Adapter reads the
 * page count, stable ids and view types from dataSource on each call, inflates the view type as a
 * layout resource, and lets the DataSource build the ViewHolder. Binding and recycling notify the
 * Delegate first and then the holder's own hooks. A page-change callback registered in init
 * forwards scroll and selection events to whichever delegate is set when the event fires. Both
 * properties can therefore be assigned or swapped after construction, followed by a notify call.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.scrollToPage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BetterViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Supplies the pages; only the count and holder creation are required, and by default every
     * page has id 0 and view type 0.
     */
    interface DataSource {
        fun numberOfPages(viewPager: BetterViewPager): Int
        /**
         * Returning null makes the adapter fall back to a plain ViewHolder around the inflated
         * view.
         */
        fun viewHolderForItemView(viewPager: BetterViewPager, itemView: View, viewType: Int): ViewHolder?
        fun stableIdForPageAt(viewPager: BetterViewPager, position: Int): Long = 0
        /**
         * The returned value is passed straight to LayoutInflater.inflate, so it must be a layout
         * resource id.
         */
        fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int): Int = 0
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface Delegate {
        fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: ViewHolder, position: Int) = Unit
        /**
         * Called instead of the three-argument overload when a partial rebind carries a non-empty
         * payload list.
         */
        fun prepareViewHolderForDisplay(
            viewPager: BetterViewPager,
            viewHolder: ViewHolder,
            position: Int,
            payloads: List<Any?>
        ) = Unit

        fun prepareViewHolderForReuse(viewPager: BetterViewPager, viewHolder: ViewHolder) = Unit
        fun onPageScrollStateChanged(viewPager: BetterViewPager, state: Int) = Unit
        fun onPageScrolled(
            viewPager: BetterViewPager,
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit

        fun onPageSelected(viewPager: BetterViewPager, position: Int) = Unit
    }

    /**
     * Base holder for pages; prepareForDisplay runs after each full bind and prepareForReuse after
     * recycling.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun prepareForDisplay() = Unit
        open fun prepareForReuse() = Unit
    }

    /**
     * Declared inner so that it can read the outer view's dataSource, delegate and context.
     */
    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
            return dataSource?.viewHolderForItemView(this@BetterViewPager, itemView, viewType) ?: ViewHolder(itemView)
        }

        override fun onViewRecycled(holder: ViewHolder) {
            // The delegate sees the holder before the holder resets itself.
            delegate?.let { it.prepareViewHolderForReuse(this@BetterViewPager, holder) }
            holder.prepareForReuse()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            delegate?.let { it.prepareViewHolderForDisplay(this@BetterViewPager, holder, position) }
            holder.prepareForDisplay()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any?>) {
            // An empty payload list goes through super, which calls the two-argument full bind. A
            // non-empty list reaches only the delegate's payload overload, and the holder's
            // prepareForDisplay is skipped.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                delegate?.let { it.prepareViewHolderForDisplay(this@BetterViewPager, holder, position, payloads) }
            }
        }

        /**
         * With no data source the pager shows zero pages.
         */
        override fun getItemCount(): Int = dataSource?.numberOfPages(this@BetterViewPager) ?: 0
        override fun getItemId(position: Int): Long = dataSource?.stableIdForPageAt(this@BetterViewPager, position)
            ?: super.getItemId(position)

        override fun getItemViewType(position: Int): Int =
            dataSource?.viewTypeForPageAt(this@BetterViewPager, position) ?: 0
    }

    /**
     * Receives the same attributes as this layout, so XML attributes apply to the inner pager as
     * well.
     */
    val viewPager = ViewPager2(context, attributeSet)
    var dataSource: DataSource? = null
    var delegate: Delegate? = null

    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(value) {
            viewPager.offscreenPageLimit = value
        }

    /**
     * Each helper below compares against the ViewPager2 scroll-state constants at the moment it is
     * read.
     */
    val scrollState: Int get() = viewPager.scrollState
    val isScrollStateDragging: Boolean get() = scrollState == ViewPager2.SCROLL_STATE_DRAGGING
    val isScrollStateIdle: Boolean get() = scrollState == ViewPager2.SCROLL_STATE_IDLE
    val isScrollStateSettling: Boolean get() = scrollState == ViewPager2.SCROLL_STATE_SETTLING

    var currentPage: Int
        get() = viewPager.currentItem
        set(value) {
            scrollToPageAtIndex(value)
        }

    /**
     * Null when the current page has no laid-out holder, for example right after a data change.
     */
    val currentViewHolder: RecyclerView.ViewHolder?
        get() = findViewHolder(currentPage)

    /**
     * Takes the first child of ViewPager2 as its internal RecyclerView; the safe cast gives null
     * if that child is anything else.
     */
    private val recyclerView: RecyclerView?
        get() = viewPager.getChildAt(0) as? RecyclerView

    val adapter = Adapter()

    init {
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                delegate?.onPageScrollStateChanged(this@BetterViewPager, state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                delegate?.onPageScrolled(this@BetterViewPager, position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                delegate?.onPageSelected(this@BetterViewPager, position)
            }
        }
        viewPager.registerOnPageChangeCallback(pageCallback)

        // The default 0 is View.OVER_SCROLL_ALWAYS, so only an explicit attribute changes the
        // mode.
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.BetterViewPager, 0, 0)
            overScrollMode = array.getInt(R.styleable.BetterViewPager_android_overScrollMode, 0)
            array.recycle()
        }

        // The pager is added last, after its adapter, callback and overscroll mode are configured.
        addView(viewPager)
    }

    fun linkToTabLayout(tabLayout: TabLayout, tabConfiguration: (TabLayout.Tab, Int) -> Unit) {
        // Tabs refresh automatically on data changes; passing false turns off smooth scrolling when a tab is tapped.
        TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
            tabConfiguration(tab, position)
        }.attach()
    }

    /**
     * The diff runs on the calling thread. The data source must already report the new data,
     * because the adapter reads the new counts while the updates are dispatched.
     */
    fun notifyDataSetChanged(callback: DiffUtil.Callback) {
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(adapter)
    }

    // Keeps the view's saved state across the data update, falling back to the current state
    fun notifyDataSetChanged(callback: DiffUtil.Callback, savedState: Parcelable? = null, updateData: () -> Unit) {
        // The diff is calculated before updateData runs, so a callback that reads the old list
        // from the data source still sees it.
        val diffResult = DiffUtil.calculateDiff(callback)
        // State is captured before the update and restored after dispatching, which keeps the
        // pager position that the change would otherwise move.
        val state = savedState ?: onSaveInstanceState()
        updateData()
        diffResult.dispatchUpdatesTo(adapter)
        onRestoreInstanceState(state)
    }

    /**
     * ViewPager2 holds one transformer, so this call and setPageMargin replace each other's
     * transformer.
     */
    fun setPageTransformer(transformer: ViewPager2.PageTransformer) {
        viewPager.setPageTransformer(transformer)
    }

    fun setPageMargin(pageMargin: Int) {
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))
    }

    /**
     * Looks the holder up by adapter position on the inner RecyclerView; null if the pager has no
     * such child or the page is not laid out.
     */
    fun findViewHolder(page: Int): RecyclerView.ViewHolder? = recyclerView?.findViewHolderForAdapterPosition(page)

    /**
     * When disabled, touches are intercepted but not consumed, so swiping is blocked and
     * events pass on.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !isEnabled || super.onInterceptTouchEvent(ev)

    /**
     * When disabled this returns false, so touches reaching this view are not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isEnabled && super.onTouchEvent(ev)

    // Multiplies the inner RecyclerView's private touch slop so a page drag needs more movement
    fun reduceDragSensitivity() {
        try {
            // The lookup goes through reflection on a private field; any failure is printed and
            // the slop stays unchanged.
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true

            val touchSlop = field[recyclerView] as Int
            // For a slop of 8 px the new threshold is 32 px. Calling this method again multiplies
            // the value once more, giving 128 px.
            field[recyclerView] = touchSlop * 4
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scrollToPageAtIndex(page: Int, smoothScroll: Boolean = true) {
        viewPager.scrollToPage(page, smoothScroll)
    }

    /**
     * Overscroll effects are drawn by the inner RecyclerView, so the mode is forwarded to it as
     * well.
     */
    override fun setOverScrollMode(mode: Int) {
        super.setOverScrollMode(mode)
        // The View constructor calls this before viewPager is assigned
        @Suppress("SENSELESS_COMPARISON")
        if (viewPager != null) {
            recyclerView?.overScrollMode = mode
        }
    }
}
