/*
 * Keeps in-memory lists of approved and unapproved users, loads them from UserApi inside
 * session.withAccessToken and tells registered observers after each change. Approve, deny and
 * delete change the lists before the server call and undo the change if the call throws, though a
 * NotFoundException on deny or delete keeps the removal. As a session observer it passes new
 * access tokens to the API and empties both lists on sign-out, account deletion or session
 * invalidation. It also groups users by letter and builds notification ids from the unapproved
 * list.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.NotFoundException
import app.quanonex.church.api.user.ConfirmMFABody
import app.quanonex.church.api.user.EnableSoftwareTokenResponse
import app.quanonex.church.api.user.UserApi
import app.quanonex.church.common.extension.core.alphabet
import app.quanonex.church.common.extension.core.isInAlphabet
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.User
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.wordOfLastNameToSortOn

class UserRepository(private val userApi: UserApi, private val session: Session) :
    UserRepositorySubject, SessionRepository.Observer {

    private val signedInUser: SignedInUser?
        get() = session.signedInUser

    var unapprovedUsers: List<MinimalUser> = listOf()
        private set

    var approvedUsers: List<MinimalUser> = listOf()
        private set

    private var observers = setOf<Observer>()

    suspend fun approveUser(userId: String) {
        session.withAccessToken {
            val user = unapprovedUsers.firstOrNull { it.id == userId } ?: return@withAccessToken
            // The user moves to the approved list before the server call, so observers see the
            // result at once.
            updateUsersAndNotifyObservers(approvedUsers + user, unapprovedUsers - user)
            try {
                userApi.approveUser(userId)
            } catch (exception: Exception) {
                // Undoes the move with the same user object and rethrows so the caller still sees
                // the failure.
                updateUsersAndNotifyObservers(approvedUsers - user, unapprovedUsers + user)
                throw exception
            }
        }
    }

    suspend fun confirmSoftwareToken(confirmationCode: String) {
        session.withAccessToken {
            userApi.confirmSoftwareToken(ConfirmMFABody(confirmationCode))
        }
    }

    suspend fun deleteUser(userId: String) {
        session.withAccessToken {
            val user = approvedUsers.firstOrNull { it.id == userId } ?: return@withAccessToken
            updateUsersAndNotifyObservers(approved = approvedUsers - user)
            try {
                userApi.deleteUser(userId)
            } catch (exception: Exception) {
                // Not-found means the user is already gone on the server, so the removal stands
                // and nothing is rethrown.
                if (exception !is NotFoundException) {
                    if (approvedUsers.isNotEmpty()) {
                        // Restoring appends the user at the end of the list rather than at their
                        // old position.
                        updateUsersAndNotifyObservers(approved = approvedUsers + user)
                    }
                    throw exception
                }
            }
        }
    }

    suspend fun denyUser(userId: String) {
        session.withAccessToken {
            val user = unapprovedUsers.firstOrNull { it.id == userId } ?: return@withAccessToken
            // The position is kept so a failed denial can put the user back where they were.
            val index = unapprovedUsers.indexOf(user)
            updateUsersAndNotifyObservers(unapproved = unapprovedUsers - user)
            try {
                userApi.denyUser(userId)
            } catch (exception: Exception) {
                if (exception !is NotFoundException) {
                    val newList = unapprovedUsers.toMutableList()
                    newList.add(index, user)
                    updateUsersAndNotifyObservers(unapproved = newList)
                    throw exception
                }
            }
        }
    }

    suspend fun disableSoftwareToken() {
        session.withAccessToken {
            userApi.disableSoftwareToken()
        }
    }

    suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse {
        return session.withAccessToken {
            userApi.enableSoftwareToken()
        }
    }

    suspend fun getApprovedUsers() {
        session.withAccessToken {
            val approvedUsers = userApi.getUsers(true)
            updateUsersAndNotifyObservers(approved = approvedUsers)
        }
    }

    suspend fun getUnapprovedUsersIfAllowed(): List<MinimalUser> {
        // Without permission this returns empty without a network call and leaves the stored list
        // unchanged.
        if (session.canApproveOrDenyUsers.not()) return listOf()
        return session.withAccessToken {
            val unapprovedUsers = userApi.getUsers(false)
            updateUsersAndNotifyObservers(unapproved = unapprovedUsers)
            unapprovedUsers
        }
    }

    suspend fun getUser(userId: String): User {
        return session.withAccessToken {
            userApi.getUser(userId)
        }
    }

    suspend fun hasBalance(userId: String): Boolean {
        return session.withAccessToken {
            userApi.hasBalance(userId)
        }
    }

    /**
     * Each alphabet character becomes a key holding the users whose sort word starts with that
     * character once lowercased, sorted by sort word and then first name; empty buckets are
     * dropped. A user with the sort word "Smith" lands under the key for 's'.
     */
    suspend fun mapByAlphabeticKey(users: List<MinimalUser>): Map<String, List<MinimalUser>> =
        alphabet
            .associate { char ->
                char.toString() to users.filter { user ->
                    user.wordOfLastNameToSortOn?.firstOrNull()?.lowercaseChar() == char
                }.sortedWith(
                    compareBy<MinimalUser> { user -> user.wordOfLastNameToSortOn }.thenBy { user ->
                        user.firstName
                    }
                )
            }
            .filterValues(List<MinimalUser>::isNotEmpty)
            .toMutableMap()
            .apply {
                // Users whose first letter is outside the alphabet go under "&" in input order;
                // users with a null or empty sort word appear under no key.
                users.filter { user ->
                    user.wordOfLastNameToSortOn?.firstOrNull()?.isInAlphabet()?.not() == true
                }.let { user ->
                    if (user.isNotEmpty()) {
                        put("&", user)
                    }
                }
            }

    private fun clearUserData() {
        unapprovedUsers = listOf()
        // Both properties end up pointing at the same empty list.
        approvedUsers = unapprovedUsers
    }

    private fun updateUsersAndNotifyObservers(
        approved: List<MinimalUser>? = null,
        unapproved: List<MinimalUser>? = null,
    ) {
        // A null argument keeps the current list, so a caller can replace one list and keep the
        // other, and observers are notified once per call.
        approvedUsers = approved ?: approvedUsers
        unapprovedUsers = unapproved ?: unapprovedUsers
        observers.forEach(Observer::onUsersUpdated)
    }

    override fun addObserver(observer: Observer) {
        // The set is replaced rather than changed in place, so a notification already looping over
        // the old set is not disturbed.
        observers = observers + observer
    }

    /**
     * This is true only when the signed-in user may edit or delete users and the target is someone
     * else.
     */
    fun canDeleteUser(userId: String?) =
        signedInUser?.canEditOrDeleteUsers == true && signedInUser?._id != userId

    val approvedUsersWithoutSignedInUser get() = approvedUsers.filter { user ->
        user.id != signedInUser?._id
    }

    val pushNotificationIds: List<Int> get() {
        val pushNotificationIds = mutableListOf<Int>()
        pushNotificationIds.addAll(getUserRegisteredPushNotificationIds())
        // The approved-user id is added after every registered-user id.
        pushNotificationIds.add(NotificationType.USER_APPROVED.hashCode())
        return pushNotificationIds
    }

    /**
     * Each unapproved user gets an id from the hash of their id joined with the notification
     * type's text, plus one id for the type itself.
     */
    fun getUserRegisteredPushNotificationIds(): List<Int> = buildList {
        unapprovedUsers.forEach { user ->
            add((user.id + NotificationType.USER_REGISTERED).hashCode())
        }
        add(NotificationType.USER_REGISTERED.hashCode())
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        // The API gets every new token, and a null token is passed on unchanged.
        userApi.setAccessToken(accessToken)
    }

    override fun onAccountDeleted() = clearUserData()

    override fun onSessionInvalidated() = clearUserData()

    override fun onSignedOut() = clearUserData()

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    interface Observer {
        fun onUsersUpdated() {}
    }
}
