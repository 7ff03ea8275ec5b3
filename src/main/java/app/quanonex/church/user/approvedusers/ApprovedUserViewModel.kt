/*
 * A single user row with its section-position, check, admin and search flags; the equality
 * generated for this class drives diffing.
 */
package app.quanonex.church.user.approvedusers

import app.quanonex.church.user.MinimalUser

data class ApprovedUserViewModel(
    val user: MinimalUser,
    val isSignedInUser: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
    val isCheckable: Boolean = false,
    val isChecked: Boolean = false,
    val isGroupAdmin: Boolean = false,
    val searchQuery: String = ""
) : ApprovedUserListViewModel()
