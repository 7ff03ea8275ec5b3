/*
 * A header row in the approved-user list, carrying only its title text.
 */
package app.quanonex.church.user.approvedusers

data class ApprovedUserSectionViewModel(
    val title: String
) : ApprovedUserListViewModel()
