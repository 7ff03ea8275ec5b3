/*
 * Carries the two admin flags handed back when the settings screen closes.
 */
package app.quanonex.church.group.adminsettings

data class GroupAdminSettings(val isStart: Boolean, val isRestricted: Boolean)
