/*
 * Only APPROVED makes the user a member in Group.isMember.
 */
package app.quanonex.church.model

/**
 * Membership of the signed-in user: none, access requested, or member.
 */
enum class GroupMemberState {
    NONE,
    PENDING,
    APPROVED,
}
