/*
 * Request body for creating a group, including its initial member user IDs.
 */
package app.quanonex.church.api.group

import androidx.annotation.Keep

@Keep
data class CreateGroupBody(
    val name: String,
    val description: String?,
    val userIds: List<String>,
    val isRestricted: Boolean,
    val isStart: Boolean
)
