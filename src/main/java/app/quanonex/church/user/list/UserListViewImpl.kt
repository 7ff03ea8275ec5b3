/*
 * Shows a church's user list as a pager with one page of approved users, plus a second page of
 * unapproved users when the data source allows approving or denying them. It also shows a search
 * bar, a member count, a loading indicator and an empty-state text. Every value is read from
 * `dataSource` when needed, and user actions go out through `delegate`. `onCreate` wires the
 * listeners and the pager and then calls `updateUI`. `updateUI` recomputes visibility and reloads
 * the pager only when the page count changes; otherwise it rebinds only the visible page. Delete
 * confirmation suspends the caller until the delete sheet resumes it.
 */
package app.quanonex.church.user.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.OnTabSelectedListener
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.center
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.tabs
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.setScrollFlags
import app.quanonex.church.common.ui.EasyViewPager
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.PopupMenus
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewUserListBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.user.DeleteUserSheet
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListPageViewHolder
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.list.UserListView.UserListTab
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListPageViewHolder
import app.quanonex.church.user.unapprovedusers.UnapprovedUserViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlin.coroutines.suspendCoroutine

class UserListViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr), UserListView, EasyViewPager.DataSource, EasyViewPager.Delegate {

    // Binding

    private val binding = ViewUserListBinding.inflate(layoutInflater, this, true)

    // Properties

    override lateinit var delegate: UserListView.Delegate
    /**
     * Both are lateinit and must be assigned before `onCreate`, because `onCreate` reads `church`
     * and calls `updateUI`; reading either one earlier throws.
     */
    override lateinit var dataSource: UserListView.DataSource

    /**
     * These getters query `dataSource` on every read and cache nothing, so each `updateUI` pass
     * sees the current state.
     */
    private val activeTab
        get() = dataSource.activeTab()

    private val canApproveOrDenyUsers
        get() = dataSource.canApproveOrDenyUsers()

    private val canSeeChurchMembers
        get() = dataSource.canSeeUsers()

    private val church
        get() = dataSource.church()

    /**
     * Holds the page count applied by the last `updateViewPagerIfNeeded`. It starts at 0, and
     * `numberOfPages` is always 1 or 2, so the first call always reloads the pager.
     */
    private var previousNumberOfPages = 0

    /**
     * Only `ApprovedUserViewModel` entries are counted, so other entry types in the approved list
     * do not add to the member count.
     */
    private val numberOfApprovedUsers
        get() = dataSource.approvedUserListViewModels().filterIsInstance<ApprovedUserViewModel>().size

    /**
     * Page 0 is the approved list and page 1 is the unapproved list, which exists only for users
     * who may approve or deny.
     */
    private val numberOfPages
        get() = if (canApproveOrDenyUsers) 2 else 1

    private val isLoading
        get() = dataSource.isLoading()

    /**
     * The search state is not stored separately; it is derived from whether the search view is
     * shown.
     */
    private val isSearching
        get() = binding.searchView.isVisible

    /**
     * The sheet is created on first use, either by a delete confirmation or by
     * `updateDeleteUserSheet` once the data source returns a delete view model.
     */
    private val deleteUserSheet by lazy {
        DeleteUserSheet(context)
    }

    // Listeners

    private val onTabSelectedListener = object : OnTabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Positions with no matching `UserListTab` are ignored and are not forwarded to the
            // delegate.
            val fromTab = churchMemberTabForPosition(tab.position) ?: return
            delegate.onTabSelected(fromTab)
        }
    }

    // View implementation

    override fun onCreate() {
        super.onCreate()

        binding.titleTextView.text = getString(church.userListNameResourceId)

        binding.searchButton.setOnClickListener { startSearching() }
        binding.searchView.onCloseButtonClicked = this::stopSearching
        binding.searchView.onTextChangedListener = { delegate.onSearchQueryChanged(it) }
        binding.profileButton.setOnClickListener { delegate.onUserProfileButtonClicked() }

        // Sets an 8 dp gap between adjacent pages.
        binding.viewPager.setPageMargin(dp(8))

        // Link up the TabLayout to the ViewPager
        binding.run {
            // Labels each tab from its page's `UserListTab`. A page index outside the enum returns
            // early and leaves its tab without text.
            viewPager.linkToTabLayout(tabLayout) { tab, page ->
                val kind = churchMemberTabForPosition(page) ?: return@linkToTabLayout

                val contentDescription = when (kind) {
                    UserListTab.APPROVED -> this@UserListViewImpl.getString(R.string.church_members)
                    UserListTab.UNAPPROVED -> this@UserListViewImpl.getString(R.string.add_church_members)
                }

                tab.text = contentDescription
            }
        }

        // View pager
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this

        // Insets
        doOnLayout {
            // This runs after layout, so the status bar height and the search button's center are
            // measured values. The height sizes the status bar spacer and offsets both the app bar
            // top and the pager bottom.
            val statusBarHeight = this.statusBarHeight
            binding.statusBarView.layoutHeight = statusBarHeight
            binding.appBarLayout.marginTop = statusBarHeight
            binding.viewPager.marginBottom = statusBarHeight

            val searchButton = binding.searchButton
            binding.searchView.apply {
                // The search view's show and hide animation is centered on the search button.
                animationCenterX = searchButton.center.x.toInt()
                animationCenterY = searchButton.center.y.toInt()
            }
        }

        // The first render is not animated, so the view appears in its final state.
        updateUI(animated = false)
    }

    override fun onBackButtonClicked(): Boolean {
        // While searching, Back closes the search and returns true to consume the event. Otherwise
        // the base view handles it.
        return if (isSearching) {
            stopSearching()
            true
        } else {
            super.onBackButtonClicked()
        }
    }

    // View helpers

    override suspend fun confirmDeleteUser(): Boolean {
        return showDeleteUserDialog()
    }

    private suspend fun showDeleteUserDialog(): Boolean {
        // The continuation is passed to the sheet, and the caller resumes with whatever Boolean
        // the sheet delivers. The sheet is shown through `onUiThread` because a suspending caller
        // may not be on the UI thread.
        return suspendCoroutine {
            onUiThread {
                deleteUserSheet.showAndWaitForConfirmation(it)
            }
        }
    }

    /**
     * Refreshes the current page when it is scrolled to the top,
     * otherwise expands the app bar and scrolls the page back to the top.
     */
    fun onMainTabReselected() {
        onUiThread {
            // Nothing happens if the current page holder is not a `PageViewHolder`.
            val pageVH = binding.viewPager.getCurrentViewHolder() as? PageViewHolder ?: return@onUiThread

            if (pageVH.isScrolledToTop()) {
                pageVH.manuallyPullToRefreshIfPossible()
            } else {
                binding.appBarLayout.setExpanded(true, true)
                pageVH.scrollToTop()
            }
        }
    }

    // EasyViewPager.DataSource implementation

    override fun numberOfPages(viewPager: EasyViewPager): Int {
        return numberOfPages
    }

    // EasyViewPager.Delegate implementation

    override fun onPageScrollStateChanged(viewPager: EasyViewPager, state: Int) {
        // Pull-to-refresh is enabled only while the pager is idle, so it is turned off during a
        // horizontal drag or settle. Only the two known page holder types are updated.
        val refreshEnabled = (state == RecyclerView.SCROLL_STATE_IDLE)
        val pageVH = viewPager.getCurrentViewHolder()

        when (pageVH) {
            is ApprovedUserListPageViewHolder -> pageVH.isRefreshEnabled = refreshEnabled
            is UnapprovedUserListPageViewHolder -> pageVH.isRefreshEnabled = refreshEnabled
            else -> {}
        }
    }

    /**
     * Callbacks and data are bound every time a page is displayed. The casts rely on
     * `viewHolderForItemView` creating the holder type that matches `viewTypeForPageAt` for the
     * same page, so those two methods must stay in step.
     */
    override fun prepareViewHolderForDisplay(viewPager: EasyViewPager, viewHolder: EasyViewPager.ViewHolder, page: Int) {
        when (churchMemberTabForPosition(page)) {
            UserListTab.APPROVED ->
                (viewHolder as ApprovedUserListPageViewHolder).run {
                    onRefresh = delegate::onRefreshUsers
                    onUserLongPress = this@UserListViewImpl::showChurchMemberAdminMenuIfPossible
                    onUserClicked = delegate::onUserSelected

                    updateWith(
                        dataSource.approvedUserListViewModels(),
                        dataSource.usersFilter(),
                        dataSource.isLoading()
                    )
                }
            UserListTab.UNAPPROVED ->
                (viewHolder as UnapprovedUserListPageViewHolder).run {
                    onRefresh = delegate::onRefreshUsers
                    onUserClicked = delegate::onUserSelected
                    onDenyUserClicked = delegate::onDenyUserButtonClicked
                    onApproveUserClicked = delegate::onApproveUserButtonClicked

                    updateWith(
                        dataSource.unapprovedUserListViewModels(),
                        dataSource.usersFilter(),
                        dataSource.isLoading()
                    )
                }
            else -> return
        }
    }

    internal fun showChurchMemberAdminMenuIfPossible(user: MinimalUser) {
        // No menu is shown when the view has no activity or the data source forbids deleting this
        // user. Otherwise the menu opens at the last touch-down point.
        val activity = activity ?: return
        if (!dataSource.canDeleteUser(user)) return

        PopupMenus.showUserAdminMenu(
            activity,
            getLastTouchDownPosition(),
            user,
            delegate::onDeleteUserButtonClicked
        )
    }

    override fun viewHolderForItemView(viewPager: EasyViewPager, itemView: View, viewType: Int): EasyViewPager.ViewHolder {
        // Any view type other than the approved layout gets an unapproved holder.
        return if (viewType == R.layout.page_approved_user_list) {
            ApprovedUserListPageViewHolder(itemView)
        } else {
            // R.layout.page_unapproved_user_list
            UnapprovedUserListPageViewHolder(itemView)
        }
    }

    override fun viewTypeForPageAt(viewPager: EasyViewPager, page: Int): Int {
        // Only the page equal to `APPROVED.value` gets the approved layout; every other page gets
        // the unapproved layout.
        return if (page == UserListTab.APPROVED.value) {
            R.layout.page_approved_user_list
        } else {
            R.layout.page_unapproved_user_list
        }
    }

    override fun updateUI(animated: Boolean) {
        // This counts any entry in the approved list. `numberOfApprovedUsers` counts only
        // `ApprovedUserViewModel` entries, so the two can differ.
        val hasUsers = dataSource.approvedUserListViewModels().any()

        if (animated) {
            // The transition skips the pager, the titles container and the zero-users text, so
            // those change without animation.
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.viewPager, true)
                    .excludeTarget(binding.userListTitlesContainer, true)
                    .excludeTarget(binding.zeroUsersTextView, true)
            )
        }

        binding.toolbar.apply {
            // The toolbar scrolls away, re-enters and snaps only when members are visible. Flags
            // of 0 keep it fixed.
            setScrollFlags(
                if (canSeeChurchMembers) {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                } else 0
            )
        }
        binding.numberOfUsersTextView.run {
            isVisible = canSeeChurchMembers
            // For example, 0 approved users gives an empty text, and 3 gives the `plural_members`
            // string for 3.
            text = if (numberOfApprovedUsers == 0) "" else this@UserListViewImpl.getPluralString(R.plurals.plural_members, numberOfApprovedUsers)
        }
        binding.searchButton.isInvisible = !dataSource.canSearch()
        // The spinner shows only while loading with an empty list. Once entries exist, the pages
        // show them instead.
        binding.activityIndicator.isVisible = isLoading && !hasUsers
        binding.unapprovedView.isVisible = !canSeeChurchMembers
        // The empty-state text shows only when members are visible, loading has finished, no
        // search is active and the approved list is empty.
        binding.zeroUsersTextView.isGone = !canSeeChurchMembers || isLoading || isSearching || hasUsers

        updateViewPagerIfNeeded()
        updateUnapprovedChurchMembersBadge()
        updateDeleteUserSheet()
    }

    private fun updateUnapprovedChurchMembersBadge() {
        // `getOrNull` is needed because the unapproved tab does not exist when only one page is
        // shown.
        val unapprovedTab = binding.tabLayout.tabs.getOrNull(UserListTab.UNAPPROVED.value)
        val unapprovedUserViewModels = dataSource.unapprovedUserListViewModels()
            .filterIsInstance<UnapprovedUserViewModel>()

        // For example, 4 unapproved entries give a badge showing 4. An empty list removes the
        // badge.
        if (unapprovedUserViewModels.isNotEmpty()) {
            unapprovedTab ?: return

            unapprovedTab.orCreateBadge.apply {
                backgroundColor = this@UserListViewImpl.color(R.color.churchSpecificColor)
                number = unapprovedUserViewModels.size
            }
        } else {
            unapprovedTab?.removeBadge()
        }
    }

    private fun updateViewPagerIfNeeded() {
        if (previousNumberOfPages != numberOfPages) {
            binding.run {
                // The listener is detached while the pager reloads, so tab selections caused by
                // the reload are not sent to the delegate as user choices.
                tabLayout.removeOnTabSelectedListener(onTabSelectedListener)

                viewPager.overScrollMode = if (canApproveOrDenyUsers) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
                viewPager.notifyDataSetChanged()

                tabLayout.addOnTabSelectedListener(onTabSelectedListener)
            }
        } else {
            // With an unchanged page count, only the visible page is rebound and the pager is not
            // reloaded.
            updateCurrentPage()
        }

        // The current page is reset to the data source's active tab after every update, whether or
        // not the pager was reloaded.
        binding.viewPager.currentPage = activeTab.value
        binding.viewPager.isVisible = canSeeChurchMembers
        // Tabs show only when there are two pages and no search is active.
        binding.tabLayout.isVisible = canApproveOrDenyUsers && !isSearching

        previousNumberOfPages = numberOfPages
    }

    private fun updateCurrentPage() {
        when (val pageVH = binding.viewPager.getCurrentViewHolder()) {
            is ApprovedUserListPageViewHolder ->
                pageVH.updateWith(
                    dataSource.approvedUserListViewModels(),
                    dataSource.usersFilter(),
                    dataSource.isLoading()
                )
            is UnapprovedUserListPageViewHolder ->
                pageVH.updateWith(
                    dataSource.unapprovedUserListViewModels(),
                    dataSource.usersFilter(),
                    dataSource.isLoading()
                )
            else -> {}
        }
    }

    private fun updateDeleteUserSheet() {
        // When the data source returns no delete view model, the sheet keeps its previous state.
        val oldState = dataSource.deleteUserViewModel() ?: return
        deleteUserSheet.updateWith(oldState)
    }

    // Utilities

    private fun churchMemberTabForPosition(position: Int): UserListTab? {
        // Returns null for any position outside the enum, such as page 1 when only one page
        // exists.
        return UserListTab.values().getOrNull(position)
    }

    private fun startSearching() {
        binding.run {
            searchView.show()
            // Horizontal swiping is turned off while searching, so the search stays on the current
            // page. The tab layout is then hidden with a transition that leaves the pager
            // unanimated.
            viewPager.isScrollable = false

            this@UserListViewImpl.beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(this.viewPager, true)
            )

            tabLayout.isGone = true
        }
    }

    private fun stopSearching() {
        binding.run {
            searchView.hide()
            // The app bar is re-expanded without animation. Tabs come back only when there are two
            // pages.
            appBarLayout.setExpanded(true, false)
            viewPager.isScrollable = true

            this@UserListViewImpl.beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(this.viewPager, true)
            )

            tabLayout.isGone = !canApproveOrDenyUsers
        }
    }
}
