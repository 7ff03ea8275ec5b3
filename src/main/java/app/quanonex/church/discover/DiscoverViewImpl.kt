/*
 * Renders the Discover screen by reading state from `dataSource` and passing user actions to
 * `delegate`. Both are lateinit and must be assigned before `onCreate`, because `onCreate` ends
 * with `updateUI`. `updateUI` pulls fresh view models, sets visibility and toolbar scrolling from
 * them, and diffs them into the recycler view. The recycler callbacks (`numberOfRows`,
 * `viewTypeForRow`, `viewHolderForItemView`, `prepareViewHolderForDisplay`) all read the local
 * `viewModels` copy, which is swapped only inside the diff's update block.
 */
package app.quanonex.church.discover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setScrollFlags
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.databinding.ViewDiscoverBinding
import app.quanonex.church.discover.viewholders.DiscoverGroupsRowViewHolder
import app.quanonex.church.discover.viewholders.FeaturedGroupsRowViewHolder
import app.quanonex.church.donkey.DonkeyBaseView
import com.google.android.material.appbar.AppBarLayout

class DiscoverViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr), DiscoverView, BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private val binding = ViewDiscoverBinding.inflate(layoutInflater, this, true)
    override lateinit var dataSource: DiscoverView.DataSource
    override lateinit var delegate: DiscoverView.Delegate
    /**
     * Rows the recycler view reads from; replaced only in the `notifyDataSetChanged` block in
     * `updateUI`, so they stay in step with what the adapter was told.
     */
    private val viewModels = mutableListOf<DiscoverViewModel>()
    /**
     * Built on first use and then reused, which is why `showShareSheet` resets its contents before
     * every `show`.
     */
    private val shareSheet by lazy {
        ShareSheet(context).apply {
            type = ShareType.DISCOVER_GROUPS
        }
    }

    /**
     * These getters query `dataSource` on every read instead of caching, so each `updateUI` pass
     * sees current state.
     */
    private val canSeeGroups: Boolean
        get() = dataSource.canSeeGroups()

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    /**
     * True both for a user's pull and for a refresh started by `manuallyPullToRefreshIfPossible`,
     * since both show the same indicator.
     */
    private val isRefreshing: Boolean
        get() = binding.swipeToRefreshPostsLayout.isRefreshing

    override fun onCreate() {
        super.onCreate()
        binding.shareButton.setOnClickListener { handleShareButtonClick(it) }
        binding.searchButton.setOnClickListener { handleSearchButtonClick(it) }
        binding.profileButton.setOnClickListener { handleProfileButtonClick(it) }
        binding.createGroupCardView.setOnClickListener { handleCreateGroupButtonClick(it) }
        binding.swipeToRefreshPostsLayout.setColorSchemeColors(this.color(R.color.churchSpecificColor))
        binding.swipeToRefreshPostsLayout.setOnRefreshListener { handleRefreshGroups() }
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
        // With no item animator, diffed changes appear instantly rather than animating.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.recyclerView.addAlternativeToolbars(
            binding.appBarLayout,
            binding.statusBarView
        )
        // If layout is already done, the status bar height can be applied now; otherwise it waits
        // for the first layout pass.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val statusBarHeight = this.statusBarHeight
            binding.statusBarView.layoutHeight = statusBarHeight
            binding.appBarLayout.marginTop = statusBarHeight
            binding.recyclerView.setPaddingBottom(statusBarHeight)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so the insets are applied only once, not on
                    // every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    val statusBarHeight = this@DiscoverViewImpl.statusBarHeight
                    binding.statusBarView.layoutHeight = statusBarHeight
                    binding.appBarLayout.marginTop = statusBarHeight
                    binding.recyclerView.setPaddingBottom(statusBarHeight)
                }
            })
        }
        // Renders the starting state at once; needs `dataSource` to be set already.
        updateUI(animated = false)
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position past the end of the local list leaves the holder unbound.
        val viewModel = viewModels.getOrNull(position) ?: return
        // Both the holder type and the model type must match; a mismatched pair is silently
        // skipped.
        when {
            viewHolder is FeaturedGroupsRowViewHolder && viewModel is FeaturedGroupsViewModel -> {
                // Callbacks are rebound on every display because recycled holders may have been
                // bound to another row.
                viewHolder.onGroupSelected = delegate::onGroupSelected
                viewHolder.onAccessButtonClicked = delegate::onAccessButtonClicked
                viewHolder.updateWith(viewModel)
            }
            viewModel is DiscoverGroupsViewModel && viewHolder is DiscoverGroupsRowViewHolder -> {
                viewHolder.onCreateGroupButtonClicked = delegate::onCreateGroupButtonClicked
                viewHolder.onGroupSelected = delegate::onGroupSelected
                viewHolder.onAccessButtonClicked = delegate::onAccessButtonClicked
                viewHolder.updateWith(viewModel)
            }
        }
    }

    private fun handleProfileButtonClick(view: View) {
        delegate.onUserProfileButtonClicked()
    }

    private fun handleCreateGroupButtonClick(view: View) {
        delegate.onCreateGroupButtonClicked()
    }

    private fun handleRefreshGroups() {
        delegate.onRefreshGroups()
    }

    private fun handleSearchButtonClick(view: View) {
        delegate.onSearchButtonClicked()
    }

    private fun handleShareButtonClick(view: View) {
        showShareSheet()
    }

    private fun manuallyPullToRefreshIfPossible() {
        // Ignoring a second request while the indicator shows avoids firing duplicate
        // `onRefreshGroups` calls.
        if (binding.swipeToRefreshPostsLayout.isRefreshing) {
            return
        } else {
            binding.swipeToRefreshPostsLayout.isRefreshing = true
        }

        // Show the refresh indicator first, then ask for the refresh a second later
        binding.swipeToRefreshPostsLayout.postDelayed({
            delegate.onRefreshGroups()
        }, 1000)
    }

    private fun showShareSheet() {
        shareSheet.description = context.getString(R.string.discover_groups)
        // Fields are refreshed on each open so the sheet reflects current groups and URL.
        shareSheet.groups = dataSource.groupsWithPermissionToCreatePosts()
        shareSheet.shareUrl = dataSource.shareDiscoverGroupsUrl()
        shareSheet.onShareInGroupSelected = { groupToShareIn ->
            delegate.onShareDiscoverGroupsInGroupClicked(groupToShareIn)
        }
        shareSheet.show()
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    fun onMainTabReselected() {
        onUiThread {
            // Reselecting the tab at the top starts a refresh; anywhere else it only expands the
            // app bar and scrolls up, without refreshing.
            if (binding.recyclerView.isScrolledToTop()) {
                manuallyPullToRefreshIfPossible()
            } else {
                binding.appBarLayout.setExpanded(true, true)
                binding.recyclerView.scrollToTop()
            }
        }
    }

    override fun updateUI(animated: Boolean) {
        // This local shadows the field; `this.viewModels` below means the recycler's old copy.
        val viewModels = dataSource.viewModels()
        val canCreateGroups = dataSource.canCreateGroups()
        // For example, with `canSeeGroups` true and two rows, `hasGroups` is true and the toolbar
        // scrolls away with the list.
        val hasGroups = canSeeGroups && viewModels.isNotEmpty()
        // With `canSeeGroups` true and an empty list, the message shows when loading is done
        // (`isLoading` false) or during a refresh; during a first load it is hidden and the
        // spinner shows instead.
        val showZeroGroupsMessage = canSeeGroups && (!isLoading || isRefreshing) && viewModels.isEmpty()
        // With no rows there is nothing to scroll under, so the toolbar is pinned.
        binding.toolbar.setScrollFlags(
            if (hasGroups) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        )
        binding.shareButton.visibility = if (canSeeGroups) View.VISIBLE else View.GONE
        binding.searchButton.visibility = if (canSeeGroups) View.VISIBLE else View.GONE
        // `unapprovedView` is the exact inverse of the share and search buttons.
        binding.unapprovedView.visibility = if (!canSeeGroups) View.VISIBLE else View.GONE
        binding.swipeToRefreshPostsLayout.update(isLoading)
        binding.recyclerView.visibility = if (viewModels.isNotEmpty()) View.VISIBLE else View.GONE
        // The old list is copied with `toList()` because the field is cleared and refilled inside
        // the block while the diff may still refer to its old contents.
        binding.recyclerView.notifyDataSetChanged(DiffUtilCallback(this.viewModels.toList(), viewModels)) {
            this.viewModels.clear()
            this.viewModels.addAll(viewModels)
        }
        // The spinner covers only an initial load with nothing shown; a pull-to-refresh uses the
        // swipe indicator instead.
        binding.activityIndicator.visibility =
            if (isLoading && !isRefreshing && viewModels.isEmpty()) View.VISIBLE else View.GONE
        binding.zeroGroupsMessageTextView.visibility = if (showZeroGroupsMessage) View.VISIBLE else View.GONE
        // The create-group card appears only alongside the zero-groups message, and only for users
        // who can create groups.
        binding.createGroupCardView.visibility = if (canCreateGroups && showZeroGroupsMessage) View.VISIBLE else View.GONE
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // Layout ids double as view types; any type other than the featured row falls back to the
        // discover groups holder.
        return when (viewType) {
            R.layout.row_featured_groups -> {
                FeaturedGroupsRowViewHolder(itemView)
            }
            else -> {
                DiscoverGroupsRowViewHolder(itemView)
            }
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // An out-of-range position gives null and so maps to the discover groups layout.
        return when (viewModels.getOrNull(position)) {
            is FeaturedGroupsViewModel -> R.layout.row_featured_groups
            else -> R.layout.row_discover_groups
        }
    }

    /**
     * Compares old and new row lists so the recycler view can apply minimal updates.
     */
    class DiffUtilCallback(
        private val oldItems: List<DiscoverViewModel>,
        private val newItems: List<DiscoverViewModel>
    ) : BetterDiffCallback<DiscoverViewModel>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match when the two models are equal under `equals`; two out-of-range
            // positions both give null and count as equal.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        /**
         * Identity is by kind only: any featured row matches any featured row. For example, old
         * [Featured, Discover] and new [Featured, Discover] pair up by position, and then
         * `areContentsTheSame` decides whether each needs rebinding.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return (oldItem is FeaturedGroupsViewModel && newItem is FeaturedGroupsViewModel) ||
                    (oldItem is DiscoverGroupsViewModel && newItem is DiscoverGroupsViewModel)
        }
    }
}
