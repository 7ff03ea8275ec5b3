package app.quanonex.church.notifications.center

import app.quanonex.church.common.extension.datetime.isToday
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.notifications.Notification
import app.quanonex.church.user.MinimalUser
import org.joda.time.DateTime

class NotificationViewModelBuilder {

    companion object {
        /**
         * Group notifications by time span.
         *
         * Context dependent grouping:
         *
         * 1. If there are more than 1 notifications for today:
         * Group in the following manner: Today, Earlier
         *
         * 2. If there are less than 2 notifications for today,
         * but there are more than one notification for this week:
         * Group in the following manner: This week, Earlier
         *
         * 3. If there are less than 2 notifications for today and this week,
         * but there are more than one notification for this month:
         * Group in the following manner: This month, Earlier
         *
         * 4. Otherwise:
         * Group in the following manner: Earlier
         *
         * A single notification is shown under the most recent time span it belongs to.
         */
        private fun getNotificationsByTimeSpan(notifications: List<Notification>): Map<NotificationTimeSpan, List<Notification>> {
            // mutableMapOf keeps insertion order, so the recent section always comes before
            // 'Earlier' when the map is iterated in build.
            val result: MutableMap<NotificationTimeSpan, List<Notification>> = mutableMapOf()
            val notificationsCount = notifications.size

            // Today's notifications are also counted in the week and month lists, so each wider
            // span is a superset of the narrower one.
            val today = notifications.filter { isToday(it.createdAt) }
            val notTodayNotifications = notifications.filter { !isToday(it.createdAt) } // Needed to group last 'Earlier' notifications
            val todayNotificationsCount = today.size
            val notTodayNotificationsCount = notTodayNotifications.size

            val now = DateTime.now()

            // Start of datetime sets time to 00:00:00
            val startOfWeek = now.minusDays(6).withTimeAtStartOfDay()
            val thisWeek = notifications.filter {
                it.createdAt > startOfWeek
            }
            val notThisWeekNotifications = notifications.filter {
                it.createdAt < startOfWeek
            }
            val thisWeekNotificationsCount = thisWeek.size
            val notThisWeekNotificationsCount = notThisWeekNotifications.size

            // minusMonths clamps to a valid day, so on 31 March the cutoff is 00:00 on the last
            // day of February.
            val startOfMonth = now.minusMonths(1).withTimeAtStartOfDay()
            val thisMonth = notifications.filter {
                it.createdAt > startOfMonth
            }
            val notThisMonthNotifications = notifications.filter {
                it.createdAt < startOfMonth
            }
            val thisMonthNotificationsCount = thisMonth.size
            val notThisMonthNotificationsCount = notThisMonthNotifications.size

            // Branches are checked in order. A lone notification goes to the narrowest span it
            // belongs to, and two or more of the same span take priority over wider spans.
            when {
                todayNotificationsCount == 1 && notificationsCount == 1 -> {
                    // We only have 1 notification of today
                    result[NotificationTimeSpan.TODAY] = today
                }
                thisWeekNotificationsCount == 1 && notificationsCount == 1 -> {
                    // We only have 1 notification for this week (today, yesterday, this week)
                    result[NotificationTimeSpan.THIS_WEEK] = thisWeek
                }
                thisMonthNotificationsCount == 1 && notificationsCount == 1 -> {
                    // We only have 1 notification for this month
                    result[NotificationTimeSpan.THIS_MONTH] = thisMonth
                }
                todayNotificationsCount >= 2 -> {
                    // We have 2 or more notification of today
                    result[NotificationTimeSpan.TODAY] = today
                }
                thisWeekNotificationsCount >= 2 -> {
                    // We have 2 or more notification of today or this week
                    result[NotificationTimeSpan.THIS_WEEK] = thisWeek
                }
                thisMonthNotificationsCount >= 2 -> {
                    // We have 2 or more notification of today, this week or this month
                    result[NotificationTimeSpan.THIS_MONTH] = thisMonth
                }
                // Reached only when no span holds two or more notifications, so everything goes
                // into a single 'Earlier' section.
                notificationsCount > 0 -> {
                    // We must have more than 0 notifications
                    result[NotificationTimeSpan.EARLIER] = notifications
                }
            }

            // Add at most one 'Earlier' section with the notifications older than the section above.
            when {
                todayNotificationsCount >= 2 && notTodayNotificationsCount > 0 -> {
                    // Everything that is not from today
                    result[NotificationTimeSpan.EARLIER] = notTodayNotifications
                }
                thisWeekNotificationsCount >= 2 && notThisWeekNotificationsCount > 0 -> {
                    // Everything that is older than this week
                    result[NotificationTimeSpan.EARLIER] = notThisWeekNotifications
                }
                thisMonthNotificationsCount >= 2 && notThisMonthNotificationsCount > 0 -> {
                    // Everything that is older than this month
                    result[NotificationTimeSpan.EARLIER] = notThisMonthNotifications
                }
            }

            return result
        }

        fun build(
            unapprovedUsers: List<MinimalUser>,
            groupsWithAccessRequests: List<GroupWithAccessRequests>,
            notifications: List<Notification>,
            nextFrom: String?,
            signedInUserId: String
        ): List<NotificationViewModel> {
            var result: List<NotificationViewModel> = listOf()
            // With no input at all, the result is an empty list with no header or loading rows.
            if (unapprovedUsers.isEmpty() && groupsWithAccessRequests.isEmpty() && notifications.isEmpty()) {
                return result
            }

            if (unapprovedUsers.isNotEmpty()) {
                // We have access requests to approve
                val accessRequestsMetaNotification = AppAccessRequestsNotificationViewModel(
                    unapprovedUsers.size,
                    groupsWithAccessRequests.isNotEmpty()
                )

                // Prepending means rows added later end up above this one in the result.
                result = listOf(accessRequestsMetaNotification) + result
            }

            if (groupsWithAccessRequests.isNotEmpty()) {
                // We have group access requests to approve
                val groupAccessRequests = mutableListOf<MinimalUser>()
                groupsWithAccessRequests.forEach { groupWithAccessRequests ->
                    groupAccessRequests.addAll(groupWithAccessRequests.members)
                }
                val accessRequestsMetaNotification = GroupAccessRequestsNotificationViewModel(
                    groupAccessRequests.size,
                    unapprovedUsers.isNotEmpty()
                )

                result = listOf(accessRequestsMetaNotification) + result
            }

            if (notifications.isNotEmpty()) {
                val groupedNotifications = getNotificationsByTimeSpan(notifications)
                // Each section is emitted as its TimeSpanNotificationViewModel followed by its
                // notification rows.
                val timeSpanSectionsPerTimeSpan = groupedNotifications.map { (timeSpan, itemsPerSection) ->
                    val timeSpanViewModels = mutableListOf<NotificationViewModel>(TimeSpanNotificationViewModel(timeSpan))
                    val refinedRecyclerViewNotificationRows = itemsPerSection.mapIndexed { index, notification ->
                        DefaultNotificationViewModel(
                            notification,
                            signedInUserId,
                            isFirstItemOfSection = index == 0,
                            isLastItemOfSection = index == itemsPerSection.size - 1
                        )
                    }
                    timeSpanViewModels + refinedRecyclerViewNotificationRows
                }
                val refinedRecyclerViewNotificationRows = timeSpanSectionsPerTimeSpan.flatten()

                // The final order is the notification sections, then the group access row, then
                // the app access row.
                result = refinedRecyclerViewNotificationRows + result

                // The loading row is appended last and only when there are notifications, so a
                // page made up only of access requests gets no loading row.
                if (nextFrom != null) {
                    // There are more pages, so add a loading row
                    result += LoadingNotificationViewModel(nextFrom)
                }
            }

            return result
        }
    }
}
