/*
 * Binds the unapproved-user page, which is made of a swipe-to-refresh layout, an
 * UnapprovedUserRecyclerView and an empty-state container. Row, approve and deny taps and refresh
 * gestures are passed on to nullable callbacks that the owner assigns. The owner pushes state
 * through updateWith, which drives the refresh spinner, hands rows and filter to the list for
 * diffing, and toggles the empty state.
 */
package app.quanonex.church.user.unapprovedusers

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.databinding.PageUnapprovedUserListBinding
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser

class UnapprovedUserListPageViewHolder(itemView: View) : PageViewHolder(itemView) {

    var onApproveUserClicked: ((MinimalUser) -> Unit)? = null
    var onDenyUserClicked: ((MinimalUser) -> Unit)? = null
    var onRefresh: (() -> Unit)? = null
    var onUserClicked: ((MinimalUser) -> Unit)? = null

    /**
     * The initializer writes the backing field without running the setter, so the layout's enabled
     * flag is touched only on later assignments. That is also why binding can be declared below
     * this property.
     */
    var isRefreshEnabled: Boolean = true
        set(value) {
            field = value
            binding.unapprovedUserListPageSwipeToRefreshLayout.isEnabled = value
        }
    private val binding: PageUnapprovedUserListBinding = PageUnapprovedUserListBinding.bind(itemView)

    init {
        // Each wrapper reads its callback only when it fires, so owners may assign the callbacks
        // after construction.
        binding.unapprovedUserListPageSwipeToRefreshLayout.setOnRefreshListener { onRefresh?.invoke() }
        binding.unapprovedUserListPageRecyclerView.addAlternativeToolbars(binding.unapprovedUserListPageFakeToolbarForElevation)
        binding.unapprovedUserListPageRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.unapprovedUserListPageRecyclerView.onUserClicked = { onUserClicked?.invoke(it) }
        binding.unapprovedUserListPageRecyclerView.onDenyUserClicked = { onDenyUserClicked?.invoke(it) }
        binding.unapprovedUserListPageRecyclerView.onApproveUserClicked = { onApproveUserClicked?.invoke(it) }
    }

    // region API

    override fun isScrollStateIdle() = binding.unapprovedUserListPageRecyclerView.isScrollStateIdle
    override fun isScrolledToTop() = binding.unapprovedUserListPageRecyclerView.isScrolledToTop()
    override val canScrollUp: Boolean
        get() = binding.unapprovedUserListPageRecyclerView.canScrollVertically(-1)

    override fun manuallyPullToRefreshIfPossible() {
        // Setting isRefreshing in code does not fire the refresh listener, so onRefresh is called
        // by hand after one second. The guard keeps a refresh that is already showing from being
        // started twice.
        if (binding.unapprovedUserListPageSwipeToRefreshLayout.isRefreshing) return
        binding.unapprovedUserListPageSwipeToRefreshLayout.isRefreshing = true
        binding.unapprovedUserListPageSwipeToRefreshLayout.postDelayed({
            onRefresh?.invoke()
        }, 1000)
    }

    override fun scrollToTop() {
        binding.unapprovedUserListPageRecyclerView.scrollToTop()
    }

    // endregion

    fun updateWith(newViewModels: List<UnapprovedUserListViewModel>, filter: SearchQueryFilter?, isLoading: Boolean) {
        binding.unapprovedUserListPageSwipeToRefreshLayout.update(isLoading)
        binding.unapprovedUserListPageRecyclerView.notifyDataChanged(newViewModels, filter)
        // The empty state shows only for a finished load with no rows, for example isLoading=false
        // with zero models; it stays hidden while loading.
        binding.unapprovedUserListPageEmptyStateContainer.isVisible = !isLoading && newViewModels.isEmpty()
    }
}
