/*
 * Describes one approved member row. isStart marks the first row of the section, and
 * isLastInSection simply returns isEnd.
 */
package app.quanonex.church.group.detail

import app.quanonex.church.user.MinimalUser

/**
 * An approved member's row; isStart and isEnd mark the first and last row of the members section.
 */
data class GroupDetailMemberViewModel(
    val user: MinimalUser,
    val isSignedInUser: Boolean,
    val isGroupAdmin: Boolean,
    val isStart: Boolean,
    val isEnd: Boolean
) : GroupDetailListViewModel() {
    val isLastInSection: Boolean
        get() = isEnd
}
