package app.quanonex.church.group.detail

/**
 * A row of the group detail member list: a section title, an access request, a member or "show all".
 */
sealed class GroupDetailListViewModel
