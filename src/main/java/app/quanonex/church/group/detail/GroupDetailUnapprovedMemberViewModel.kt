/*
 * Describes one access request row. isStart marks the first row of the section, and
 * isLastInSection simply returns isEnd.
 */
package app.quanonex.church.group.detail

import app.quanonex.church.user.MinimalUser

/**
 * A row of someone asking access to the group, shown to its admins with grant and deny buttons.
 */
data class GroupDetailUnapprovedMemberViewModel(
    val user: MinimalUser,
    val isStart: Boolean,
    val isEnd: Boolean
) : GroupDetailListViewModel() {
    val isLastInSection: Boolean
        get() = isEnd
}
