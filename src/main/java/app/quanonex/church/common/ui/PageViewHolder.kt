/*
 * Pager holder base that subclasses fill in to report scroll position and idleness, scroll to top
 * and trigger pull-to-refresh.
 */
package app.quanonex.church.common.ui

import android.view.View

abstract class PageViewHolder(itemView: View) : EasyViewPager.ViewHolder(itemView) {

  abstract val canScrollUp: Boolean

  abstract fun isScrollStateIdle(): Boolean

  abstract fun isScrolledToTop(): Boolean

  abstract fun manuallyPullToRefreshIfPossible()

  abstract fun scrollToTop()
}
