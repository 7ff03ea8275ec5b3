/*
 * Holds the optional inputs for opening a user detail page. Every field has a default, so callers
 * set only what they have.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Image
import app.quanonex.church.user.MinimalUser

data class UserDetailParameters(
    val minimalUser: MinimalUser? = null,
    val userId: String? = null,
    val image: Image? = null,
    val name: String? = null,
    val closePageTransitionType: TransitionType? = null,
    val canDeleteUserIfAllowed: Boolean = true
)
