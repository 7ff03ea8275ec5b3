/*
 * Request body for editing a group; unlike CreateGroupBody, it carries no member IDs.
 */
package app.quanonex.church.api.group

import androidx.annotation.Keep

@Keep
data class UpdateGroupBody(
    val name: String,
    val description: String?,
    val isRestricted: Boolean,
    val isStart: Boolean
)
