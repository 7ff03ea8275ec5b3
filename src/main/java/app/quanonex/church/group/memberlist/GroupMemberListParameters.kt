/*
 * Holds the group whose members the member list screen displays.
 */
package app.quanonex.church.group.memberlist

import app.quanonex.church.model.Group

data class GroupMemberListParameters(
  val group: Group
)
