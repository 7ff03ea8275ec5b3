/*
 * Receives push messages and token refreshes from a PushNotificationService, drops messages while
 * signed out, decodes each message's JSON payload, has the service display it, and republishes the
 * payload as a sticky event. At construction the controller makes itself the service's data source
 * and delegate and starts observing it, so it must be built with the service it controls. Token
 * updates run in the controller's own MainScope-backed coroutine scope. When the service is
 * destroyed, that scope is cancelled and observation stops.
 */
package app.quanonex.church.notifications.push

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.eventbus.postStickyEvent
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.ServiceLifecycleObserver
import app.quanonex.church.common.ui.observe
import app.quanonex.church.common.ui.stopObserving
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.toNotificationType
import app.quanonex.church.notifications.push.payloads.CommentOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.PushNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserApprovedNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRegisteredNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload
import app.quanonex.church.repository.SessionRepository
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Delegating CoroutineScope to MainScope() puts launched work on the main dispatcher under one
 * job, which onServiceDestroy cancels.
 */
class PushNotificationController(
    private val service: PushNotificationService,
    private val sessionRepository: SessionRepository,
    private val notificationRepository: NotificationRepository
): PushNotificationService.DataSource, PushNotificationService.Delegate, CoroutineScope by MainScope(), ServiceLifecycleObserver {

    /**
     * Wiring happens in init, so the service routes its callbacks here as soon as this object
     * exists.
     */
    init {
        service.dataSource = this
        service.delegate = this

        observe(service)
    }

    // DELEGATE

    override fun onNewTokenReceived(token: String) {
        // The update is launched rather than awaited, so this callback returns at once. Pending
        // updates are cancelled with the scope in onServiceDestroy.
        launchWithSupervisorScope { sessionRepository.tryUpdateDeviceToken(token) }
    }

    /**
     * Nothing is shown or posted when signed out, when data has no "type" key, when the type
     * string is not recognised, or when the payload is missing or fails to parse.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Only do this when the user is signed in
        if (!isSignedIn()) return

        // Parse the type from the data
        val typeStr = message.data["type"] ?: return
        // A null from toNotificationType ends handling before any reload. Past this point the
        // unread list may be reloaded even if payload parsing below fails, e.g. a COMMENT_ON_POST
        // message with no "payload" entry.
        val type = toNotificationType(typeStr) ?: return

        // Load unread notifications if the main page has been created
        loadUnreadNotificationsIfNeeded()

        // Show the notification based on type
        // and post sticky event for listeners
        val payload: PushNotificationPayload = when (type) {
            // This when has no else branch, so it compiles only while it covers every
            // NotificationType value. Each branch either returns on a null payload or yields the
            // decoded one for posting.
            NotificationType.USER_REGISTERED -> {
                val parsed = parsePayload<UserRegisteredNotificationPayload>(message) ?: return
                service.showUserRegisteredNotification(parsed)
                parsed
            }
            // USER_APPROVED reads no message data and builds an empty payload, so it is shown and
            // posted even without a "payload" entry.
            NotificationType.USER_APPROVED -> {
                val approved = UserApprovedNotificationPayload()
                service.showUserApprovedNotification()
                approved
            }
            NotificationType.USER_ADDED_TO_GROUP -> {
                val parsed = parsePayload<UserAddedToGroupNotificationPayload>(message) ?: return
                service.showUserAddedToGroupNotification(parsed)
                parsed
            }
            NotificationType.USER_REQUESTED_ACCESS_TO_GROUP -> {
                val parsed = parsePayload<UserRequestedAccessToGroupPayload>(message) ?: return
                service.showUserRequestedAccessToGroupNotification(parsed)
                parsed
            }
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP -> {
                val parsed = parsePayload<UserAccessGrantedToGroupNotificationPayload>(message) ?: return
                service.showUserAccessGrantedToGroupNotification(parsed)
                parsed
            }
            NotificationType.USER_ACCESS_DENIED_TO_GROUP -> {
                val parsed = parsePayload<UserAccessDeniedToGroupNotificationPayload>(message) ?: return
                service.showUserAccessDeniedToGroupNotification(parsed)
                parsed
            }
            NotificationType.POST_PLACED_IN_GROUP -> {
                val parsed = parsePayload<PostPlacedInGroupNotificationPayload>(message) ?: return
                service.showPostPlacedInGroupNotification(parsed)
                parsed
            }
            NotificationType.COMMENT_ON_POST -> {
                val parsed = parsePayload<CommentOnPostNotificationPayload>(message) ?: return
                service.showCommentOnPostNotification(parsed)
                parsed
            }
            NotificationType.POST_LIKED -> {
                val parsed = parsePayload<LikeOnPostNotificationPayload>(message) ?: return
                service.showLikeOnPostNotification(parsed)
                parsed
            }
        }
        // This runs only after the service has shown the notification. Being sticky, the event
        // also reaches subscribers that register later.
        postStickyEvent(payload)
    }

    /**
     * Only forwards to the default behaviour; all wiring is done in init.
     */
    override fun onServiceCreate() {
        super.onServiceCreate()
    }

    override fun onServiceDestroy() {
        super.onServiceDestroy()

        // Cancels the MainScope job, ending any in-flight token update; anything launched
        // afterwards is cancelled at once.
        coroutineContext.cancel()

        // Undoes the observe call made in init.
        stopObserving(service)
    }

    // Internal

    private fun isSignedIn(): Boolean {
        return sessionRepository.isSignedIn
    }

    /**
     * Decodes the JSON string under the "payload" key into T with the shared moshi instance;
     * reified T lets T::class.java name the concrete class. A missing key gives null, and any
     * parse exception is printed and also gives null.
     */
    private inline fun <reified T> parsePayload(message: RemoteMessage): T? {
        val json = message.data["payload"] ?: return null
        try {
            return moshi.adapter(T::class.java).fromJson(json)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    private fun loadUnreadNotificationsIfNeeded() {
        // While the service reports that the main page is not created, pushes only show
        // notifications and post events, without reloading unread notifications.
        if (!service.isMainPageCreated) return
        notificationRepository.loadUnreadNotifications()
    }
}
