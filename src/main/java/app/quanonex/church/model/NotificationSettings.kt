/*
 * Holds notification toggles; access-request and like notifications default to enabled.
 */
package app.quanonex.church.model

data class NotificationSettings(
    val enabledGroupIds: List<String>,
    val isRegisteredUsersEnabled: Boolean,
    val isGroupMemberAccessRequestsEnabled: Boolean = true,
    val isLikesEnabled: Boolean = true,
)
