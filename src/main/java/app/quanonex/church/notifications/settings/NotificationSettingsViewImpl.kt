/*
 * Shows a list of notification settings in an activity: section headers, general settings and
 * per-group settings, each with its own row type. The data comes from dataSource and user actions
 * (switch toggles, swipe refresh, back) go to delegate. updateUI pulls fresh view models, diffs
 * them against the local copy with DiffCallback, and swaps the local list in the diff's commit
 * lambda. Rows are bound in full by prepareViewHolderForDisplay, or partly through the payload
 * overload using the Change objects that DiffCallback produces. delegate and dataSource must be
 * assigned before onCreate runs, because onCreate calls updateUI.
 */
package app.quanonex.church.notifications.settings

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewNotificationSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change

class NotificationSettingsViewImpl : DonkeyBaseActivity(), NotificationSettingsView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {
    /** Dependencies */
    override lateinit var delegate: NotificationSettingsView.Delegate
    /**
     * Read by updateUI and isLoading, so it must be set before onCreate.
     */
    override lateinit var dataSource: NotificationSettingsView.DataSource

    /** Model */
    private val viewModels = ArrayList<NotificationSettingViewModel>()

    /** Layout */
    private lateinit var binding: ViewNotificationSettingsBinding

    /** BetterRecyclerView.DataSource */
    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.size
    /**
     * The view type is the layout resource id from viewTypeForRow. The section layout gets a
     * section holder, and any other id gets a setting row holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            R.layout.row_notification_settings_section -> NotificationSettingSectionRowViewHolder(itemView)
            else -> NotificationSettingRowViewHolder(itemView)
        }
    }
    /**
     * An out-of-range position gives null, which falls to the setting-row layout.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return when (viewModels.getOrNull(position)) {
            is NotificationSettingSectionViewModel -> R.layout.row_notification_settings_section
            else -> R.layout.row_notification_setting
        }
    }

    /** BetterRecyclerView.Delegate */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Skips binding when the position is past the end of the local list.
        val viewModel = (viewModels.getOrNull(position) ?: return)
        when (viewHolder) {
            is NotificationSettingRowViewHolder -> {
                // The listener is cleared while the row is filled, so no callback from the refill
                // reaches the delegate.
                viewHolder.onIsEnabledListener = null
                when (viewModel) {
                    is GeneralNotificationSettingViewModel -> viewHolder.updateWith(viewModel)
                    is GroupNotificationSettingViewModel -> viewHolder.updateWith(viewModel)
                    else -> Unit
                }
                // The closure captures this position's view model, so a recycled holder reports
                // toggles for its current row rather than an earlier one.
                viewHolder.onIsEnabledListener = { isEnabled: Boolean ->
                    delegate.onIsEnabledUpdated(viewModel = viewModel, isEnabled = isEnabled)
                }
            }
            is NotificationSettingSectionRowViewHolder -> {
                // Guards against a section holder being paired with a non-section view model.
                if (viewModel is NotificationSettingSectionViewModel) {
                    viewHolder.updateWith(viewModel)
                }
            }
        }
    }
    /**
     * Partial rebind driven by the Change payloads from DiffCallback.getChangePayload. It does
     * nothing when there is no usable payload.
     */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
        // Section rows don't have any updatable content.
        if (viewHolder is NotificationSettingSectionRowViewHolder) return

        // Get previous ViewModel and its updated counterpart.
        val change = (payloads.firstOrNull() as? Change<*> ?: return)
        // Several diffs can be merged into one payload list. The old state comes from the first
        // Change and the new state from the last. For example, payloads [Change(A,B), Change(B,C)]
        // compare A with C.
        val oldViewModel = (change.oldData as? NotificationSettingViewModel ?: return)
        val newViewModel = ((payloads.last() as? Change<*>)?.newData as? NotificationSettingViewModel ?: return)

        // Update the changed properties of the viewHolder.
        if (oldViewModel is GeneralNotificationSettingViewModel && newViewModel is GeneralNotificationSettingViewModel && viewHolder is NotificationSettingRowViewHolder) {
            // The listener is detached during the partial update, as in the full bind.
            viewHolder.onIsEnabledListener = null
            // Only fields that actually differ are pushed to the holder, which avoids needless
            // redraws.
            if (oldViewModel.isEnabled != newViewModel.isEnabled)
                viewHolder.updateIsEnabled(newViewModel.isEnabled)
            // Rebound to newViewModel so later toggles report the current data, not the stale
            // model.
            viewHolder.onIsEnabledListener = { isEnabled: Boolean ->
                delegate.onIsEnabledUpdated(viewModel = newViewModel, isEnabled = isEnabled)
            }
        }
        if (oldViewModel is GroupNotificationSettingViewModel && newViewModel is GroupNotificationSettingViewModel && viewHolder is NotificationSettingRowViewHolder) {
            viewHolder.onIsEnabledListener = null
            // Image and title are compared on the group itself, since those are the group-specific
            // parts of the row.
            if (oldViewModel.group.image != newViewModel.group.image)
                viewHolder.updateImage(newViewModel)
            if (oldViewModel.group.name != newViewModel.group.name)
                viewHolder.updateTitle(newViewModel)
            if (oldViewModel.isEnabled != newViewModel.isEnabled)
                viewHolder.updateIsEnabled(newViewModel.isEnabled)
            viewHolder.onIsEnabledListener = { isEnabled: Boolean ->
                delegate.onIsEnabledUpdated(viewModel = newViewModel, isEnabled = isEnabled)
            }
        }
    }

    /** View */
    override fun navigateBack() = finish(PopActivityTransition)
    override fun updateUI(animate: Boolean) {
        // Transition before making any changes.
        if (animate)
            // The toolbar and the list are excluded from the transition; list changes are animated
            // by the diff instead.
            beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.toolbar.root, true).excludeTarget(binding.notificationSettingsRecyclerView, true))

        // Update UI.
        binding.notificationSettingsSwipeToRefreshLayout.update(isLoading())
        // This local shadows the field; `this.viewModels` below is the adapter's backing list.
        val viewModels = dataSource.viewModels()
        val isListPopulated = viewModels.isNotEmpty()
        // toList snapshots the current rows, so the diff's old list is unaffected when the lambda
        // clears and refills the field.
        binding.notificationSettingsRecyclerView.notifyDataSetChanged(DiffCallback(this.viewModels.toList(), viewModels)) {
            this.viewModels.clear()
            this.viewModels.addAll(viewModels)
        }
        // The full-screen spinner shows only when loading with an empty list. Once rows exist, the
        // swipe-refresh layout shows the loading state instead.
        binding.notificationSettingsActivityIndicator.visibility = if (isLoading() && !isListPopulated) View.VISIBLE else View.GONE
    }
    private fun isLoading() = dataSource.isLoading()

    /** AppCompatActivity */
    override fun onCreate() {
        super.onCreate()

        // Inflate binding and set content view.
        binding = ViewNotificationSettingsBinding.inflate(layoutInflater)
        // The binding is assigned here; updateUI reads it, so it must not run earlier.
        setContentView(binding.root)

        // Initialise views.
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.notifications))
        // A pull to refresh is forwarded to the delegate, which is expected to reload and call
        // updateUI.
        binding.notificationSettingsSwipeToRefreshLayout.setOnRefreshListener { delegate.onRefresh() }
        binding.notificationSettingsRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.notificationSettingsRecyclerView.dataSource = this
        // The recycler's dataSource and delegate are wired before the first updateUI so the
        // initial diff can bind rows.
        binding.notificationSettingsRecyclerView.delegate = this

        // Perform update UI.
        updateUI(animate = false)
    }
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /** AppCompatActivity */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow goes through the same delegate path as the hardware back
            // button, and super still gets the event.
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /** DiffCallback */
    class DiffCallback(private var oldItems: List<NotificationSettingViewModel>, private var newItems: List<NotificationSettingViewModel>) : BetterDiffCallback<NotificationSettingViewModel>(oldItems, newItems) {
        /** BetterDiffCallback */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A position outside either list is never the same item.
            val oldItem = (oldItems.getOrNull(oldItemPosition) ?: return false)
            val newItem = (newItems.getOrNull(newItemPosition) ?: return false)
            return when {
                // Sections and general settings are identified by their type, and groups by
                // group._id. Items of different kinds never match.
                oldItem is NotificationSettingSectionViewModel && newItem is NotificationSettingSectionViewModel -> oldItem.type == newItem.type
                oldItem is GeneralNotificationSettingViewModel && newItem is GeneralNotificationSettingViewModel -> oldItem.type == newItem.type
                oldItem is GroupNotificationSettingViewModel && newItem is GroupNotificationSettingViewModel -> oldItem.group._id == newItem.group._id
                else -> false
            }
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = (oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition))
        /**
         * A payload is built only for general and group rows. Sections return null and are rebound
         * in full.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = (oldItems.getOrNull(oldItemPosition) ?: return null)
            val newItem = (newItems.getOrNull(newItemPosition) ?: return null)
            return when {
                oldItem is GeneralNotificationSettingViewModel && newItem is GeneralNotificationSettingViewModel -> Change(oldItem, newItem)
                oldItem is GroupNotificationSettingViewModel && newItem is GroupNotificationSettingViewModel -> Change(oldItem, newItem)
                else -> null
            }
        }
    }
}
