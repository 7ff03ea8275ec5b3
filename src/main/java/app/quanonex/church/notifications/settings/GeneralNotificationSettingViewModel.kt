/*
 * Holds one general toggle's kind, on state and place in its section, which together set its icon,
 * title, switch, divider and background.
 */
package app.quanonex.church.notifications.settings

data class GeneralNotificationSettingViewModel(
    val type: GeneralNotificationSettingType,
    val isEnabled: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : NotificationSettingViewModel()
