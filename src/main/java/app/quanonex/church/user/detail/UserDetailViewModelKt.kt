/*
 * Builds UserDetailViewModel from three sources of increasing completeness. A full User gives a
 * finished model with isLoading false. A MinimalUser stays loading until a User is supplied, and
 * null groups become an empty list. Parameters alone always give a loading model with no user and
 * no groups.
 */
@file:JvmName("UserDetailViewModelKt")

package app.quanonex.church.user.detail

import app.quanonex.church.model.Group
import app.quanonex.church.model.User
import app.quanonex.church.model.name
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.name

fun User.toUserDetailViewModel(
    groups: List<Group>,
) = UserDetailViewModel(
    userId = _id,
    isLoading = false,
    image = image,
    name = name,
    functions = functions,
    about = about,
    user = this,
    groups = groups,
)

fun MinimalUser.toUserDetailViewModel(
    user: User?,
    groups: List<Group>?,
) = UserDetailViewModel(
    userId = id,
    isLoading = user == null,
    image = image,
    name = name,
    functions = functions,
    about = about,
    user = user,
    groups = groups ?: emptyList(),
)

fun UserDetailParameters.toUserDetailViewModel(): UserDetailViewModel? {
    // An explicit userId wins over the minimal user's id; when both are null, no view model is
    // built.
    val userId = userId ?: minimalUser?.id ?: return null
    return UserDetailViewModel(
        userId = userId,
        isLoading = true,
        image = image ?: minimalUser?.image,
        name = name ?: minimalUser?.name,
        functions = minimalUser?.functions ?: emptyList(),
        about = minimalUser?.about,
        user = null,
        groups = emptyList(),
    )
}
