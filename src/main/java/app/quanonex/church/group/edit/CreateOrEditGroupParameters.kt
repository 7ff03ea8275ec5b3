package app.quanonex.church.group.edit

import app.quanonex.church.model.Group

/**
 * Without a group the page creates a new one; with a group it edits that group.
 */
data class CreateOrEditGroupParameters(val group: Group? = null)
