/*
 * Derives string resources for a church's labels from its app type. The user list name comes from
 * AppType itself, and the group name comes from the mapping below.
 */
package app.quanonex.church.model

import androidx.annotation.StringRes

/**
 * The community the app is built for and the features it has switched on.
 */
data class Church(
    val id: String,
    val appType: AppType,
    val isMyChurchEnabled: Boolean = true,
    val isCalendarEnabled: Boolean = true,
    val isGivingEnabled: Boolean = true,
    val isUserListEnabled: Boolean = true,
    val isUserProfileEnabled: Boolean = true,
    val canCreateGroups: Boolean = true,
) {
    @get:StringRes
    val userListNameResourceId: Int
        get() = appType.userListNameResId()

    /**
     * Catholic, organisation and Jewish apps have their own name. Every other app type, including
     * CHURCH, falls back to the protestant name.
     */
    @get:StringRes
    val myChurchGroupNameResourceId: Int
        get() = when (appType) {
            AppType.CATHOLIC -> app.quanonex.church.R.string.church_catholic
            AppType.ORGANIZATION -> app.quanonex.church.R.string.church_organisation
            AppType.JEWISH -> app.quanonex.church.R.string.church_jewish
            else -> app.quanonex.church.R.string.church_protestant
        }
}
