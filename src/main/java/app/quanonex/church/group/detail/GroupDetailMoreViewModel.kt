package app.quanonex.church.group.detail

/**
 * The "show all members" row, with the full number of approved members.
 */
data class GroupDetailMoreViewModel(val numberOfMembers: Int) : GroupDetailListViewModel()
