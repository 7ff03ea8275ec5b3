/*
 * Row data for a group's name row, keyed by group id.
 */
package app.quanonex.church.group.accessrequests

data class GroupNameViewModel(val groupId: String, val title: String): GroupAccessRequestsViewModel()
