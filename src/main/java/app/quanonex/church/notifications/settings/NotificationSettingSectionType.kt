/*
 * Names the sections of the settings list: general toggles and group toggles.
 */
package app.quanonex.church.notifications.settings

enum class NotificationSettingSectionType {
    GENERAL,
    GROUPS
}
