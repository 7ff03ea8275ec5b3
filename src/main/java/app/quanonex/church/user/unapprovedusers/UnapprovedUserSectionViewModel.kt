/*
 * Holds the title of one section header in this list.
 */
package app.quanonex.church.user.unapprovedusers

data class UnapprovedUserSectionViewModel(val title: String) : UnapprovedUserListViewModel()
