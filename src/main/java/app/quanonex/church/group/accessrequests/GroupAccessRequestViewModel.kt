/*
 * Row data for one access request: group id, user, and section-edge flags.
 */
package app.quanonex.church.group.accessrequests

import app.quanonex.church.user.MinimalUser

data class GroupAccessRequestViewModel(
    val groupId: String,
    val user: MinimalUser,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : GroupAccessRequestsViewModel()
