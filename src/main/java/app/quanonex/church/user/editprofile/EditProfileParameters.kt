/*
 * Carries the user whose profile the edit screen opens with.
 */
package app.quanonex.church.user.editprofile

import app.quanonex.church.model.User

data class EditProfileParameters(
    val user: User
)
