/*
 * Binds a section header row of the notification settings list, choosing the header question from
 * the section's type.
 */
package app.quanonex.church.notifications.settings

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowNotificationSettingsSectionBinding

class NotificationSettingSectionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowNotificationSettingsSectionBinding.bind(itemView)

    /**
     * Headers never draw a divider, and no bind changes this.
     */
    override var hasDivider = false

    fun updateWith(viewModel: NotificationSettingSectionViewModel) {
        binding.apply {
            // The exhaustive when means a new NotificationSettingSectionType will not compile
            // until it gets a header string here.
            notificationSettingsSectionTextView.text = when (viewModel.type) {
                NotificationSettingSectionType.GENERAL -> getString(R.string.notifications_on_off_question_general)
                NotificationSettingSectionType.GROUPS -> getString(R.string.notifications_on_off_question_groups)
            }
        }
    }
}
