/*
 * Holds one profile row's label, value, optional sub value and click action.
 */
package app.quanonex.church.user.detail

data class ProfileItem(
    val key: String,
    val value: String?,
    val subValue: String? = null,
    val onClick: (() -> Unit)? = null
)
