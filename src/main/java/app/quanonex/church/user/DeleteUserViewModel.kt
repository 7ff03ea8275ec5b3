package app.quanonex.church.user

import app.quanonex.church.model.Church

/**
 * Used for showing a dialog for deleting a user or deleting their own account.
 */
data class DeleteUserViewModel(
    val isLoading: Boolean = true,
    val isSignedInUser: Boolean = false,
    val isDenying: Boolean = false,
    val hasBalance: Boolean = false,
    val name: String,
    val church: Church,
)
