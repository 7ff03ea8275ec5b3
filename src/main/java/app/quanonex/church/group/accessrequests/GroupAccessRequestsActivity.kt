/*
 * Lists pending group access requests in a BetterRecyclerView, with this activity as its data
 * source and delegate. updateUI pulls a fresh list of view models, then diffs it against the list
 * currently shown. The list mixes request rows and group name rows. Grant and deny buttons, row
 * taps, pull-to-refresh and back navigation all go to Delegate, and the presenter drives redraws
 * by calling updateUI. confirmDenyAccess suspends until the user answers the confirmation dialog.
 */
package app.quanonex.church.group.accessrequests

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ActivityGroupAccessRequestsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl

/**
 * The open access requests of every group the user administers, opened from the notification
 * centre: per group its requesting users, each with grant and deny buttons, then the group's name.
 */
class GroupAccessRequestsActivity : DonkeyBaseActivity(), GroupAccessRequestsView,
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    override lateinit var dataSource: GroupAccessRequestsView.DataSource
    override lateinit var delegate: GroupAccessRequestsView.Delegate
    private lateinit var binding: ActivityGroupAccessRequestsBinding
    /**
     * The rows on screen are replaced only inside the block passed to notifyDataSetChanged, and
     * every row callback below reads this list.
     */
    private val viewModels = ArrayList<GroupAccessRequestsViewModel>()

    /**
     * Suspends until the deny confirmation dialog is answered and returns its result.
     */
    override suspend fun confirmDenyAccess(firstName: String, lastName: String) =
        Dialogs.showConfirmDenyGroupMemberDialog(this, firstName, lastName)

    override fun navigateBack() = finish(PopActivityTransition)

    override fun navigateToNotificationSettingsPage() =
        startActivity(NotificationSettingsViewImpl::class, transition = PushActivityTransition)

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ActivityGroupAccessRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.notifications_user_group_access_requests))

        binding.groupAccessRequestsSwipeToRefreshLayout.setOnRefreshListener { delegate.onRefresh() }
        binding.groupAccessRequestsRecyclerView.dataSource = this
        binding.groupAccessRequestsRecyclerView.delegate = this
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu items other than the toolbar's home arrow go to super; the arrow is consumed here.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        delegate.onBackButtonClicked()
        return true
    }

    override fun updateUI(animated: Boolean) {
        val newList = dataSource.groupAccessRequestViewModels()
        binding.groupAccessRequestsSwipeToRefreshLayout.update(dataSource.isLoading)
        // The empty state appears only once loading has finished; an empty list while loading
        // shows only the refresh indicator.
        binding.groupAccessRequestsEmptyStateContainer.isVisible = newList.isEmpty() && !dataSource.isLoading
        // toList snapshots the old rows, so the diff still sees them after viewModels is cleared
        // and refilled.
        val callback = object : BetterDiffCallback<GroupAccessRequestsViewModel>(viewModels.toList(), newList) {
            // Both checks compare whole view models with ==, so a row whose data changes is
            // treated as one removal plus one insertion, not as an update.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
        }
        binding.groupAccessRequestsRecyclerView.notifyDataSetChanged(callback) {
            viewModels.clear()
            viewModels.addAll(newList)
        }
    }

    // BetterRecyclerView.DataSource

    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.size

    /**
     * The when has no else branch, so the compiler requires these two subtypes to cover every
     * GroupAccessRequestsViewModel. The layout id doubles as the view type.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = when (viewModels[position]) {
        is GroupAccessRequestViewModel -> R.layout.row_group_access_request
        is GroupNameViewModel -> R.layout.row_group_name
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        if (viewType == R.layout.row_group_access_request) GroupAccessRequestRowViewHolder(itemView) else GroupNameRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        when (val viewModel = viewModels[position]) {
            is GroupAccessRequestViewModel -> (viewHolder as GroupAccessRequestRowViewHolder).apply {
                // The listeners are rebound on every display because holders are reused, and each
                // listener captures this row's own view model.
                onGrantAccessButtonClicked = { delegate.onGrantAccessButtonClicked(viewModel) }
                onDenyAccessButtonClicked = { delegate.onDenyButtonClicked(viewModel) }
                updateWith(viewModel)
            }
            is GroupNameViewModel -> (viewHolder as GroupNameRowViewHolder).updateWith(viewModel.title)
        }
    }

    // BetterRecyclerView.Delegate

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        (viewModels[position] as? GroupAccessRequestViewModel)?.let { delegate.onMemberClicked(it.user) }
    }
}
