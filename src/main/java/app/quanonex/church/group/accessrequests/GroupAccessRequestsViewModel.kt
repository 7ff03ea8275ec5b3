/*
 * Sealed base type shared by every row in the access requests list.
 */
package app.quanonex.church.group.accessrequests

sealed class GroupAccessRequestsViewModel
