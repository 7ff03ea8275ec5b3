/*
 * A recycler view that creates and owns its own adapter and forwards its callbacks. Row count,
 * view types and view holder creation go to a DataSource; binding, recycling and row clicks go to
 * a Delegate. On creation it reads XML attributes to maybe add a divider and set a linear
 * orientation, installs the adapter, and attaches a scroll listener that can lift toolbar
 * elevation. The position helpers only work with a LinearLayoutManager and return NO_POSITION
 * otherwise, for example with a staggered grid. Both data sources and delegates can be swapped at
 * any time, because the adapter reads them again on each call.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.activity
import kotlin.math.min

open class BetterRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    // region Properties
    var dataSource: DataSource? = null
    var delegate: Delegate? = null
    var showElevationWhenScrollViewIsBelowToolbar: Boolean = false
    var orientation: Int = LinearLayoutManager.VERTICAL
        set(value) {
            field = value
            // Each assignment discards the current layout manager, so a grid layout manager must
            // be set after any orientation change.
            layoutManager = LinearLayoutManager(context, value, false)
        }
    private var alternativeToolbars: Set<View> = setOf()
    private val supportActionBar: ActionBar? get() = (activity as AppCompatActivity).supportActionBar
    // endregion

    // region Interface
    interface DataSource {
        /**
         * The returned view type is also inflated as a layout resource in onCreateViewHolder, so
         * it must be a valid layout id.
         */
        fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int
        fun numberOfRows(recyclerView: BetterRecyclerView): Int
        fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder
    }

    interface Delegate {
        fun prepareViewHolderForReuse(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder) {}

        fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {}

        // Called for partial binds, i.e. when the payloads are not empty
        fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {}

        fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {}
    }
    // endregion

    // region Public
    fun addAlternativeToolbars(vararg view: View) {
        // Set union, so adding a view twice keeps a single entry.
        alternativeToolbars = alternativeToolbars + view
    }

    fun findFirstCompletelyVisibleItemPosition() = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: NO_POSITION

    fun findFirstVisibleItemPosition() = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION

    fun findLastVisibleItemPosition() = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: NO_POSITION

    var isChangeAnimationEnabled: Boolean
        get() = (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations ?: false
        set(value) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
        }

    val isScrollStateIdle: Boolean
        get() = scrollState == SCROLL_STATE_IDLE

    fun isScrolledToTop(): Boolean {
        val firstVisibleChildView = (layoutManager as? LinearLayoutManager)?.findViewByPosition(findFirstVisibleItemPosition())
        // Positive offsets are clamped to 0, so only a first child pushed above the top padding
        // counts as scrolled away.
        val bounds = min((firstVisibleChildView?.top ?: 0) - paddingTop, 0)
        // With paddingTop 16, a first child at top 16 or 30 gives 0 and counts as at the top,
        // while top 10 gives -6 and does not. An empty list always counts as at the top.
        return childCount == 0 || bounds == 0
    }

    // Over-scrolling is only allowed when the content is taller than the view
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        overScrollMode = if (computeVerticalScrollRange() > height) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
    }

    fun notifyDataSetChanged(callback: DiffUtil.Callback) {
        // The diff is dispatched at once, so the data source must already return the new data when
        // this is called.
        adapter?.let { adapter ->
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        }
    }

    fun notifyDataSetChanged(callback: DiffUtil.Callback, savedState: Parcelable? = null, updateData: () -> Unit) {
        adapter?.let { adapter ->
            with(DiffUtil.calculateDiff(callback)) {
                // The scroll state is saved before the data changes and restored after the updates
                // are dispatched, so insertions or removals do not shift what the user sees; a
                // caller-supplied state wins.
                val savedState = savedState ?: layoutManager?.onSaveInstanceState()
                updateData()
                dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                layoutManager?.onRestoreInstanceState(savedState)
            }
        }
    }

    fun scrollToPositionWithOffset(position: Int, offSet: Int) = (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offSet)

    fun reset() {
        // Swapping in the same adapter with removal enabled drops and recycles every view, so all
        // rows are created and bound again.
        swapAdapter(adapter, true)
    }

    fun scrollToTop() = scrollToPosition(0)

    fun smoothScrollToTop() = smoothScrollToPosition(0)
    // endregion

    // region Init
    init {
        val adapter = Adapter()
        // Stops a second finger from sending touches to a different child while one gesture is
        // running.
        isMotionEventSplittingEnabled = false
        if (attrs != null) {
            with(context.theme.obtainStyledAttributes(attrs, R.styleable.RecyclerView, 0, 0)) {
                // A divider is added only when dividerStyle is 0 or absent.
                if (getInt(R.styleable.RecyclerView_dividerStyle, 0) == 0) {
                    addDividerDecoration(this)
                }
                // This goes through the orientation setter, which creates the LinearLayoutManager
                // that init would otherwise not have.
                orientation = getInt(R.styleable.RecyclerView_android_orientation, LinearLayoutManager.VERTICAL)
                // The divider reads the array above, before it is recycled here.
                recycle()
            }
        } else {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The adapter is attached after the layout manager exists, whichever branch ran.
        setAdapter(adapter)
        addScrollListener()
    }

    private fun addDividerDecoration(array: TypedArray) {
        val dividerDecoration = DividerItemDecoration(context)
        val defaultDivider = AppCompatResources.getDrawable(context, R.drawable.shape_list_divider)
        with(dividerDecoration) {
            dividerLeftInset = array.getDimensionPixelOffset(R.styleable.RecyclerView_dividerInsetLeft, 0)
            dividerRightInset = array.getDimensionPixelOffset(R.styleable.RecyclerView_dividerInsetRight, 0)
            // A divider drawable from XML replaces the default shape_list_divider.
            setDivider(array.getDrawable(R.styleable.RecyclerView_divider) ?: defaultDivider)
        }
        addItemDecoration(dividerDecoration)
    }

    private fun addScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (showElevationWhenScrollViewIsBelowToolbar) {
                    // The view can scroll up only when content sits above the top, so the toolbars
                    // are raised then and are flat at the very top.
                    val elevationOfToolbar = if (recyclerView.canScrollVertically(-1)) {
                        dimen(R.dimen.toolbar_elevation).toFloat()
                    } else {
                        0f
                    }
                    // The action bar and every extra toolbar always get the same elevation value.
                    supportActionBar?.elevation = elevationOfToolbar
                    alternativeToolbars.forEach { toolbar ->
                        toolbar.elevation = elevationOfToolbar
                    }
                }
            }
        })
    }
    // endregion

    // region Adapter
    inner class Adapter : RecyclerView.Adapter<BetterViewHolder>() {

        // region Override
        override fun getItemViewType(position: Int) = dataSource?.viewTypeForRow(this@BetterRecyclerView, position) ?: 0

        /**
         * Without a data source the list is empty, so none of the other data source calls run.
         */
        override fun getItemCount() = dataSource?.numberOfRows(this@BetterRecyclerView) ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder {
            // The view type is used directly as the layout to inflate.
            val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
            dataSource?.viewHolderForItemView(this@BetterRecyclerView, itemView, viewType)?.apply {
                setOnClickListener {
                    // The position is read at click time, not at creation. It is NO_POSITION while
                    // the item is being removed or is waiting for a layout, and such clicks are
                    // ignored.
                    val position = bindingAdapterPosition
                    if (position != NO_POSITION) {
                        delegate?.onRowSelected(this@BetterRecyclerView, this, position)
                    }
                }
                return this
            }
            // This fallback holder, used only when no data source is set, gets no click listener.
            return BetterViewHolder(itemView)
        }

        override fun onViewRecycled(holder: BetterViewHolder) {
            delegate?.prepareViewHolderForReuse(this@BetterRecyclerView, holder)
            // The delegate sees the holder before the holder resets itself.
            holder.prepareForReuse()
        }

        override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
            delegate?.prepareViewHolderForDisplay(this@BetterRecyclerView, holder, position)
            holder.prepareForDisplay()
        }

        override fun onBindViewHolder(holder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                // With no payloads, the base class falls back to the two-argument bind, so a full
                // bind runs.
                super.onBindViewHolder(holder, position, payloads)
            } else {
                // Non-empty payloads only go to the delegate's partial bind; the holder's
                // prepareForDisplay is not called.
                delegate?.prepareViewHolderForDisplay(this@BetterRecyclerView, holder, position, payloads)
            }
        }
        // endregion
    }
    // endregion
}
