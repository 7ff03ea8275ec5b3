/*
 * Receives push messages and token refreshes and passes both straight to delegate, which decides
 * what to show through the show methods. Each show method builds a notification id by hashing a
 * string of ids plus the type, a title argument, a body text and the intent to open. It then hands
 * these to show, which creates the channel and posts the notification. Equal ids replace a
 * notification that is still visible. The same id is also the PendingIntent request code, so
 * notifications with different ids keep their own extras.
 */
package app.quanonex.church.notifications.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.quanonex.church.Application
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.mvc.BaseNotificationService
import app.quanonex.church.main.MainParameters
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.push.payloads.CommentOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRegisteredNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload
import app.quanonex.church.notifications.push.payloads.creatorName
import app.quanonex.church.notifications.push.payloads.getName
import app.quanonex.church.notifications.push.payloads.name
import app.quanonex.church.notifications.push.payloads.notificationId
import app.quanonex.church.post.detail.PostDetailParameters
import com.google.firebase.messaging.RemoteMessage

/**
 * The push service: hands messages and tokens to its controller and shows each message as a system
 * notification in the app's channel. Its id is the one the pages cancel it with (the hash of the
 * ids and the type); tapping it opens the page the message is about.
 */
class PushNotificationServiceImpl : BaseNotificationService(), PushNotificationService {

    /**
     * Both must be set before a token or message is delivered; otherwise the lateinit access
     * throws.
     */
    override lateinit var dataSource: PushNotificationService.DataSource
    override lateinit var delegate: PushNotificationService.Delegate

    override val isMainPageCreated get() = (application as Application).isMainActivityCreated

    override fun onNewToken(token: String) = delegate.onNewTokenReceived(token)

    override fun onMessageReceived(message: RemoteMessage) = delegate.onMessageReceived(message)

    /**
     * String plus enum uses the constant's name, e.g. "<userId>USER_REGISTERED". Another message
     * for the same user replaces the earlier notification, while different users stack. There is
     * no group, so the title argument is empty.
     */
    override fun showUserRegisteredNotification(payload: UserRegisteredNotificationPayload) = show(
        (payload.user._id + NotificationType.USER_REGISTERED).hashCode(), NotificationType.USER_REGISTERED, "", payload.user.name,
        mainPage().setAction(NotificationType.USER_REGISTERED.value)
    )

    /**
     * Only the type goes into the id, so a new approval notice replaces one that is still shown.
     */
    override fun showUserApprovedNotification() = show(
        NotificationType.USER_APPROVED.hashCode(), NotificationType.USER_APPROVED, "", "",
        mainPage().setAction(NotificationType.USER_APPROVED.value)
    )

    /**
     * Keyed on the group id and the type, so added, granted and denied notices for one group stay
     * separate. The payload travels to the main page as JSON in an extra.
     */
    override fun showUserAddedToGroupNotification(payload: UserAddedToGroupNotificationPayload) = show(
        "${payload.group._id}${payload.notificationType}".hashCode(), payload.notificationType, payload.group.name, "",
        mainPage().putExtra("EXTRA_ADDED_TO_GROUP", json(payload))
    )

    /**
     * Keyed on the group only, so several requests for one group collapse into one notification
     * that shows the latest requester.
     */
    override fun showUserRequestedAccessToGroupNotification(payload: UserRequestedAccessToGroupPayload) = show(
        "${payload.groupId}${payload.notificationType}".hashCode(), payload.notificationType, "", payload.user.name,
        page("group.accessrequests.GroupAccessRequestsActivity")
    )

    override fun showUserAccessGrantedToGroupNotification(payload: UserAccessGrantedToGroupNotificationPayload) = show(
        "${payload.group._id}${payload.notificationType}".hashCode(), payload.notificationType, payload.group.name, "",
        mainPage().putExtra("EXTRA_USER_ACCESS_GRANTED_TO_GROUP", json(payload))
    )

    override fun showUserAccessDeniedToGroupNotification(payload: UserAccessDeniedToGroupNotificationPayload) = show(
        "${payload.group._id}${payload.notificationType}".hashCode(), payload.notificationType, payload.group.name, "",
        mainPage().putExtra("EXTRA_USER_ACCESS_DENIED_TO_GROUP", json(payload))
    )

    /**
     * An empty message gives a body such as "name: ". The main page receives the group id in
     * MainParameters.
     */
    override fun showPostPlacedInGroupNotification(payload: PostPlacedInGroupNotificationPayload) = show(
        payload.post.notificationId, payload.notificationType, payload.group.name,
        "${payload.post.creatorName(this)}: ${payload.post.message.orEmpty()}",
        mainPage().putExtra("parameters", json(MainParameters(postPlacedInGroupId = payload.group._id)))
    )

    /**
     * Keyed on the post, so each new like replaces the previous notification and shows the latest
     * liker.
     */
    override fun showLikeOnPostNotification(payload: LikeOnPostNotificationPayload) = show(
        "${payload.postId}${payload.notificationType}".hashCode(), payload.notificationType, "", payload.likeCreator.getName(),
        postDetailPage(PostDetailParameters(groupId = payload.groupId, postId = payload.postId, isFromPushNotification = true))
    )

    /**
     * The comment id is part of the key, so every comment gets its own notification. Tapping opens
     * the post with its comments shown at that comment.
     */
    override fun showCommentOnPostNotification(payload: CommentOnPostNotificationPayload) = show(
        "${payload.post._id}${payload.comment._id}${payload.notificationType}".hashCode(), payload.notificationType, payload.group.name,
        "${payload.comment.creatorName(this)}: ${payload.comment.message}",
        postDetailPage(
            PostDetailParameters(
                groupId = payload.group._id, postId = payload.post._id, commentId = payload.comment._id,
                showComments = true, isFromPushNotification = true
            )
        )
    )

    /**
     * reified lets Moshi pick the adapter for the argument's static type without a Class
     * parameter.
     */
    private inline fun <reified T : Any> json(value: T): String = moshi.adapter(T::class.java).toJson(value)

    /**
     * Looks up the activity class by its name under the app's package, and throws
     * ClassNotFoundException if none exists. A service context needs NEW_TASK to start an
     * activity, and CLEAR_TOP clears activities above an existing instance of the target.
     */
    private fun page(name: String) = Intent(this, Class.forName("app.quanonex.church.$name"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    private fun mainPage() = page("main.MainViewImpl")

    /**
     * The post detail page receives its parameters as JSON under "parameters", the same key used
     * for MainParameters.
     */
    private fun postDetailPage(parameters: PostDetailParameters) = page("post.detail.PostDetailViewImpl").putExtra("parameters", json(parameters))

    /** The title says what happened (in the group, if any); the text who did it or what was written. */
    private fun show(id: Int, type: NotificationType, groupName: String, text: String, intent: Intent) {
        // Creating the channel on every call is harmless: a channel that already exists keeps its
        // importance, and older Android versions ignore channels.
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.notifications)).build()
        )
        // The title is the type's template filled with the group name, e.g. an empty string for
        // types without a group. autoCancel dismisses the notification on tap.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(messages.getValue(type), groupName))
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        // Posting with an id that is already shown replaces that notification instead of adding a
        // new one.
        manager.notify(id, notification)
    }

    companion object {
        const val CHANNEL_ID = "notifications"

        /** What a notification of each type says; the argument is the group's name. */
        val messages = mapOf(
            NotificationType.USER_REGISTERED to R.string.notification_user_registered,
            NotificationType.USER_APPROVED to R.string.notification_user_approved,
            NotificationType.USER_ADDED_TO_GROUP to R.string.notification_user_added_to_group,
            NotificationType.USER_REQUESTED_ACCESS_TO_GROUP to R.string.notification_user_requested_access_to_group,
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP to R.string.notification_user_access_granted_to_group,
            NotificationType.USER_ACCESS_DENIED_TO_GROUP to R.string.notification_user_access_denied_to_group,
            NotificationType.POST_PLACED_IN_GROUP to R.string.notification_post_placed_in_group,
            NotificationType.COMMENT_ON_POST to R.string.notification_comment_on_post,
            NotificationType.POST_LIKED to R.string.notification_post_liked,
        )
    }
}
