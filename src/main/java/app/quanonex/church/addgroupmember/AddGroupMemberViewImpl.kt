/*
 * Shows a screen for choosing approved users to add to a group, reading all of its state from
 * dataSource and passing every user action to delegate. updateUI pulls flags and lists from
 * dataSource and pushes them into the menu items, an info text, a loading indicator, the recycler
 * of chosen members and the approved-user list. Chosen members are held in a local copy,
 * groupMembers, which the recycler callbacks read by index and which is replaced only after a diff
 * against the dataSource list. Menu items exist only after onCreateOptionsMenu, so updateUI runs
 * at the end of onCreate and again once the menu is inflated.
 */
package app.quanonex.church.addgroupmember

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.transition.AutoTransition
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ViewAddGroupMemberBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel

class AddGroupMemberViewImpl : DonkeyBaseActivity(), AddGroupMemberView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    // MARK: Properties

    private lateinit var binding: ViewAddGroupMemberBinding

    override lateinit var dataSource: AddGroupMemberView.DataSource

    override lateinit var delegate: AddGroupMemberView.Delegate

    /**
     * The menu item fields stay null until onCreateOptionsMenu runs, which is why updateUI sets
     * them through safe calls.
     */
    private var activityIndicatorMenuItem: MenuItem ? = null

    private var finishMenuItem: MenuItem ? = null

    private var searchMenuItem: MenuItem ? = null

    /**
     * Backing list for groupMembersRecyclerView; numberOfRows, prepareViewHolderForDisplay and
     * onRowSelected all index into it, so it has to match what the recycler was last told it
     * holds.
     */
    private val groupMembers = mutableListOf<MinimalUser>()

    // MARK: Private functions

    private fun isCreatingGroupOrAddingGroupMembers(): Boolean {
        return dataSource.isCreatingGroupOrAddingGroupMembers()
    }

    private fun updateGroupMembersRecyclerView() {
        val updatedGroupMembers = dataSource.groupMembers()
        // An empty member list resets the recycler instead of running a diff.
        if (updatedGroupMembers.isEmpty()) {
            binding.groupMembersRecyclerView.reset()
        }
        else {
            // The old side of the diff is a snapshot taken with toList, so it stays fixed even
            // though groupMembers is cleared inside the block below.
            val diffCallback = AddGroupMemberViewImpl.DiffCallback(groupMembers.toList(), updatedGroupMembers)
            // groupMembers is swapped for the new list inside the block handed to
            // notifyDataSetChanged, so from that point the row callbacks read the new members.
            binding.groupMembersRecyclerView.notifyDataSetChanged(diffCallback) {
                groupMembers.clear()
                groupMembers.addAll(updatedGroupMembers)
            }
        }
        // The members container is hidden whenever nobody has been chosen.
        binding.groupMembersContainer.visibility = if (updatedGroupMembers.isNotEmpty()) VISIBLE else GONE
    }

    private val transitionType
        get() = dataSource.transitionType()

    private val canFinish
        get() = dataSource.canFinish()

    private val canSearch
        get() = dataSource.canSearch()

    private val approvedUserListViewModels
        get() = dataSource.approvedUserListViewModels()

    /**
     * The list can hold other view model types, and only ApprovedUserViewModel entries count here.
     */
    private val hasApprovedUsers
        get() = approvedUserListViewModels.filterIsInstance<ApprovedUserViewModel>().isNotEmpty()

    private val isLoading
        get() = dataSource.isLoading()

    private val isNewStartGroup
        get() = dataSource.isNewStartGroup()

    // MARK: AddGroupMemberView

    override fun getParameters(): AddGroupMemberParameters? {
        // Returns null when there is no intent, no "parameters" extra, or JSON that fails to
        // parse; a parse error is printed rather than thrown.
        val intent = intent ?: return null
        val json = intent.extras?.getString("parameters")
        try {
            if (json != null) {
                return moshi.adapter(AddGroupMemberParameters::class.java).fromJson(json)
            }
        }
        catch (exception: Exception) {
            exception.printStackTrace()
        }
        finally {
            // The extra is removed on every path, so the parameters are handed out at most once
            // and a second call returns null.
            intent.removeExtra("parameters")
        }
        return null
    }

    override fun navigateBack() {
        // Leaves the screen with the reverse of the transition type it was opened with.
        finish(transitionType.reversed())
    }

    override fun onBackButtonClicked() {
        // With the search view open, back only closes it; the next back press reaches the
        // delegate.
        if (binding.searchView.visibility == VISIBLE) {
            binding.searchView.hide()
        }
        else {
            delegate.onBackButtonClicked()
        }
    }

    override fun updateUI(animated: Boolean ) {
        if (animated) {
            // The member recycler and the children of the approved-user list are left out of the
            // layout transition.
            val transition = ParallelAutoTransition()
                .excludeTarget(binding.groupMembersRecyclerView, true)
                .excludeChildren(binding.addGroupMemberApprovedUsersRecyclerView, true)
            beginDelayedTransition(transition)
        }

        searchMenuItem?.isEnabled = canSearch
        finishMenuItem?.isEnabled = canFinish

        // The finish item and the activity indicator item are always shown opposite to each other.
        finishMenuItem?.isVisible = !isCreatingGroupOrAddingGroupMembers()
        activityIndicatorMenuItem?.isVisible = isCreatingGroupOrAddingGroupMembers()

        // Branch order matters: a new start group wins, then "all already added", then an empty
        // text while loading or when approved users exist. For example, not loading, no approved
        // users and not all added gives the nobody-found text.
        binding.addGroupMemberInfoTextView.text = when {
            isNewStartGroup -> getString(R.string.all_church_members_will_be_added_to_this_group)
            dataSource.hasAddedAllApprovedUsers() -> getString(R.string.all_church_members_already_added_to_this_group)
            (isLoading || hasApprovedUsers) -> ""
            else -> getString(R.string.nobody_found)
        }

        // The info text is hidden while loading, and the spinner appears only when loading with no
        // approved users to show yet.
        binding.addGroupMemberInfoTextView.visibility = if (!isLoading) VISIBLE else GONE
        binding.addGroupMemberActivityIndicator.visibility = if (isLoading && !hasApprovedUsers) VISIBLE else GONE

        updateGroupMembersRecyclerView()
        // The approved-user list gets the current view models together with the current filter
        // from dataSource.
        binding.addGroupMemberApprovedUsersRecyclerView.notifyDataChanged(dataSource.approvedUserListViewModels(), dataSource.usersFilter())
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Every member row uses a single layout, so one view type covers the whole list.
        return R.layout.row_group_member
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return GroupMemberRowViewHolder(itemView)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return groupMembers.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        index: Int
    ){
        // An index past the end of groupMembers leaves the view holder untouched.
        val minimalUser = groupMembers.getOrNull(index) ?: return

        when (viewHolder) {
            is GroupMemberRowViewHolder -> {
                viewHolder.updateWith(minimalUser)
            }
        }
    }

    // MARK: BetterActivity

    override fun onCreate() {

        super.onCreate()

        binding = ViewAddGroupMemberBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = transitionType.navigationIcon(),
            title = getString(R.string.add_group_member_title)
        )

        // Each change to the search text is sent straight to the delegate.
        binding.searchView.onTextChangedListener = {
            delegate.onSearchQueryChanged(it)
        }

        binding.searchView.determineAnimationCenter(this, R.id.searchMenuItem)

        // This activity supplies the rows and handles row taps for the member recycler.
        binding.groupMembersRecyclerView.dataSource = this
        binding.groupMembersRecyclerView.delegate = this
        // Keep the last group member in view whenever the list is laid out again
        binding.groupMembersRecyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val delayedTransition = AutoTransition()
            binding.groupMembersRecyclerView.beginDelayedTransition(delayedTransition)
            binding.groupMembersRecyclerView.scrollToPosition(groupMembers.size)
        }

        binding.addGroupMemberApprovedUsersRecyclerView.addAlternativeToolbars(
            binding.searchView,
            binding.groupMembersContainer
        )

        binding.addGroupMemberApprovedUsersRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true

        // Tapping an approved user hands that row's user to the delegate to be added.
        binding.addGroupMemberApprovedUsersRecyclerView.onUserClickListener = {
            delegate.onUserSelected(it.user)
        }

        // This first pass runs before the menu exists, so the menu items are not updated yet.
        updateUI(false)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_group_member, menu)

        searchMenuItem = menu.findItem(R.id.searchMenuItem)

        finishMenuItem = menu.findItem(R.id.finishMenuItem)

        activityIndicatorMenuItem = menu.findItem(R.id.activityIndicatorMenuItem)
        // The activity indicator item shows a layout as its action view instead of an icon.
        activityIndicatorMenuItem?.setActionView(R.layout.menu_activity_indicator)

        // Runs updateUI again now that the menu items exist, so they take on the current enabled
        // and visible states.
        updateUI(false)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button calls the delegate directly and skips the search-view check in
            // onBackButtonClicked.
            android.R.id.home -> delegate.onBackButtonClicked()

            R.id.searchMenuItem -> binding.searchView.show()

            R.id.finishMenuItem -> delegate.onFinishButtonClicked()

        }

        // Every case also falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, index: Int) {
        // Tapping a chosen member asks the delegate to remove that user; an index past the end is
        // ignored.
        val minimalUser = groupMembers.getOrNull(index) ?: return

        delegate.onDeleteGroupMemberSelected(minimalUser)
    }

    // MARK: Nested class

    class DiffCallback(oldList: List<MinimalUser>, newList: List<MinimalUser>
    ) : BetterDiffCallback<MinimalUser>(oldList, newList) {

        // MARK: DiffUtil.Callback

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their ids match; an out-of-range position gives
            // null, and two nulls compare equal.
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            return (old?.id == new?.id)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            // Contents are compared with MinimalUser equality on the whole object.
            return (old == new)
        }

    }

}
