/*
 * Request body that holds only a list of user IDs.
 */
package app.quanonex.church.api.group

import androidx.annotation.Keep

@Keep
data class GroupMembersBody(val userIds: List<String>)
