/*
 * Derives display and search facts from a group: its kind, the user's membership, the toolbar
 * subtitle and whether a search query hits it. Each is computed on every read from the group's
 * fields.
 */
@file:JvmName("GroupKt")

package app.quanonex.church.model

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.isNotNullOrBlank

/**
 * Id of the group that gathers the posts and events of all the user's groups.
 */
val Group.isMyChurch: Boolean get() = _id == "my_church_group_id"
val Group.isHome: Boolean get() = type == GroupType.HOME
val Group.isStart: Boolean get() = type == GroupType.START
val Group.isApprovedMember: Boolean get() = groupMemberState == GroupMemberState.APPROVED
val Group.isPendingMember: Boolean get() = groupMemberState == GroupMemberState.PENDING
val Group.hasUnapprovedMembers: Boolean get() = numberOfUnapprovedMembers > 0
/**
 * Null, empty and whitespace-only descriptions all count as none.
 */
val Group.hasDescription: Boolean get() = description.isNotNullOrBlank()

/**
 * Admins see the open access requests, everyone else the number of members; the "my church"
 * group has no subtitle.
 */
fun Group.getToolbarSubtitle(context: Context): String? = when {
    // Checked first, so even an editor of this group gets no subtitle.
    isMyChurch -> null
    // An editor with no pending requests falls through to the member count. For example, 3
    // unapproved members give the access-requests plural for 3; 0 give the members plural for the
    // approved count.
    canEdit && hasUnapprovedMembers -> context.resources.getQuantityString(
        R.plurals.plural_access_requests, numberOfUnapprovedMembers, numberOfUnapprovedMembers
    )
    else -> context.resources.getQuantityString(
        R.plurals.plural_group_members, numberOfApprovedMembers, numberOfApprovedMembers
    )
}

/**
 * True when a word of the query matches the name or description, as in the group search.
 */
fun Group.hasMatch(query: String): Boolean = SearchQueryFilter(query).applyToGroups(listOf(this)).isNotEmpty()
