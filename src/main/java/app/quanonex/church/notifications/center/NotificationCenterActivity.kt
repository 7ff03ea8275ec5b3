/*
 * Shows the notification centre as a passive view: dataSource provides the loading state and the
 * row view models, and delegate receives back, refresh, load-more, settings and row taps. updateUI
 * takes a fresh snapshot of the rows into viewModels and redraws the whole list. The RecyclerView
 * callbacks then read that snapshot by position. The class of each view model picks the row layout
 * and how the row is bound. setDataSource and setDelegate must run before onCreate, because
 * onCreate already calls updateUI and the listeners use delegate.
 */
package app.quanonex.church.notifications.center

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.datetime.toCreatedAtString
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.notifications.center.rows.NotificationLoadingRowViewHolder
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityNotificationCenterBinding
import app.quanonex.church.databinding.RowNotificationBinding
import app.quanonex.church.databinding.RowNotificationTimeSpanBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.notifications.isRead
import app.quanonex.church.notifications.push.PushNotificationServiceImpl
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersActivity
import app.quanonex.church.group.accessrequests.GroupAccessRequestsActivity

/**
 * The notification centre, opened modally from the main page: the notifications grouped by time
 * span, with the pending app and group access requests.
 */
class NotificationCenterActivity : DonkeyBaseActivity(), NotificationCenterView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private lateinit var dataSource: NotificationCenterView.DataSource
    private lateinit var delegate: NotificationCenterView.Delegate
    private lateinit var binding: ActivityNotificationCenterBinding
    /**
     * Snapshot of the rows taken by the last updateUI; every row callback indexes into this list
     * and never into dataSource directly.
     */
    private var viewModels = listOf<NotificationViewModel>()

    override fun setDataSource(dataSource: NotificationCenterView.DataSource) {
        this.dataSource = dataSource
    }

    override fun setDelegate(delegate: NotificationCenterView.Delegate) {
        this.delegate = delegate
    }

    /**
     * Uses the modal pop transition, matching the modal way this page is opened.
     */
    override fun navigateBack() = finish(TransitionType.MODAL_POP)

    override fun navigateToGroupAccessRequestsPage() =
        startActivity(GroupAccessRequestsActivity::class, transitionType = TransitionType.PUSH)

    override fun navigateToNotificationSettingsPage() =
        startActivity(NotificationSettingsViewImpl::class, transition = PushActivityTransition)

    override fun navigateToUnapprovedUsersPage() =
        startActivity(UnapprovedUsersActivity::class, transitionType = TransitionType.PUSH)

    /**
     * The binding must be assigned before updateUI, which reads its views.
     */
    override fun onCreate() {
        super.onCreate()

        binding = ActivityNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close, getString(R.string.notifications))

        // Only forwards the pull; whether the refresh spinner stays visible is decided later in
        // updateUI from isLoading.
        binding.notificationCenterSwipeToRefreshLayout.setOnRefreshListener { delegate.onRefreshNotification() }
        binding.notificationCenterRecyclerView.dataSource = this
        binding.notificationCenterRecyclerView.delegate = this

        // Draws the first state, e.g. the centre spinner while the first page loads with nothing
        // cached.
        updateUI(false)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notification_center, menu)
        return true
    }

    /**
     * The toolbar's close icon arrives as android.R.id.home and counts as back. Handled items
     * return true, and unknown ones go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.notificationCenterSettingsMenuItem -> delegate.onSettingsButtonClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Exactly one loading hint shows at a time: loading with rows uses the swipe spinner, loading
     * with no rows uses the centre indicator, and done with no rows shows the empty text.
     */
    override fun updateUI(animated: Boolean) {
        val isLoading = dataSource.isLoading
        viewModels = dataSource.notificationViewModels()
        // The whole list is rebound because the snapshot is replaced at once. Before an adapter
        // exists, the safe call does nothing.
        binding.notificationCenterRecyclerView.adapter?.notifyDataSetChanged()
        binding.notificationCenterSwipeToRefreshLayout.update(isLoading && viewModels.isNotEmpty())
        binding.notificationCenterActivityIndicator.isVisible = isLoading && viewModels.isEmpty()
        binding.zeroNotificationsTextView.isVisible = !isLoading && viewModels.isEmpty()
    }

    // BetterRecyclerView.DataSource

    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.size

    /**
     * Layout resource ids double as view types. Default rows and both access-request badge rows
     * share row_notification.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = when (viewModels[position]) {
        is TimeSpanNotificationViewModel -> R.layout.row_notification_time_span
        is LoadingNotificationViewModel -> R.layout.row_loading
        else -> R.layout.row_notification
    }

    /**
     * Only the trailing loading row gets its own holder class.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int) =
        if (viewType == R.layout.row_loading) NotificationLoadingRowViewHolder(itemView) else BetterViewHolder(itemView)

    // BetterRecyclerView.Delegate

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Binding the loading row is the trigger for the next page, so each time it is bound (for
        // example when scrolled back into view) the delegate gets onLoadMore again.
        when (val viewModel = viewModels[position]) {
            is TimeSpanNotificationViewModel ->
                RowNotificationTimeSpanBinding.bind(viewHolder.itemView).notificationTimeSpanRowTextView.setText(viewModel.timeSpan.title)
            is LoadingNotificationViewModel -> delegate.onLoadMore()
            else -> RowNotificationBinding.bind(viewHolder.itemView).apply {
                // Access-request rows show only the badge, and default rows show only the message
                // and date.
                val badge = viewModel !is DefaultNotificationViewModel
                notificationCenterRowBadgeView.isVisible = badge
                notificationRowDateTimeTextView.isVisible = !badge
                notificationRowMessageTextView.isVisible = !badge
                when (viewModel) {
                    is AppAccessRequestsNotificationViewModel -> notificationCenterRowBadgeTextView.text =
                        getString(R.string.notifications_user_to_be_approved) + " (${viewModel.numberOfUnapprovedUsers})"
                    is GroupAccessRequestsNotificationViewModel -> notificationCenterRowBadgeTextView.text =
                        resources.getQuantityString(R.plurals.plural_access_requests, viewModel.numberOfAccessRequests, viewModel.numberOfAccessRequests)
                    is DefaultNotificationViewModel -> viewModel.notification.let {
                        // Every NotificationType has an entry in the push service's messages map,
                        // so getValue finds one. A notification without a group fills the template
                        // with an empty string.
                        notificationRowMessageTextView.text = getString(PushNotificationServiceImpl.messages.getValue(it.type), it.group?.name ?: "")
                        notificationRowDateTimeTextView.text = it.createdAt.toCreatedAtString(this@NotificationCenterActivity)
                        // Unread rows are activated so that the layout can highlight them.
                        notificationRow.isActivated = !it.isRead
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * getOrNull ignores a tap on a position that is no longer in the snapshot, e.g. after the list
     * shrank.
     */
    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        viewModels.getOrNull(position)?.let(delegate::onNotificationClicked)
    }
}
