/*
 * Data for one header row, holding only which section it heads.
 */
package app.quanonex.church.notifications.settings

data class NotificationSettingSectionViewModel(
    val type: NotificationSettingSectionType
) : NotificationSettingViewModel()
