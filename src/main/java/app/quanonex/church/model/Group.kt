/*
 * A group and the signed-in user's standing in it, with two derived flags for access and
 * membership.
 */
package app.quanonex.church.model

import com.squareup.moshi.Json

import org.joda.time.DateTime

/**
 * A group as the server sends it, seen by the signed-in user; isSelected is only set on the device.
 */
data class Group(
    val _id: String,
    val name: String,
    val description: String? = null,
    val image: Image? = null,
    val type: GroupType = GroupType.OPEN,
    val groupMemberState: GroupMemberState = GroupMemberState.NONE,
    val canEdit: Boolean = false,
    val canCreateEvents: Boolean = false,
    val canCreatePosts: Boolean = false,
    val numberOfApprovedMembers: Int = 0,
    val numberOfUnapprovedMembers: Int = 0,
    val numberOfUnreadPosts: Int = 0,
    val mostRecentPostDate: DateTime? = null,
    val createdAt: DateTime? = null,
    @Json(ignore = true)
    val isSelected: Boolean = false,
) {
    /**
     * Only INVITATION_ONLY counts as restricted; HOME, START and OPEN groups do not.
     */
    val isRestricted: Boolean
        get() = type == GroupType.INVITATION_ONLY

    /**
     * A PENDING request is not membership; only APPROVED is, the same test as GroupKt's
     * isApprovedMember.
     */
    val isMember: Boolean
        get() = groupMemberState == GroupMemberState.APPROVED
}
