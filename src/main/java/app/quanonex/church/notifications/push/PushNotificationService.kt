/*
 * Declares what the push controller relies on from the messaging service: read-only state, two
 * assignable callback slots and one display method per notification kind. The service passes new
 * tokens and incoming messages to delegate. The controller then calls the matching show method
 * with the decoded payload.
 */
package app.quanonex.church.notifications.push

import app.quanonex.church.common.ui.ObservableLifecycleService
import app.quanonex.church.notifications.push.payloads.CommentOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRegisteredNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload
import com.google.firebase.messaging.RemoteMessage

/**
 * Extends ObservableLifecycleService, which PushNotificationController observes in init and stops
 * observing in onServiceDestroy.
 */
interface PushNotificationService: ObservableLifecycleService {
    // State (READONLY)
    val isMainPageCreated: Boolean

    // Delegate & DataSource
    var dataSource: DataSource
    /**
     * Both slots are non-null, so an implementation must hold a value before use;
     * PushNotificationController assigns itself to both when constructed.
     */
    var delegate: Delegate

    // Receiving interface
    interface Delegate {
        /**
         * The controller passes this token to the session repository.
         */
        fun onNewTokenReceived(token: String)
        /**
         * The controller reads the "type" and "payload" entries of this message's data.
         */
        fun onMessageReceived(message: RemoteMessage)
    }

    // Sending interface
    interface DataSource

    // Actual showing of notifications

    fun showUserRegisteredNotification(payload: UserRegisteredNotificationPayload)
    /**
     * Takes no payload, matching the USER_APPROVED case, which reads no message data.
     */
    fun showUserApprovedNotification()

    fun showUserAddedToGroupNotification(payload: UserAddedToGroupNotificationPayload)
    fun showUserRequestedAccessToGroupNotification(payload: UserRequestedAccessToGroupPayload)
    fun showUserAccessGrantedToGroupNotification(payload: UserAccessGrantedToGroupNotificationPayload)
    fun showUserAccessDeniedToGroupNotification(payload: UserAccessDeniedToGroupNotificationPayload)

    /**
     * Each show method receives an already decoded, non-null payload; the controller skips the
     * call when decoding fails.
     */
    fun showPostPlacedInGroupNotification(payload: PostPlacedInGroupNotificationPayload)
    fun showLikeOnPostNotification(payload: LikeOnPostNotificationPayload)
    fun showCommentOnPostNotification(payload: CommentOnPostNotificationPayload)
}
