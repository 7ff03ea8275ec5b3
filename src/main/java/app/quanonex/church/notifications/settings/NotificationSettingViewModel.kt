/*
 * Sealed parent of the settings list's row data: headers, general toggles and group toggles.
 */
package app.quanonex.church.notifications.settings

sealed class NotificationSettingViewModel
