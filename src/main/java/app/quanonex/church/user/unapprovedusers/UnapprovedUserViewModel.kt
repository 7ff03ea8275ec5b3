package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.user.MinimalUser

/**
 * Holds one user row: the user, its place at a section's first or last slot, and a query
 * defaulting to empty.
 */
data class UnapprovedUserViewModel(
    val user: MinimalUser,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
    val searchQuery: String = ""
) : UnapprovedUserListViewModel()
