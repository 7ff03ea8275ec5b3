/*
 * A section heading row in the group detail list, holding only its title.
 */
package app.quanonex.church.group.detail

data class GroupDetailSectionViewModel(val title: String) : GroupDetailListViewModel()
