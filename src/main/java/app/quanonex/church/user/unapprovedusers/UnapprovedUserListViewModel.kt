/*
 * Turns a user list into display models: one row per user in input order, with the first and last
 * rows marked, followed by one section entry with an empty title.
 */
package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.user.MinimalUser

sealed class UnapprovedUserListViewModel {
    companion object {

        fun build(unapprovedUsers: List<MinimalUser>, searchQuery: String = ""): List<UnapprovedUserListViewModel> {
            if (unapprovedUsers.isEmpty()) return emptyList()
            val section = UnapprovedUserSectionViewModel("")

            val count = unapprovedUsers.size
            // With three users, index 0 is first and index 2 is last; a single user is both first
            // and last.
            val rows = unapprovedUsers.mapIndexed { index: Int, user: MinimalUser ->
                UnapprovedUserViewModel(
                    user = user,
                    isFirstInSection = index == 0,
                    isLastInSection = index == count - 1,
                    searchQuery = searchQuery
                )
            }
            val viewModels: MutableList<UnapprovedUserListViewModel> = mutableListOf()
            viewModels.addAll(rows)
            viewModels.add(section)

            return viewModels.toList()
        }
    }
}
