package app.quanonex.church.common.ui

import android.view.View

/**
 * A page view holder that supports scrolling to the top and pull-to-refresh.
 */
abstract class BetterPageViewHolder(itemView: View) : BetterViewPager.ViewHolder(itemView) {

    /** Returns whether the page can be scrolled upwards. */
    abstract val canScrollUp: Boolean

    /** Returns whether the page is scrolled to its top. */
    abstract val isScrolledToTop: Boolean

    /** Returns `true` if the scrolling of the current view is idle. */
    abstract fun isScrollStateIdle(): Boolean

    /** Manually triggers pull-to-refresh, if possible. */
    abstract fun manuallyPullToRefreshIfPossible()

    /** Scrolls the page to its top. */
    abstract fun scrollToTop()
}
