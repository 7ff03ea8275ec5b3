package app.quanonex.church.notifications

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.quanonex.church.api.notification.MarkAsReadBody
import app.quanonex.church.api.notification.MarkNotificationTypeAsReadBody
import app.quanonex.church.api.notification.NotificationsApi
import app.quanonex.church.common.extension.android.get
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Group
import app.quanonex.church.post.Post
import app.quanonex.church.post.isRead as isPostRead
import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.notifications.isRead as isNotificationRead
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime

class NotificationRepository(
    private val notificationsClientApi: NotificationsApi,
    private val encryptedPreferences: SharedPreferences,
    private val session: Session,
) : CoroutineScope by MainScope(), SessionRepository.Observer, NotificationRepositorySubject {

    data class FailedPostPlacedInGroupNotification(
        val body: MarkNotificationTypeAsReadBody,
        val numberOfUnreadPosts: Int,
    )

    data class FailedNotification(
        val notificationId: String,
        val groupId: String? = null,
    )

    interface Observer
    {
        fun onUnreadNotificationsUpdated() {}
        fun onPostMarkedAsRead(post: Post) {}
        fun onAllPostsInGroupMarkedAsRead(group: Group) {}
    }

    private var observers = setOf<Observer>()
    /**
     * Each stored list is read once when the repository is created. Missing or unreadable JSON
     * results in an empty list, so a corrupt value cannot stop construction.
     */
    private var failedPostPlacedInGroupNotifications: List<FailedPostPlacedInGroupNotification> = encryptedPreferences.get<String>(
        FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS
    )?.let {
        try {
            moshi.adapter<List<FailedPostPlacedInGroupNotification>>(
                Types.newParameterizedType(List::class.java, FailedPostPlacedInGroupNotification::class.java)
            ).fromJson(it)
        } catch (exception: Exception) {
            null
        }
    } ?: listOf()
    private var failedNotifications: List<FailedNotification> = encryptedPreferences.get<String>(
        FAILED_NOTIFICATIONS,
    )?.let {
        try {
            moshi.adapter<List<FailedNotification>>(
                Types.newParameterizedType(List::class.java, FailedNotification::class.java)
            ).fromJson(it)
        } catch (exception: Exception) {
            null
        }
    } ?: listOf()
    private var failedNotificationTypeBodies: List<MarkNotificationTypeAsReadBody> = encryptedPreferences.get<String>(
        FAILED_NOTIFICATION_TYPES
    )?.let {
        try {
            moshi.adapter<List<MarkNotificationTypeAsReadBody>>(
                Types.newParameterizedType(List::class.java, MarkNotificationTypeAsReadBody::class.java)
            ).fromJson(it)
        } catch (exception: Exception) {
            null
        }
    } ?: listOf()
    var notifications: List<Notification> = listOf()
        private set
    private var locallyReadNotifications: Set<UnreadNotification> = encryptedPreferences.get<String>(
        READ_NOTIFICATIONS,
    )?.let {
        try {
            moshi.adapter<List<UnreadNotification>>(
                Types.newParameterizedType(List::class.java, UnreadNotification::class.java)
            ).fromJson(it)
        } catch (exception: Exception) {
            null
        }
    }?.toSet() ?: setOf()
    var unreadNotifications: Set<UnreadNotification> = setOf()
        private set
    var nextFrom: String? = null
        private set
    private var hasFetchedAllNotifications = false
    private var isLoadingNotifications = false
    private val mutexNotificationIdsBeingMarkedAsRead = Mutex()
    private var notificationIdsBeingMarkedAsRead = setOf<String>()

    private suspend fun loadNotifications(from: String? = null, isForceRefresh: Boolean = false) = session.withAccessToken {
        val notificationsEnvelope = notificationsClientApi.getNotifications(from = from)
        val allNotifications = if (isForceRefresh) {
            hasFetchedAllNotifications = false
            listOf()
        } else {
            notifications
        }
        // Each page that arrives is put after the items already loaded, so the older page comes
        // last. A forced refresh starts from an empty list, so it replaces everything.
        notifications = allNotifications + notificationsEnvelope.notifications
        nextFrom = notificationsEnvelope.nextFrom
        // A null cursor marks the last page. After that, loadNotificationsIfPossible does nothing
        // until a forced refresh.
        if (nextFrom == null) {
            hasFetchedAllNotifications = true
        }
        notifications
    }

    /**
     * Only one load runs at a time. The flag is reset in finally, so a request that fails does not
     * block later loads.
     */
    suspend fun loadNotificationsIfPossible(from: String? = null, isForceRefresh: Boolean = false) {
        if (isLoadingNotifications) return
        if (hasFetchedAllNotifications && !isForceRefresh) return
        isLoadingNotifications = true
        try {
            loadNotifications(from, isForceRefresh)
        } finally {
            isLoadingNotifications = false
        }
    }

    private suspend fun markNotificationsAsRead(
        isFromNotificationCenter: Boolean = false,
        notificationIds: List<String> = listOf(),
        notificationTypeBodies: List<MarkNotificationTypeAsReadBody> = listOf(),
    ) = session.withAccessToken {
        val body = MarkAsReadBody(
            isFromNotificationCenter = isFromNotificationCenter,
            notificationIds = notificationIds,
            notifications = notificationTypeBodies,
        )
        notificationsClientApi.markAsRead(
            body = body,
        )
    }

    private fun setLocallyReadNotifications(value: Set<UnreadNotification>) {
        locallyReadNotifications = value
        if (value == null) {
            encryptedPreferences.remove(
                READ_NOTIFICATIONS,
            )
            return
        }
        encryptedPreferences
            .edit()
            .putString(
                READ_NOTIFICATIONS,
                moshi.adapter<Set<UnreadNotification>>(
                    Set::class.java,
                ).toJson(value)
            )
            .apply()
    }

    private fun setFailedPostPlacedInGroupNotifications(value: List<FailedPostPlacedInGroupNotification>) {
        failedPostPlacedInGroupNotifications = value
        if (value == null) {
            encryptedPreferences.remove(
                FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS
            )
            return
        }
        encryptedPreferences
            .edit()
            .putString(
                FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS,
                moshi.adapter<List<FailedPostPlacedInGroupNotification>>(
                    List::class.java,
                ).toJson(value)
            )
            .apply()
    }

    private fun setFailedNotifications(value: List<FailedNotification>) {
        failedNotifications = value
        if (value == null) {
            encryptedPreferences.remove(
                FAILED_NOTIFICATIONS
            )
            return
        }
        encryptedPreferences
            .edit()
            .putString(
                FAILED_NOTIFICATIONS,
                moshi.adapter<List<FailedNotification>>(
                    List::class.java,
                ).toJson(value)
            )
            .apply()
    }

    private fun setFailedNotificationTypeBodies(value: List<MarkNotificationTypeAsReadBody>) {
        failedNotificationTypeBodies = value
        if (value == null) {
            encryptedPreferences.remove(
                FAILED_NOTIFICATION_TYPES
            )
            return
        }
        encryptedPreferences
            .edit()
            .putString(
                FAILED_NOTIFICATION_TYPES,
                moshi.adapter<List<MarkNotificationTypeAsReadBody>>(
                    List::class.java,
                ).toJson(value)
            )
            .apply()
    }

    /**
     * Adds the failed single-post marks for this group to the unread count of the first failed
     * group-wide mark for it. For example, with two failed post ids and a stored count of 5, the
     * result is 7. With no failures, the result is 0.
     */
    fun getNumberOfFailedUnreadPosts(groupId: String): Int {
        var numberOfFailedUnreadPosts = 0
        if (failedNotifications.isNotEmpty() || failedPostPlacedInGroupNotifications.isNotEmpty()) {
            numberOfFailedUnreadPosts = failedNotifications.count {
                it.groupId == groupId
            } + (failedPostPlacedInGroupNotifications.firstOrNull {
                it.body.groupId == groupId
            }?.numberOfUnreadPosts ?: 0)
        }
        return numberOfFailedUnreadPosts
    }

    fun getGroupRelatedPushNotificationIds(groupId: String): List<Int>
    {
        val userAddedToGroupPushNotificationIds = userAddedToGroupPushNotificationIds(groupId)
        val userAccessGrantedToGroupPushNotificationIds = userAccessGrantedToGroupPushNotificationIds(groupId)
        val userAccessDeniedToGroupPushNotificationIds = userAccessDeniedToGroupPushNotificationIds(groupId)

        return (userAccessDeniedToGroupPushNotificationIds + userAccessGrantedToGroupPushNotificationIds + userAddedToGroupPushNotificationIds)
    }

    fun markAllGroupNotificationsAsRead(groupId: String) {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            val notificationTypes = listOf(
                NotificationType.USER_ADDED_TO_GROUP,
                NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
                NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
                NotificationType.USER_ACCESS_DENIED_TO_GROUP,
            )
            val notificationTypeBodies = notificationTypes.map { notificationType ->
                MarkNotificationTypeAsReadBody(
                    type = notificationType,
                    groupId = groupId,
                )
            }
            // For each type, the first matching id is taken from the unread set, falling back to
            // the loaded list. A type with no match in either is dropped, so the list may hold
            // zero to four ids.
            val notificationIds = notificationTypes.mapNotNull { notificationType ->
                unreadNotifications.firstOrNull { it.groupId == groupId && it.type  == notificationType }?.id ?: notifications.firstOrNull { it.group?.id == groupId && it.type == notificationType }?.id
            }
            // Local state is updated before the request is sent, so the counters drop at once even
            // when offline. On failure only the type bodies are queued for a retry; the local
            // change is kept.
            try {
                markUnreadNotificationsAsRead(notificationIds)
                markNotificationsAsRead(
                    notificationTypeBodies = notificationTypeBodies
                )
            } catch (exception: Exception) {
                // New failures are placed before the older ones, and the list is stored in
                // preferences so the retry still happens after the app restarts.
                setFailedNotificationTypeBodies(notificationTypeBodies + failedNotificationTypeBodies)
            }
        }
    }

    fun loadUnreadNotifications() {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            try {
                isLoadingNotifications = true
                session.withAccessToken {
                    val unreadNotificationsEnvelope = notificationsClientApi.getUnreadNotifications(
                    )
                    // The unread set is replaced as a whole with the server's answer. Any failure
                    // is dropped, and the previous set stays.
                    unreadNotifications = unreadNotificationsEnvelope.toSet()
                    observers.forEach {
                        it.onUnreadNotificationsUpdated()
                    }
                }
            } catch (exception: Exception) {
            } finally {
                isLoadingNotifications = false
            }
        }
    }

    fun markAllPostsAsReadIfNeeded(group: Group) {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            // Unread state is cleared locally first. The group's unread count is queued with the
            // failed body so that getNumberOfFailedUnreadPosts can still report it until the retry
            // succeeds.
            markPostPlacedInGroupNotificationsAsRead(group._id)
            val notificationTypeBody = MarkNotificationTypeAsReadBody(
                type = NotificationType.POST_PLACED_IN_GROUP,
                groupId = group._id,
            )
            try {
                markNotificationsAsRead(
                    notificationTypeBodies = listOf(notificationTypeBody)
                )
            } catch (exception: Exception) {
                setFailedPostPlacedInGroupNotifications(
                    failedPostPlacedInGroupNotifications + FailedPostPlacedInGroupNotification(notificationTypeBody, group.numberOfUnreadPosts)
                )
            }
            // Observers are told in both cases, because the local state already counts the group
            // as read.
            observers.forEach {
                it.onAllPostsInGroupMarkedAsRead(group)
            }
        }
    }

    fun markCommentsAsRead(postId: String) {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            markUnreadCommentOnPostNotificationAsRead(postId)
            val notificationTypeBodies = listOf(
                MarkNotificationTypeAsReadBody(
                    type = NotificationType.COMMENT_ON_POST,
                    postId = postId,
                )
            )
            try {
                markNotificationsAsRead(
                    notificationTypeBodies = notificationTypeBodies
                )
            } catch (exception: Exception) {
                setFailedNotificationTypeBodies(notificationTypeBodies + failedNotificationTypeBodies)
            }
        }
    }

    /**
     * All three failed lists are sent in one request. They are cleared only after it succeeds; if
     * it throws, all of them stay queued for the next call.
     */
    suspend fun markFailedNotificationsAsRead() {
        val notificationIdentifiers = failedNotifications.map { it.notificationId }
        val notificationTypeBodies = failedPostPlacedInGroupNotifications.map {
            it.body
        } + failedNotificationTypeBodies
        // Both inputs are non-null lists, so this sends a request only when at least one id or
        // body is waiting.
        if (!notificationTypeBodies.isNullOrEmpty() || !notificationIdentifiers.isNullOrEmpty()) {
            try {
                markNotificationsAsRead(
                    false, notificationIdentifiers, notificationTypeBodies
                )
                setFailedPostPlacedInGroupNotifications(listOf())
                setFailedNotifications(listOf())
                setFailedNotificationTypeBodies(listOf())
            } catch (exception: Exception) {
            }
        }
    }

    fun markLikesAsRead(postId: String) {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            markUnreadPostLikedNotificationAsRead(postId)
            val notificationTypeBodies = listOf(
                MarkNotificationTypeAsReadBody(
                    type = NotificationType.POST_LIKED,
                    postId = postId,
                )
            )
            try {
                markNotificationsAsRead(
                    notificationTypeBodies = notificationTypeBodies
                )
            } catch (exception: Exception) {
                setFailedNotificationTypeBodies(notificationTypeBodies + failedNotificationTypeBodies)
            }
        }
    }

    fun markNotificationAsReadFromNotificationCenter() {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            try {
                // Every unread notification known now is stored as locally read, so
                // hasUnreadNotifications becomes false before the server confirms.
                setLocallyReadNotifications(unreadNotifications)
                val notificationTypesWithManyActions = listOf(
                    NotificationType.USER_APPROVED,
                    NotificationType.USER_ADDED_TO_GROUP,
                    NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
                    NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
                    NotificationType.USER_ACCESS_DENIED_TO_GROUP,
                )
                // Notifications of these types get the current time as their date, which the
                // extension function imported as isNotificationRead reads.
                notifications = notifications.map {
                    if (notificationTypesWithManyActions.contains(it.type)) {
                        it.copy(date = now)
                    } else {
                        it
                    }
                }
                observers.forEach {
                    it.onUnreadNotificationsUpdated()
                }
                // Only the notification-center flag is sent, with no ids or types. Errors are
                // dropped and nothing is queued for a retry.
                markNotificationsAsRead(true)
            } catch (exception: Exception) {
            }
        }
    }

    fun markNotificationAsReadIfNeeded(notification: Notification) {
        // Notifications that are already read return before any coroutine is launched.
        if (notification.isNotificationRead) {
            return
        }
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            val notificationIds = listOf(notification.id)
            try {
                markUnreadNotificationsAsRead(notificationIds)
                markNotificationsAsRead(
                    notificationIds = notificationIds,
                )
            } catch (exception: Exception) {
                // Only the id is queued on failure. With no group id, this entry adds nothing to
                // any group's failed count.
                setFailedNotifications(failedNotifications + FailedNotification(notification.id))
            }
        }
    }

    fun markPostAsReadIfNeeded(post: Post) {
        launchWithSupervisorScope(
            Dispatchers.Default,
        ) {
            // A post counts as read if its own flag says so, or if a request that failed earlier
            // already covers it. This keeps the same notification from being queued again while it
            // waits in the failed lists.
            if (isRead(post)) {
                return@launchWithSupervisorScope
            }
            val notificationId = post.postPlacedInGroupNotificationId ?: return@launchWithSupervisorScope
            // Skip a notification that another call is already marking as read
            val isAlreadyBeingMarkedAsRead = mutexNotificationIdsBeingMarkedAsRead.withLock {
                val isBeingMarkedAsRead = notificationIdsBeingMarkedAsRead.contains(notificationId)
                notificationIdsBeingMarkedAsRead = notificationIdsBeingMarkedAsRead + notificationId
                isBeingMarkedAsRead
            }
            if (isAlreadyBeingMarkedAsRead) {
                return@launchWithSupervisorScope
            }
            try {
                markUnreadNotificationsAsRead(listOf(notificationId))
                markNotificationsAsRead(
                    notificationIds = listOf(notificationId),
                )
            } catch (exception: Exception) {
                setFailedNotifications(failedNotifications + FailedNotification(notificationId, post.groupId))
            }
            observers.forEach {
                it.onPostMarkedAsRead(post)
            }
            // The id is released only after the request and the observers finish, so a repeat call
            // made while the request is in flight is dropped rather than sent twice.
            mutexNotificationIdsBeingMarkedAsRead.withLock {
                notificationIdsBeingMarkedAsRead = notificationIdsBeingMarkedAsRead - notificationId
            }
        }
    }

    fun markUnreadAddedToGroupOrAccessGrantedToGroupNotificationsAsRead(groupId: String) {
        val notificationTypes = listOf(
            NotificationType.USER_ADDED_TO_GROUP,
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
        )
        val notificationIds = notificationTypes.mapNotNull { notificationType ->
            unreadNotifications.firstOrNull { it.groupId == groupId && it.type  == notificationType }?.id
                ?: notifications.firstOrNull { it.group?.id == groupId && it.type == notificationType }?.id
        }

        markUnreadNotificationsAsRead(notificationIds)
    }

    fun markUnreadUserRegisteredNotificationsAsRead() {
        val notificationIds = unreadNotifications.filter { it.type  == NotificationType.USER_REGISTERED }.map { it.id }

        markUnreadNotificationsAsRead(notificationIds)
    }

    fun userAccessDeniedToGroupPushNotificationIds(groupId: String): List<Int> {
        val notificationType = NotificationType.USER_ACCESS_DENIED_TO_GROUP

        // Each list holds two ids: the hash of the group id joined to the type name, and the hash
        // of the type alone. Both must match the ids used when the push notification was shown.
        return listOf("${groupId}${notificationType}".hashCode(), notificationType.hashCode())
    }

    fun userAccessGrantedToGroupPushNotificationIds(groupId: String): List<Int> {
        val notificationType = NotificationType.USER_ACCESS_GRANTED_TO_GROUP

        return listOf("${groupId}${notificationType}".hashCode(), notificationType.hashCode())
    }

    fun userAddedToGroupPushNotificationIds(groupId: String): List<Int> {
        val notificationType = NotificationType.USER_ADDED_TO_GROUP

        return listOf("${groupId}${notificationType}".hashCode(), notificationType.hashCode())
    }

    /**
     * Runs on sign-out, account deletion and session invalidation. It empties the stored lists and
     * resets paging, so the next load starts from the first page.
     */
    private fun clearData() {
        setFailedPostPlacedInGroupNotifications(listOf())
        setFailedNotifications(listOf())
        notifications = listOf()
        setLocallyReadNotifications(setOf())
        unreadNotifications = setOf()
        nextFrom = null
        hasFetchedAllNotifications = false
        isLoadingNotifications = false
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        notificationsClientApi.setAccessToken(accessToken)
    }

    override fun onAccountDeleted() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    override fun onSignedOut() {
        clearData()
    }

    internal fun markPostPlacedInGroupNotificationsAsRead(groupId: String) {
        // Every unread post-placed notification in the group is cleared, not just the first one.
        val notificationIds = unreadNotifications.filter { it.type  == NotificationType.POST_PLACED_IN_GROUP }.filter { it.groupId == groupId }.map { it.id }

        markUnreadNotificationsAsRead(notificationIds)
    }

    internal fun markUnreadCommentOnPostNotificationAsRead(postId: String) {
        // The unread set is checked first, then the loaded list. If neither has a match, nothing
        // changes.
        val notificationId = unreadNotifications.firstOrNull {
            it.type == NotificationType.COMMENT_ON_POST && it.postId == postId
        }?.id ?: notifications.firstOrNull {
            it.type == NotificationType.COMMENT_ON_POST && it.post?.id == postId
        }?.id ?: return
        markUnreadNotificationsAsRead(listOf(notificationId))
    }

    internal fun markUnreadNotificationsAsRead(notificationIds: List<String>) {
        // Removes the ids from the unread set and from the locally read set. Then it stamps the
        // loaded notifications with the current time and notifies observers. Ids that are not
        // present are ignored.
        unreadNotifications = unreadNotifications.filter { !notificationIds.contains(it.id) }.toSet()
        setLocallyReadNotifications(locallyReadNotifications.filter { !notificationIds.contains(it.id) }.toSet())
        notifications = notifications.map {
            if (notificationIds.contains(it.id)) {
                it.copy(date = DateTime.now())
            } else {
                it
            }
        }
        observers.forEach {
            it.onUnreadNotificationsUpdated()
        }
    }

    internal fun markUnreadPostLikedNotificationAsRead(postId: String) {
        val notificationId = unreadNotifications.firstOrNull {
            it.type == NotificationType.POST_LIKED && it.postId == postId
        }?.id ?: notifications.firstOrNull {
            it.type == NotificationType.POST_LIKED && it.post?.id == postId
        }?.id ?: return
        markUnreadNotificationsAsRead(listOf(notificationId))
    }

    override fun addObserver(observer: Observer) {
        observers = observers + observer
    }

    /**
     * Collects the push ids for unread group notifications of the added, granted and denied types.
     * distinct removes repeats, such as the type-only hash that every group of one type shares.
     */
    fun getPushNotificationIds(): List<Int> {
        val pushNotificationIds = mutableListOf<Int>()

        unreadNotifications.forEach() {
            val notificationType = it.type
            val groupId = it.groupId ?: return@forEach
            val notificationIds = when (notificationType) {
                NotificationType.USER_ADDED_TO_GROUP -> {
                    userAddedToGroupPushNotificationIds(groupId)
                }
                NotificationType.USER_ACCESS_GRANTED_TO_GROUP -> {
                    userAccessGrantedToGroupPushNotificationIds(groupId)
                }
                NotificationType.USER_ACCESS_DENIED_TO_GROUP -> {
                    userAccessDeniedToGroupPushNotificationIds(groupId)
                }
                else -> listOf()
            }
            pushNotificationIds.addAll(notificationIds)
        }

        return pushNotificationIds.distinct() + listOf<Int>()
    }

    val hasUnreadNotifications: Boolean get() {
        // A notification stored as locally read does not count here, even if the server still
        // lists it as unread.
        return unreadNotifications.minus(locallyReadNotifications).isNotEmpty()
    }

    fun isRead(post: Post): Boolean {
        // A failed group-wide mark covers every post in that group, so only the group id is
        // compared, not the notification id.
        return post.isPostRead || failedNotifications.map { it.notificationId }.contains(post.postPlacedInGroupNotificationId) || failedPostPlacedInGroupNotifications.map { it.body.groupId }.contains(post.groupId)
    }

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    fun updateGroupAccessRequestNotifications(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        val groupIds: List<String?> = groupsWithAccessRequests.map { it.id }
        // Access-request notifications are kept only for groups in the given list. Notifications
        // of every other type are kept.
        notifications = notifications.filter {
            when (it.type) {
                NotificationType.USER_REQUESTED_ACCESS_TO_GROUP -> {
                    groupIds.contains(it.group?.id)
                }
                else -> {
                    true
                }
            }
        }
    }

    /**
     * Keeps the companion from being removed by code shrinking. These keys name the stored
     * preference values, so renaming one leaves the old stored data unread.
     */
    @Keep
    companion object {
        private const val FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS = "failed_all_post_placed_in_group_notifications"

        private const val FAILED_NOTIFICATIONS = "failed_notifications"

        private const val FAILED_NOTIFICATION_TYPES = "failed_notification_types"

        private const val READ_NOTIFICATIONS = "read_notifications"
    }
}
