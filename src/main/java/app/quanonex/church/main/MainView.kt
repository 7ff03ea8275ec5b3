package app.quanonex.church.main

import android.net.Uri

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload

interface MainView: DonkeyView {

    /**
     * Supplies the state the view reads, such as the active tab and whether each tab is enabled.
     */
    interface DataSource {
        fun activeTab(): Tab
        fun church(): Church
        fun hasUnapprovedUsers(): Boolean
        fun hasUnreadPosts(): Boolean
        fun isTabEnabled(tab: Tab): Boolean
    }

    /**
     * Receives the user's actions, currently only tab selection.
     */
    interface Delegate {
        fun onTabSelected(tab: Tab)
    }

    enum class Tab {
        MY_CHURCH,
        CALENDAR,
        GIVING,
        CHURCH_MEMBER_LIST,
        DISCOVER
    }

    /**
     * Must be assigned before the view reads any data from it.
     */
    var dataSource: DataSource

    /**
     * The deep link [Uri], if any.
     */
    val deepLinkUri: Uri?

    var delegate: Delegate

    /**
     * The [MainParameters], if any.
     */
    val parameters: MainParameters?

    /**
     * Returns the [UserAccessDeniedToGroupNotificationPayload], if any.
     */
    val userAccessDeniedToGroupNotificationPayload: UserAccessDeniedToGroupNotificationPayload?

    /**
     * Returns the [UserAccessGrantedToGroupNotificationPayload], if any.
     */
    val userAccessGrantedToGroupNotificationPayload: UserAccessGrantedToGroupNotificationPayload?

    /**
     * Returns the [UserAddedToGroupNotificationPayload], if any.
     */
    val userAddedToGroupNotificationPayload: UserAddedToGroupNotificationPayload?

    /**
     * Determines if the view is opened from an approved notification.
     */
    val isFromApprovedNotification: Boolean

    /**
     * Determines if the view is opened from a user registered notification.
     */
    val isFromUserRegisteredNotification: Boolean

    /**
     * Goes to the Create Profile page.
     */
    fun navigateToCreateProfilePage()
}
