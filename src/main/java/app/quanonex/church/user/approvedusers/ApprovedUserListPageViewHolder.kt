/*
 * Hosts one page holding a swipe-to-refresh layout around the approved-user list. Its init wires
 * refresh, click and long-press events to the nullable callbacks. Those callbacks are read only
 * when each event happens, so the owner may assign them after construction. The owner pushes rows
 * through updateWith, which also passes the refresh state to the layout, and the scroll overrides
 * report the list's position.
 */
package app.quanonex.church.user.approvedusers

import android.view.View
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.databinding.PageApprovedUserListBinding
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser

class ApprovedUserListPageViewHolder(itemView: View) : PageViewHolder(itemView) {

    private val binding: PageApprovedUserListBinding = PageApprovedUserListBinding.bind(itemView)

    // - CALL BACKS --------------------------------------------------------------------------------

    var onRefresh: (() -> Unit)? = null
    var onUserClicked: ((MinimalUser) -> Unit)? = null
    var onUserLongPress: ((MinimalUser) -> Unit)? = null

    // - SETUP & LIFECYCLE -------------------------------------------------------------------------

    init {
        binding.approvedUserListPageSwipeToRefreshLayout.setOnRefreshListener { onRefresh?.invoke() }
        binding.approvedUserListPageRecyclerView.addAlternativeToolbars(binding.fakeToolbarForElevation)
        binding.approvedUserListPageRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        // The list reports the clicked row's view model; only its user property reaches the
        // callback, so the owner receives a MinimalUser.
        binding.approvedUserListPageRecyclerView.onUserClickListener = { user ->
            onUserClicked?.invoke(user.user)
        }
        binding.approvedUserListPageRecyclerView.onUserLongClickListener = { user ->
            onUserLongPress?.invoke(user.user)
        }
    }

    /**
     * The stored value mirrors the layout's enabled state, so turning it off also disables the
     * pull gesture.
     */
    var isRefreshEnabled: Boolean = true
        set(value) {
            field = value
            binding.approvedUserListPageSwipeToRefreshLayout.isEnabled = value
        }

    // - LIFECYCLE ---------------------------------------------------------------------------------

    override val canScrollUp: Boolean get() = binding.approvedUserListPageRecyclerView.canScrollVertically(-1)

    override fun isScrollStateIdle() = binding.approvedUserListPageRecyclerView.isScrollStateIdle

    override fun isScrolledToTop() = binding.approvedUserListPageRecyclerView.isScrolledToTop()

    /**
     * A call while a refresh is already showing does nothing. Otherwise the spinner appears at
     * once and onRefresh runs 1000 ms later, as if the user had pulled the list down.
     */
    override fun manuallyPullToRefreshIfPossible() {
        if (binding.approvedUserListPageSwipeToRefreshLayout.isRefreshing) return
        binding.approvedUserListPageSwipeToRefreshLayout.isRefreshing = true
        binding.approvedUserListPageSwipeToRefreshLayout.postDelayed({ onRefresh?.invoke() }, 1000)
    }

    override fun scrollToTop() {
        binding.approvedUserListPageRecyclerView.scrollToTop()
    }

    // - PUBLIC ------------------------------------------------------------------------------------

    fun updateWith(newViewModels: List<ApprovedUserListViewModel>, usersFilter: SearchQueryFilter, isRefreshing: Boolean) {
        // isRefreshing goes to the swipe layout, and the list receives the new rows together with
        // the current filter.
        binding.approvedUserListPageSwipeToRefreshLayout.update(isRefreshing)
        binding.approvedUserListPageRecyclerView.notifyDataChanged(newViewModels, usersFilter)
    }
}
