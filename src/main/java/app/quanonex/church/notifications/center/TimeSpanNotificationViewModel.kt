/*
 * Section header row marking the time span of the notifications after it.
 */
package app.quanonex.church.notifications.center

data class TimeSpanNotificationViewModel(
    val timeSpan: NotificationTimeSpan
): NotificationViewModel()
