package app.quanonex.church.notifications.center

import app.quanonex.church.notifications.Notification

/**
 * A row of the notification centre.
 */
abstract class NotificationViewModel

/**
 * A notification created by another user's action; the first and last rows of a section are drawn
 * with the section's rounded corners.
 */
data class DefaultNotificationViewModel(
    val notification: Notification,
    val signedInUserId: String,
    val isFirstItemOfSection: Boolean,
    val isLastItemOfSection: Boolean
) : NotificationViewModel()

/**
 * New members waiting for approval by the church admin.
 */
data class AppAccessRequestsNotificationViewModel(
    val numberOfUnapprovedUsers: Int,
    val hasGroupAccessRequests: Boolean
) : NotificationViewModel()

/**
 * Members waiting for access to the groups the signed in user administers.
 */
data class GroupAccessRequestsNotificationViewModel(
    val numberOfAccessRequests: Int,
    val hasAppAccessRequests: Boolean
) : NotificationViewModel()

/**
 * The last row while more pages can be loaded from nextFrom.
 */
data class LoadingNotificationViewModel(val nextFrom: String) : NotificationViewModel()
