/*
 * Names the general notification toggles; each is mapped to its own icon and title.
 */
package app.quanonex.church.notifications.settings

enum class GeneralNotificationSettingType {
    REGISTERED_USERS,
    GROUP_ACCESS_REQUESTS,
    LIKES
}
