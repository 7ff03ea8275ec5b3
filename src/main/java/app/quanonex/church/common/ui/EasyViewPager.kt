/*
 * Wraps a ViewPager2 in a FrameLayout and drives it through a pluggable DataSource and Delegate
 * instead of a hand-written adapter. The inner Adapter asks the DataSource for the page count,
 * view types and view holders, and it inflates each page's layout from its view type. When a page
 * is bound or recycled, the Adapter calls the Delegate first and then the ViewHolder's own hook.
 * Page selection, scroll state and scroll offset callbacks from the inner ViewPager2 are forwarded
 * to the Delegate. Other members reach into the ViewPager2 and its internal RecyclerView for tab
 * linking, overscroll, drag sensitivity and page lookup.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.onPageScrollStateChanged
import app.quanonex.church.common.extension.widget.onPageScrolled
import app.quanonex.church.common.extension.widget.onPageSelected
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EasyViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Supplies page content; only viewHolderForItemView and numberOfPages must be implemented. The
     * value from viewTypeForPageAt is passed to LayoutInflater as the layout resource to inflate,
     * so it has to be a layout id whenever a page is created.
     */
    interface DataSource {
        fun viewTypeForPageAt(viewPager: EasyViewPager, position: Int): Int = 0

        fun viewHolderForItemView(
            viewPager: EasyViewPager,
            itemView: View,
            viewType: Int
        ): ViewHolder

        fun numberOfPages(viewPager: EasyViewPager): Int

        fun stableIdForPageAt(viewPager: EasyViewPager, position: Int): Long {
            return 0L
        }
    }

    /**
     * Optional callbacks, all with empty defaults, so implementers override just the events they
     * need.
     */
    interface Delegate {
        fun prepareViewHolderForDisplay(
            viewPager: EasyViewPager,
            viewHolder: ViewHolder,
            index: Int
        ) {

        }

        fun prepareViewHolderForReuse(
            viewPager: EasyViewPager,
            viewHolder: ViewHolder
        ) {

        }

        fun onPageSelected(
            viewPager: EasyViewPager,
            position: Int
        ) {

        }

        fun onPageScrollStateChanged(
            viewPager: EasyViewPager,
            state: Int
        ) {

        }

        fun onPageScrolled(
            viewPager: EasyViewPager,
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }
    }

    /**
     * Base holder for pages; prepareForDisplay runs on every bind and prepareForReuse on every
     * recycle, each after the matching Delegate call.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun prepareForDisplay() { }
        open fun prepareForReuse() { }
    }

    // ------------------------------------------------------------------------------
    // region Instance Variables
    // ------------------------------------------------------------------------------

    private val viewPager = ViewPager2(context, attributeSet)
    /**
     * Reads come straight from the ViewPager2; assigning goes through scrollToPageAtIndex, so the
     * change is animated and negative values are ignored.
     */
    var currentPage: Int
        get() = viewPager.currentItem
        set(value) { scrollToPageAtIndex(value) }

    private val adapter = Adapter()
    /**
     * Assigning a new source, including null, reloads every page at once.
     */
    var dataSource: DataSource? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var delegate: Delegate? = null

    /**
     * Pass-through to ViewPager2, which keeps this many pages on each side of the current one laid
     * out.
     */
    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(value) { viewPager.offscreenPageLimit = value }

    /**
     * Turning this off blocks user swipes, but scrollToPageAtIndex can still change pages.
     */
    var isScrollable: Boolean
        get() = viewPager.isUserInputEnabled
        set(value) { viewPager.isUserInputEnabled = value }

    // endregion

    init {
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // The forwarders read delegate when each event fires, so a delegate set after construction
        // still gets events; with none set, events are dropped.
        viewPager.onPageScrollStateChanged {
            delegate?.onPageScrollStateChanged(this@EasyViewPager, it)
        }
        viewPager.onPageSelected {
            delegate?.onPageSelected(this@EasyViewPager, it)
        }
        viewPager.onPageScrolled { position, positionOffset, positionOffsetPixels ->
            delegate?.onPageScrolled(this@EasyViewPager, position, positionOffset, positionOffsetPixels)
        }

        if (attributeSet != null) {
            // Only the overscroll mode is read from XML, and it is applied through
            // setOverScrollMode below so the inner RecyclerView gets it too.
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.EasyViewPager, 0, 0)
            // The default 0 leaves overscroll mode as OVER_SCROLL_ALWAYS.
            val overscrollMode = a.getInt(R.styleable.EasyViewPager_android_overScrollMode, 0)
            overScrollMode = overscrollMode
            a.recycle()
        }
        // The ViewPager2 is the single child of this FrameLayout.
        addView(viewPager)
    }

    // ------------------------------------------------------------------------------
    // region ViewPagerWrapper Methods
    // ------------------------------------------------------------------------------

    fun linkToTabLayout(tabLayout: TabLayout, tabConfiguration: (tab: TabLayout.Tab, position: Int) -> Unit) {
        // With autoRefresh set to true, the mediator rebuilds the tabs when the adapter's data
        // changes; tabConfiguration is called once per page with its position to set titles or
        // icons.
        TabLayoutMediator(tabLayout, viewPager, true, tabConfiguration).attach()
    }

    /**
     * Returns null when that page has no bound holder, for example before layout or when the page
     * lies beyond the offscreen limit.
     */
    fun findViewHolder(page: Int): RecyclerView.ViewHolder? {
        return recyclerView?.findViewHolderForAdapterPosition(page)
    }

    fun getCurrentViewHolder(): RecyclerView.ViewHolder? {
        return findViewHolder(currentPage);
    }

    /**
     * ViewPager is just a glorified RecyclerView, so, yeah, will use some hacks
     */
    fun reduceDragSensitivity() {
        try {
            // Reads RecyclerView's private mTouchSlop and sets it to four times its value, so a
            // drag must travel four times as far before paging starts; for example, a slop of 8 px
            // becomes 32 px. Any reflection failure is printed and otherwise ignored.
            val recyclerViewField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            recyclerViewField.isAccessible = true
            val touchSlop = recyclerViewField.get(recyclerView) as Int
            recyclerViewField.set(recyclerView, touchSlop * 4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scrollToPageAtIndex(index: Int, animate: Boolean = true) {
        // Negative indices are dropped silently; indices past the end are handed to ViewPager2 as
        // they are.
        if (index < 0) return
        viewPager.setCurrentItem(index, animate)
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    // endregion

    // ------------------------------------------------------------------------------
    // region Backing ViewPager Methods
    // ------------------------------------------------------------------------------

    private val recyclerView: RecyclerView?
        get() = viewPager.getChildAt(0) as? RecyclerView

    /**
     * True only while no drag or settle is in progress.
     */
    fun isScrollStateIdle(): Boolean {
        return viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE
    }

    // endregion

    // ------------------------------------------------------------------------------
    // region Parent View Hooks
    // ------------------------------------------------------------------------------

    /**
     * Only intercept touch events if enabled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isEnabled && super.onInterceptTouchEvent(ev)
    }

    /**
     * Only receive touch events if enabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isEnabled && super.onTouchEvent(ev)
    }

    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(overScrollMode)

        // The parent constructor calls this before viewPager is assigned
        if (viewPager != null)
            // The RecyclerView inside ViewPager2 draws the edge glow, so the mode is copied to it
            // as well as set on this container.
            recyclerView?.overScrollMode = overScrollMode
    }

    // endregion

    // ------------------------------------------------------------------------------
    // region View Utilities
    // ------------------------------------------------------------------------------

    fun setPageMargin(margin: Int) {
        // Replaces any page transformer already set and leaves a gap of margin pixels between
        // adjacent pages while scrolling.
        viewPager.setPageTransformer(MarginPageTransformer(margin))
    }

    // endregion

    // ------------------------------------------------------------------------------
    // region VIEW PAGER ADAPTER
    // ------------------------------------------------------------------------------

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int {
            // With no data source the pager shows zero pages.
            return dataSource?.numberOfPages(this@EasyViewPager) ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            return dataSource?.viewTypeForPageAt(this@EasyViewPager, position) ?: 0
        }

        override fun getItemId(position: Int): Long {
            return dataSource!!.stableIdForPageAt(this@EasyViewPager, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = run {
            // The view type doubles as the layout resource id; the view is inflated against the
            // parent for its layout params but not attached, since RecyclerView attaches it
            // itself.
            val view = LayoutInflater.from(context).inflate(viewType, parent, false)
            dataSource!!.viewHolderForItemView(this@EasyViewPager, view, viewType)
        }

        /**
         * The Delegate is told first, then the holder resets itself.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            delegate?.prepareViewHolderForReuse(this@EasyViewPager, holder)
            holder.prepareForReuse()
        }

        /**
         * The holder's prepareForDisplay receives no position, so per-page data has to be applied
         * by the Delegate, which runs first.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            delegate?.prepareViewHolderForDisplay(this@EasyViewPager, holder, position)
            holder.prepareForDisplay()
        }
    }

    // endregion
}
