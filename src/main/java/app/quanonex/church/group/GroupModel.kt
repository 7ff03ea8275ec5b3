/*
 * Holds at most one group and forwards member, image, admin and delete actions to the group
 * repository, keyed by that group's _id. While no group is set, every method does nothing or falls
 * back to null, false or an empty list. All three permission checks reduce to the group's canEdit
 * flag. Member lists and loading flags are not kept here; each call reads them back from the
 * repository by group id. The signed-in user is read from the session repository on each access.
 */
package app.quanonex.church.group

import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.wordOfLastNameToSortOn
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.MinimalUser
import java.io.File

class GroupModel(
    val sessionRepository: SessionRepository,
    val userRepository: UserRepository,
    val groupRepository: GroupRepository
) {

    /**
     * Set from outside; when null, each method below returns early or returns its empty default.
     */
    var group: Group? = null

    /*
     * Public methods
     */

    fun isSignedInUser(userId: String): Boolean {
        // With no signed-in user this is false for every id, because userId itself is non-null.
        return userId == signedInUser?._id
    }

    suspend fun loadGroupMembers() {
        group?.let {
            // Editors pass null as the second argument and everyone else passes true, so the
            // request differs by edit right.
            groupRepository.loadGroupMembers(it._id, if (it.canEdit) null else true)
        }
    }

    suspend fun leaveGroup() {
        group?.let {
            groupRepository.leaveGroup(groupId = it._id)
        }
    }

    suspend fun deleteGroup() {
        group?.let {
            groupRepository.deleteGroup(it._id)
        }
    }

    suspend fun updateImage(
        localImage: LocalImage,
        fullSizeImage: File,
        thumbnailImage: File
    ): Image? {
        // Returns null without calling the repository when no group is set.
        return group?.let { group ->
            groupRepository.updateImage(group, localImage, fullSizeImage, thumbnailImage)
        }
    }

    suspend fun makeGroupAdminIfPossible(user: MinimalUser) {
        // The permission is checked before the group, and either failing makes the call return
        // silently.
        if (!canMakeAdmin()) return

        group?.let {
            groupRepository.makeGroupAdmin(groupId = it._id, userId = user.id)
        }
    }

    suspend fun deleteGroupMemberIfPossible(user: MinimalUser) {
        if (!canDeleteMember()) return

        group?.let {
            groupRepository.deleteGroupMember(groupId = it._id, userId = user.id)
        }
    }

    suspend fun mapGroupMembersByAlphabeticKey(users: List<MinimalUser>): Map<String, List<MinimalUser>> {
        return userRepository.mapByAlphabeticKey(users)
    }

    fun canDeleteGroup(): Boolean {
        return canEdit
    }

    fun canDeleteMember(): Boolean {
        return canEdit
    }

    fun canMakeAdmin(): Boolean {
        return canEdit
    }

    /*
     * Group members
     */

    fun isLoadingGroupMembers(): Boolean {
        // False when no group is set, as is hasFetchedGroupMembersAtLeastOneTime below.
        return group?.let {
            groupRepository.getGroupMembersInformation(it._id).isLoading
        } ?: false
    }

    fun hasFetchedGroupMembersAtLeastOneTime(): Boolean {
        return group?.let {
            groupRepository.getGroupMembersInformation(it._id).hasFetchedAtLeastOneTime
        } ?: false
    }

    fun unapprovedGroupMembers(): List<GroupMember> {
        return group?.let {
            groupRepository.getUnapprovedGroupMembers(it._id)
        } ?: listOf()
    }

    fun groupMembers(): List<GroupMember> {
        return group?.let {
            groupRepository.getGroupMembers(it._id)
        } ?: listOf()
    }

    fun sortedApprovedGroupMembers(): List<GroupMember> {
        return group?.let {
            // The stable sort puts the signed-in user first (false sorts before true), then
            // admins, then compares only the first character of the sort word, with null sorting
            // first. Example: a signed-in member, an admin whose sort word is "Smith", and a
            // non-admin whose sort word is "Adams" come out in that order. "Adams" and "Allen" tie
            // and keep the repository order.
            groupRepository.getApprovedGroupMembers(it._id).sortedWith(
                compareBy<GroupMember> { !isSignedInUser(it._id) }
                    .thenByDescending { it.isAdmin }
                    .thenBy { it.wordOfLastNameToSortOn?.first() }
            )
        } ?: listOf()
    }

    /*
     * Private methods
     */

    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    /**
     * False without a group, so canDeleteGroup, canDeleteMember and canMakeAdmin all deny.
     */
    private val canEdit: Boolean
        get() = group?.canEdit ?: false
}
