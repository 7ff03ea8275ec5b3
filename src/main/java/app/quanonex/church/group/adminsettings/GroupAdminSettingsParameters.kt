/*
 * Screen inputs whose defaults mean no group and both flags off.
 */
package app.quanonex.church.group.adminsettings

import app.quanonex.church.model.Group

data class GroupAdminSettingsParameters(
    val group: Group? = null,
    val isStart: Boolean = false,
    val isRestricted: Boolean = false,
)
