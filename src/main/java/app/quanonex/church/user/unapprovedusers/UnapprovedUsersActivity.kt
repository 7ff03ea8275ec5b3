/*
 * Lists users who are waiting for approval. Refresh, row, approve and deny taps go to the
 * delegate, and updateUI redraws everything from dataSource. Denying is a suspend round trip: the
 * controller awaits confirmDenyUser, which shows the delete sheet on the UI thread and resumes
 * with the user's answer. The toolbar's home arrow and the back button both call
 * delegate.onBackButtonClicked, which decides whether to call navigateBack.
 */
package app.quanonex.church.user.unapprovedusers

import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ActivityUnapprovedUsersBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.user.DeleteUserSheet
import kotlin.coroutines.suspendCoroutine

/**
 * New registrations waiting for the church admin, opened from the notification centre; each can
 * be approved or, after confirmation, denied.
 */
class UnapprovedUsersActivity : DonkeyBaseActivity(), UnapprovedUsersView {

    override lateinit var dataSource: UnapprovedUsersView.DataSource
    override lateinit var delegate: UnapprovedUsersView.Delegate
    private lateinit var binding: ActivityUnapprovedUsersBinding
    /**
     * Lazy, so the sheet is built on the first deny or on the first updateUI that has a delete
     * view model, and then reused.
     */
    private val deleteUserSheet by lazy { DeleteUserSheet(this, false) }

    /**
     * The caller stays suspended until the sheet resumes the continuation. Showing the sheet is
     * posted to the UI thread, so the caller need not be on it.
     */
    override suspend fun confirmDenyUser(): Boolean = suspendCoroutine { continuation ->
        onUiThread { deleteUserSheet.showAndWaitForConfirmation(continuation) }
    }

    override fun navigateBack() = finish(PopActivityTransition)

    override fun navigateToNotificationSettingsPage() =
        startActivity(NotificationSettingsViewImpl::class, transition = PushActivityTransition)

    override fun onCreate() {
        super.onCreate()

        binding = ActivityUnapprovedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets the back-arrow icon and the toolbar title. A tap on the arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.notifications_user_to_be_approved))

        binding.unapprovedUsersSwipeToRefreshLayout.setOnRefreshListener { delegate.onRefreshUsers() }
        binding.unapprovedUsersRecyclerView.onUserClicked = { delegate.onUserClicked(it) }
        binding.unapprovedUsersRecyclerView.onApproveUserClicked = { delegate.onApproveUserClicked(it) }
        binding.unapprovedUsersRecyclerView.onDenyUserClicked = { delegate.onDenyUserClicked(it) }

        updateUI(false)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home arrow is handled here; every other item falls through to the
        // default handling.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        delegate.onBackButtonClicked()
        return true
    }

    override fun updateUI(animated: Boolean) {
        // The sheet is refreshed only when the controller has a delete view model. With null, the
        // sheet keeps its last state.
        dataSource.deleteUserViewModel()?.let(deleteUserSheet::updateWith)
        val viewModels = dataSource.unapprovedUserViewModels()
        binding.unapprovedUsersSwipeToRefreshLayout.update(dataSource.isLoading())
        // The empty state waits for loading to end, so an empty list during a fetch shows the
        // refresh spinner instead of the empty message.
        binding.unapprovedUsersEmptyStateContainer.isVisible = viewModels.isEmpty() && !dataSource.isLoading()
        // Always rebinds the whole list. The second argument is passed as null.
        binding.unapprovedUsersRecyclerView.notifyDataChanged(viewModels, null)
    }
}
