/*
 * Holds the same data as a general toggle row, but names a group whose image and name fill the
 * row.
 */
package app.quanonex.church.notifications.settings

import app.quanonex.church.model.Group

data class GroupNotificationSettingViewModel(
    val group: Group,
    val isEnabled: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : NotificationSettingViewModel()
