/*
 * Pairs a group's id and name with a list of minimal users.
 */
package app.quanonex.church.group

import app.quanonex.church.user.MinimalUser

data class GroupWithAccessRequests(
    val id: String,
    val name: String,
    val members: List<MinimalUser>
)
