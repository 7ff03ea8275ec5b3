/*
 * Declares the suspending group operations: listing, reading, editing, deleting and creating
 * groups, changing the group image, managing members and admins, and handling access requests.
 * Many calls return the resulting Group or member list, so callers can refresh their state from
 * the reply. setAccessToken is the only member that does not suspend.
 */
package app.quanonex.church.api.group

import androidx.annotation.Keep

import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage

import java.io.File

@Keep
interface GroupsApi {
    /**
     * isMember is nullable, so a caller may pass no membership value at all.
     */
    suspend fun getGroups(userId: String, isMember: Boolean?, sortBy: GroupSortOption): List<Group>

    suspend fun getGroup(groupId: String): Group

    /**
     * Takes the LocalImage together with separate full-size and thumbnail files, and returns the
     * stored Image.
     */
    suspend fun updateImage(
        groupId: String,
        localImage: LocalImage,
        fullSizeImage: File,
        thumbnailImage: File
    ): Image

    suspend fun updateGroup(groupId: String, body: UpdateGroupBody): Group

    suspend fun deleteGroup(groupId: String)

    suspend fun getGroupMembers(groupId: String, isApproved: Boolean?): List<GroupMember>

    suspend fun deleteGroupMember(groupId: String, userId: String)

    suspend fun addGroupMembers(groupId: String, userIds: List<String>): List<GroupMember>

    suspend fun makeGroupAdmin(groupId: String, userId: String)

    suspend fun leaveGroup(groupId: String)

    suspend fun createGroup(body: CreateGroupBody): Group

    suspend fun requestAccess(groupId: String): Group

    suspend fun withdrawAccessRequest(groupId: String): Group

    /**
     * grantAccess and denyAccess act on a batch of user IDs and return the group afterwards.
     */
    suspend fun grantAccess(groupId: String, userIds: List<String>): Group

    suspend fun denyAccess(groupId: String, userIds: List<String>): Group

    /**
     * Takes no group ID and returns a list of groups, each paired with its access requests.
     */
    suspend fun getGroupAccessRequests(): List<GroupWithAccessRequests>

    /**
     * Does not suspend; null clears the token.
     */
    fun setAccessToken(accessToken: String?)
}
