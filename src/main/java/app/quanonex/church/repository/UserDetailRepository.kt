/*
 * Loads a user's groups under the session's access token, sorted by name, leaves out home groups
 * and caches the list by user id. Sign-out, account deletion and session invalidation all clear
 * the cached users and groups.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.group.GroupSortOption
import app.quanonex.church.api.group.GroupsApi
import app.quanonex.church.model.Group
import app.quanonex.church.model.User
import app.quanonex.church.model.isHome
import app.quanonex.church.user.MinimalUser

class UserDetailRepository(
    private val groupsApi: GroupsApi,
    private val session: Session,
) : SessionRepository.Observer {

    var users: List<MinimalUser> = listOf()
    var fetchedUsers: Set<User> = setOf()
    var groupsByUserId: Map<String, List<Group>> = mapOf()

    suspend fun loadGroups(userId: String): List<Group> {
        return session.withAccessToken {
            val groups = groupsApi.getGroups(userId, true, GroupSortOption.NAME).filter { !it.isHome }
            // A later load for the same user replaces that user's cached entry.
            groupsByUserId = groupsByUserId.plus(userId to groups)
            return@withAccessToken groups
        }
    }

    /**
     * Clears only users, while clearData also empties groupsByUserId; neither one touches
     * fetchedUsers.
     */
    fun reset() {
        users = listOf()
    }

    private fun clearData() {
        users = listOf()
        groupsByUserId = mapOf()
    }

    override fun onAccountDeleted() {
        clearData()
    }

    override fun onSignedOut() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }
}
