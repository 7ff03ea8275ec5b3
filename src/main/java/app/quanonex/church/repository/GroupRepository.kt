/*
 * Caches the signed-in user's groups, every group of the church, the members of each group and the
 * open access requests. It loads and changes them through GroupsApi under the session's access
 * token. Every change to a list or map goes through an update...AndNotifyObservers helper, which
 * first swaps in the new immutable value and then calls each observer, so the cache is already set
 * when observers hear of it. As a session observer it hands new access tokens to the API and wipes
 * the cached data on sign-out, invalidation or account deletion. Reads fall back to empty defaults
 * for groups never loaded.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.group.CreateGroupBody
import app.quanonex.church.api.group.GroupSortOption
import app.quanonex.church.api.group.GroupsApi
import app.quanonex.church.api.group.UpdateGroupBody
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostsInformation
import app.quanonex.church.user.MinimalUser
import java.io.File

/**
 * The source of truth about the groups: the signed-in user's own groups, all groups of the church
 * (for discovering), their members and the open access requests. Every change is reported to the
 * observers.
 */
class GroupRepository(
    private val groupsApi: GroupsApi,
    private val session: Session,
    /** Name of the "my church" group, which gathers the posts and events of all the user's groups. */
    private val myChurchGroupName: String,
) : GroupRepositorySubject, SessionRepository.Observer {

    /**
     * Every method has an empty default, so an observer overrides only what it needs.
     */
    interface Observer {
        fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupAction) {}
        fun onAllGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupAction) {}
        fun onIsRequestingOrWithdrawingAccessUpdated(groupId: String, isRequesting: Boolean, groupMemberState: GroupMemberState?) {}
        fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {}
        fun onIsLoadingGroupMembersUpdated(groupId: String, isLoading: Boolean) {}
        fun onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests: List<GroupWithAccessRequests>) {}
    }

    /** Why the groups changed. ADDED: the user joined or created a group. */
    enum class GroupAction { LOADED, ADDED, UPDATED, LEFT, DELETED }

    /**
     * Cache entry for one group. isLoading is toggled around a load, and hasFetchedAtLeastOneTime
     * is set to true only when loadGroupMembers succeeds.
     */
    data class GroupMembersInformation(
        val isLoading: Boolean = false,
        val hasFetchedAtLeastOneTime: Boolean = false,
        val groupMembers: List<GroupMember> = listOf(),
    )

    /**
     * The set is swapped, not mutated, so a notification loop is not disturbed by an observer that
     * adds or removes itself.
     */
    private var observers = setOf<Observer>()

    /** The groups the user is an approved member of, most recent post first. */
    var myGroupsWithoutMyChurch: List<Group> = listOf()
        private set

    /** The "my church" group first, then the user's own groups. */
    val myGroupsWithMyChurch: List<Group>
        get() = listOf(myChurchGroup) + myGroupsWithoutMyChurch

    /**
     * Recomputed from the cached groups on each read; the "my church" group is never part of it.
     */
    val myGroupsWithPermissionToCreatePosts: List<Group>
        get() = myGroupsWithoutMyChurch.filter { it.canCreatePosts }

    /** Every group of the church, by name, with the user's membership state in each. */
    var allGroups: List<Group> = listOf()
        private set

    /**
     * True only while loadGroups runs. It is reset in finally, so a failed load does not leave it
     * set, and loadAllGroupsIfAllowed never touches it.
     */
    var isLoadingGroups = false
        private set

    /** The group the "my church" page shows next; null shows the "my church" group. */
    var selectedMyChurchGroupId: String? = null

    var selectedCalendarGroupId: String? = null

    /**
     * This class only stores the count; clearData leaves it as it is.
     */
    var numberOfOpenGroupDetailViews = 0

    /**
     * Ids with no entry read as a default GroupMembersInformation through
     * getGroupMembersInformation.
     */
    private var groupMembersInformationByGroupId = mapOf<String, GroupMembersInformation>()

    private var groupsWithAccessRequests = listOf<GroupWithAccessRequests>()

    /**
     * Ids of groups whose access request or withdrawal is in flight. Being a set, it holds each id
     * at most once.
     */
    private var groupIdsRequestingOrWithdrawingAccess = setOf<String>()

    /** Its unread posts and most recent post date are those of all the user's groups together. */
    private val myChurchGroup: Group
        get() = Group(
            _id = "my_church_group_id",
            name = myChurchGroupName,
            groupMemberState = GroupMemberState.APPROVED,
            numberOfUnreadPosts = myGroupsWithoutMyChurch.sumOf { it.numberOfUnreadPosts },
            mostRecentPostDate = myGroupsWithoutMyChurch.mapNotNull { it.mostRecentPostDate }.maxOrNull(),
        )

    // region Groups

    /** Loads the user's own groups; does nothing for a user who may not see groups. */
    suspend fun loadGroupsIfAllowed() {
        if (!session.canSeeGroups) return
        loadGroups(GroupAction.LOADED)
    }

    suspend fun loadAllGroupsIfAllowed() {
        if (!session.canSeeGroups) return
        // Unlike loadGroups, this passes null as the second argument and sorts by name. It needs a
        // signed-in user, because a null signedInUser makes the !! throw.
        val groups = session.withAccessToken {
            groupsApi.getGroups(session.signedInUser!!._id, null, GroupSortOption.NAME)
        }
        updateAllGroupsAndNotifyObservers(groups, GroupAction.LOADED)
    }

    suspend fun getGroup(groupId: String): Group = session.withAccessToken { groupsApi.getGroup(groupId) }

    suspend fun createGroup(body: CreateGroupBody): Group {
        val group = session.withAccessToken { groupsApi.createGroup(body) }
        // The whole list is reloaded instead of the new group being inserted, so the group lands
        // in the server's order. allGroups is not touched.
        loadGroups(GroupAction.ADDED)
        return group
    }

    suspend fun updateGroup(groupId: String, body: UpdateGroupBody): Group {
        val group = session.withAccessToken { groupsApi.updateGroup(groupId, body) }
        replaceGroupAndNotifyObservers(group)
        return group
    }

    suspend fun updateImage(group: Group, localImage: LocalImage, fullSizeImage: File, thumbnailImage: File): Image {
        val image = session.withAccessToken { groupsApi.updateImage(group._id, localImage, fullSizeImage, thumbnailImage) }
        // Takes the cached copy when one exists, so the other fields stay as cached, and swaps
        // only the image. The argument is used only as a fallback.
        val updatedGroup = (myGroupsWithoutMyChurch + allGroups).firstOrNull { it._id == group._id } ?: group
        replaceGroupAndNotifyObservers(updatedGroup.copy(image = image))
        return image
    }

    suspend fun deleteGroup(groupId: String) {
        session.withAccessToken { groupsApi.deleteGroup(groupId) }
        // The group leaves both lists, and observers hear DELETED twice, once for each list.
        updateGroupsAndNotifyObservers(myGroupsWithoutMyChurch.filter { it._id != groupId }, GroupAction.DELETED)
        updateAllGroupsAndNotifyObservers(allGroups.filter { it._id != groupId }, GroupAction.DELETED)
    }

    suspend fun leaveGroup(groupId: String) {
        session.withAccessToken { groupsApi.leaveGroup(groupId) }
        // The group leaves the user's list but stays in allGroups with the state NONE.
        updateGroupsAndNotifyObservers(myGroupsWithoutMyChurch.filter { it._id != groupId }, GroupAction.LEFT)
        updateAllGroupsAndNotifyObservers(
            allGroups.map { if (it._id == groupId) it.copy(groupMemberState = GroupMemberState.NONE) else it },
            GroupAction.LEFT
        )
    }

    /**
     * After a post is deleted, its group's most recent post date becomes that of the newest post
     * left in the group's cached posts, and the groups are sorted again.
     */
    fun updateMostRecentPostDateIfNeeded(post: Post, postsInformationByGroupId: Map<String, PostsInformation>) {
        val group = myGroupsWithoutMyChurch.firstOrNull { it._id == post.groupId } ?: return
        // A group whose newest date belongs to another post is left as it is.
        if (group.mostRecentPostDate != post.createdAt.toDateTime()) return
        // Example: posts dated 10 and 8 are cached and the one dated 10 is deleted, so the group
        // gets 8. If no other non-concept post is cached, or the group has no cache at all, it
        // gets null.
        val mostRecentPostDate = postsInformationByGroupId[group._id]?.posts
            ?.filter { it.id != post.id && !it.isConcept }
            ?.maxOfOrNull { it.createdAt.toDateTime() }
        // Under sortedByDescending, groups with a null date sort last.
        val groups = myGroupsWithoutMyChurch
            .map { if (it._id == group._id) it.copy(mostRecentPostDate = mostRecentPostDate) else it }
            .sortedByDescending { it.mostRecentPostDate }
        updateGroupsAndNotifyObservers(groups, GroupAction.UPDATED)
    }

    /**
     * Replaces the user's list with the server's, which the server sorts by most recent post date.
     * A failure leaves the list as it was and propagates.
     */
    private suspend fun loadGroups(action: GroupAction) {
        isLoadingGroups = true
        try {
            val groups = session.withAccessToken {
                groupsApi.getGroups(session.signedInUser!!._id, true, GroupSortOption.MOST_RECENT_POST_DATE)
            }
            updateGroupsAndNotifyObservers(groups, action)
        } finally {
            isLoadingGroups = false
        }
    }

    /** Puts the group in place of the one with its id, in both lists. */
    private fun replaceGroupAndNotifyObservers(group: Group) {
        // A group missing from a list is not added to it, so this only refreshes copies already
        // cached.
        updateGroupsAndNotifyObservers(myGroupsWithoutMyChurch.map { if (it._id == group._id) group else it }, GroupAction.UPDATED)
        updateAllGroupsAndNotifyObservers(allGroups.map { if (it._id == group._id) group else it }, GroupAction.UPDATED)
    }

    /** Observers get the lists with the "my church" group, whose posts and events they keep too. */
    private fun updateGroupsAndNotifyObservers(groups: List<Group>, action: GroupAction) {
        // myGroupsWithMyChurch builds a fresh "my church" group on each read, so oldGroups keeps
        // its totals from before the change. Example: going from groups with 2 and 3 unread posts
        // to only the second changes its count from 5 to 3.
        val oldGroups = myGroupsWithMyChurch
        myGroupsWithoutMyChurch = groups
        val newGroups = myGroupsWithMyChurch
        observers.forEach { it.onGroupsUpdated(oldGroups, newGroups, action) }
    }

    private fun updateAllGroupsAndNotifyObservers(groups: List<Group>, action: GroupAction) {
        val oldGroups = allGroups
        allGroups = groups
        observers.forEach { it.onAllGroupsUpdated(oldGroups, groups, action) }
    }

    // endregion

    // region Access

    fun isRequestingOrWithdrawingAccess(groupId: String) = groupId in groupIdsRequestingOrWithdrawingAccess

    /** An open group lets the user in at once, so the user's groups are loaded again then. */
    suspend fun requestAccess(groupId: String): Group = changeAccess(groupId) { groupsApi.requestAccess(groupId) }

    suspend fun withdrawAccessRequest(groupId: String): Group = changeAccess(groupId) { groupsApi.withdrawAccessRequest(groupId) }

    /**
     * Marks the group busy, then runs the request. On failure the busy mark is cleared before
     * rethrowing. On success it is cleared only after the group has been replaced and, for an
     * approved state, the user's groups reloaded; that last notification carries the new
     * membership state.
     */
    private suspend fun changeAccess(groupId: String, request: suspend () -> Group): Group {
        setIsRequestingOrWithdrawingAccess(groupId, true, null)
        val group = try {
            session.withAccessToken { request() }
        } catch (exception: Exception) {
            setIsRequestingOrWithdrawingAccess(groupId, false, null)
            throw exception
        }
        replaceGroupAndNotifyObservers(group)
        // APPROVED means the user is now a member, so the user's own list is loaded again with the
        // action ADDED.
        if (group.groupMemberState == GroupMemberState.APPROVED) loadGroups(GroupAction.ADDED)
        setIsRequestingOrWithdrawingAccess(groupId, false, group.groupMemberState)
        return group
    }

    private fun setIsRequestingOrWithdrawingAccess(groupId: String, isRequesting: Boolean, groupMemberState: GroupMemberState?) {
        // Set arithmetic makes a repeated add or remove harmless.
        groupIdsRequestingOrWithdrawingAccess =
            if (isRequesting) groupIdsRequestingOrWithdrawingAccess + groupId else groupIdsRequestingOrWithdrawingAccess - groupId
        observers.forEach { it.onIsRequestingOrWithdrawingAccessUpdated(groupId, isRequesting, groupMemberState) }
    }

    /** Loads the open access requests of the groups the user administers. */
    suspend fun getAccessRequests() {
        updateAccessRequestsAndNotifyObservers(session.withAccessToken { groupsApi.getGroupAccessRequests() })
    }

    fun getGroupsWithAccessRequests(): List<GroupWithAccessRequests> = groupsWithAccessRequests

    /** The ids under which access request push notifications are shown, per group and overall. */
    fun getGroupAccessRequestsPushNotificationIds(): List<Int> {
        val notificationType = NotificationType.USER_REQUESTED_ACCESS_TO_GROUP
        // Produces one id per group, hashed from the group id joined with the type's string form,
        // plus the hash code of the type itself. Example: groups a and b give three ids.
        return groupsWithAccessRequests.map { "${it.id}$notificationType".hashCode() } + notificationType.hashCode()
    }

    /** The id under which the access request push notifications of one group are shown. */
    fun getGroupAccessRequestPushNotificationIds(groupId: String, groupMemberIds: List<String>): List<Int> =
        listOf("$groupId${NotificationType.USER_REQUESTED_ACCESS_TO_GROUP}".hashCode())

    suspend fun grantAccess(groupId: String, userId: String) {
        val group = session.withAccessToken { groupsApi.grantAccess(groupId, listOf(userId)) }
        // Granting keeps the cached member and marks it approved.
        onAccessRequestHandled(group, userId) { members -> members.map { if (it._id == userId) it.copy(isApproved = true) else it } }
    }

    suspend fun denyAccess(groupId: String, userId: String) {
        val group = session.withAccessToken { groupsApi.denyAccess(groupId, listOf(userId)) }
        // Denying drops the user from the cached members.
        onAccessRequestHandled(group, userId) { members -> members.filter { it._id != userId } }
    }

    /** The request leaves the open requests, and the user's membership changes as given. */
    private fun onAccessRequestHandled(group: Group, userId: String, updateMembers: (List<GroupMember>) -> List<GroupMember>) {
        replaceGroupAndNotifyObservers(group)
        // The user's request is removed from its group, and a group left with no requests is
        // dropped. Example: g holds requests from u1 and u2, and u1 is handled, so g keeps u2. Had
        // u1 been the only request, g would disappear.
        updateAccessRequestsAndNotifyObservers(
            groupsWithAccessRequests
                .map { if (it.id == group._id) it.copy(members = it.members.filter { user -> user.id != userId }) else it }
                .filter { it.members.isNotEmpty() }
        )
        val information = getGroupMembersInformation(group._id)
        updateGroupMembersAndNotifyObservers(group._id, information.copy(groupMembers = updateMembers(information.groupMembers)))
    }

    private fun updateAccessRequestsAndNotifyObservers(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        this.groupsWithAccessRequests = groupsWithAccessRequests
        observers.forEach { it.onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests) }
    }

    // endregion

    // region Members

    fun getGroupMembersInformation(groupId: String) = groupMembersInformationByGroupId[groupId] ?: GroupMembersInformation()

    fun getGroupMembers(groupId: String) = getGroupMembersInformation(groupId).groupMembers

    fun getApprovedGroupMembers(groupId: String) = getGroupMembers(groupId).filter { it.isApproved }

    fun getUnapprovedGroupMembers(groupId: String) = getGroupMembers(groupId).filterNot { it.isApproved }

    /** isApproved null loads the members and those asking for access, true only the members. */
    suspend fun loadGroupMembers(groupId: String, isApproved: Boolean?) {
        // Loading is stored and announced before the request, and cleared in finally whether or
        // not the request failed. On success the server's members replace the cached ones.
        setIsLoadingGroupMembers(groupId, true)
        try {
            val groupMembers = session.withAccessToken { groupsApi.getGroupMembers(groupId, isApproved) }
            updateGroupMembersAndNotifyObservers(groupId, GroupMembersInformation(false, true, groupMembers))
        } finally {
            setIsLoadingGroupMembers(groupId, false)
        }
    }

    /** Answers with the group's members after adding. */
    suspend fun addGroupMembers(groupId: String, users: List<MinimalUser>) {
        val groupMembers = session.withAccessToken { groupsApi.addGroupMembers(groupId, users.map { it.id }) }
        // The server's list replaces the cached one, while isLoading and hasFetchedAtLeastOneTime
        // are kept.
        updateGroupMembersAndNotifyObservers(groupId, getGroupMembersInformation(groupId).copy(groupMembers = groupMembers))
    }

    suspend fun makeGroupAdmin(groupId: String, userId: String) {
        session.withAccessToken { groupsApi.makeGroupAdmin(groupId, userId) }
        // The cache is read after the call returns, so changes made while the call was in flight
        // are kept.
        val information = getGroupMembersInformation(groupId)
        updateGroupMembersAndNotifyObservers(
            groupId,
            information.copy(groupMembers = information.groupMembers.map { if (it._id == userId) it.copy(isAdmin = true) else it })
        )
    }

    suspend fun deleteGroupMember(groupId: String, userId: String) {
        session.withAccessToken { groupsApi.deleteGroupMember(groupId, userId) }
        val information = getGroupMembersInformation(groupId)
        updateGroupMembersAndNotifyObservers(groupId, information.copy(groupMembers = information.groupMembers.filter { it._id != userId }))
    }

    private fun setIsLoadingGroupMembers(groupId: String, isLoading: Boolean) {
        // Only the flag changes; the cached members stay.
        groupMembersInformationByGroupId += groupId to getGroupMembersInformation(groupId).copy(isLoading = isLoading)
        observers.forEach { it.onIsLoadingGroupMembersUpdated(groupId, isLoading) }
    }

    private fun updateGroupMembersAndNotifyObservers(groupId: String, information: GroupMembersInformation) {
        groupMembersInformationByGroupId += groupId to information
        observers.forEach { it.onGroupMembersUpdated(groupId, information.groupMembers) }
    }

    // endregion

    // region GroupRepositorySubject

    override fun addObserver(observer: Observer) {
        observers += observer
    }

    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    // endregion

    // region SessionRepository.Observer

    override fun onAccessTokenUpdated(accessToken: String?) = groupsApi.setAccessToken(accessToken)

    /**
     * Sign-out, session invalidation and account deletion all clear the same data.
     */
    override fun onSignedOut() = clearData()

    override fun onSessionInvalidated() = clearData()

    override fun onAccountDeleted() = clearData()

    /** Nothing of one user's groups is left for the next. */
    private fun clearData() {
        // Observers get the empty lists with LOADED, as after an empty load. The "my church" group
        // stays in the list with zero unread posts.
        updateGroupsAndNotifyObservers(listOf(), GroupAction.LOADED)
        updateAllGroupsAndNotifyObservers(listOf(), GroupAction.LOADED)
        groupMembersInformationByGroupId = mapOf()
        updateAccessRequestsAndNotifyObservers(listOf())
        selectedMyChurchGroupId = null
        selectedCalendarGroupId = null
    }

    // endregion
}
