/*
 * Immutable state for one user's detail page, built by the toUserDetailViewModel mappers from
 * parameters, a minimal user or a full user.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.User

data class UserDetailViewModel(
    val userId: String,
    val isLoading: Boolean,
    val image: Image?,
    val name: String?,
    val functions: List<String>,
    val about: String?,
    val user: User?,
    val groups: List<Group>,
)
