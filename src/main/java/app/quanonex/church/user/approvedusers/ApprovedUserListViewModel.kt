/*
 * Builds the flat row sequence for approved-user lists, made of section title rows and user rows
 * that share the sealed ApprovedUserListViewModel type. One builder puts every user under a single
 * search-results title and records the search query on each row. The other builder makes one
 * section per alphabetic key. Both mark the first and last row of each section, flag the signed-in
 * user by id, and set checked and admin flags through optional predicates.
 */
package app.quanonex.church.user.approvedusers

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.user.MinimalUser

sealed class ApprovedUserListViewModel {

    companion object {

        fun build(
            approvedUsers: List<MinimalUser>,
            resources: Resources,
            selectedUserId: String?,
            isCheckable: Boolean = false,
            isChecked: ((user: MinimalUser) -> Boolean)? = null,
            isGroupAdmin: ((user: MinimalUser) -> Boolean)? = null,
            searchQuery: String = ""
        ): List<ApprovedUserListViewModel> {
            // All users share one section, so for three users the result is the title, user0
            // (first), user1 and user2 (last), four rows in all.
            val sectionTitle = resources.getString(R.string.search_results)
            val section = ApprovedUserSectionViewModel(sectionTitle)
            val sections = mutableListOf(section)
            val viewModels: MutableList<List<ApprovedUserListViewModel>> =
                ArrayList(approvedUsers.size)
            // Missing predicates leave every row unchecked and non-admin. Each user is wrapped in
            // a one-item list so the title list can be inserted alongside and everything flattened
            // into one sequence.
            approvedUsers.forEachIndexed { index, user ->
                viewModels.add(
                    listOf(
                        ApprovedUserViewModel(
                            user = user,
                            isSignedInUser = user.id == selectedUserId,
                            isFirstInSection = index == 0,
                            isLastInSection = index == approvedUsers.size - 1,
                            isCheckable = isCheckable,
                            isChecked = isChecked?.invoke(user) ?: false,
                            isGroupAdmin = isGroupAdmin?.invoke(user) ?: false,
                            searchQuery = searchQuery
                        )
                    )
                )
            }
            // The section title row goes before the user rows.
            viewModels.add(0, sections)
            return viewModels.flatten()
        }

        /**
         * One section per map entry, in the map's iteration order; each section's title row comes
         * before its user rows.
         */
        fun build(
            usersByAlphabeticKey: Map<String, List<MinimalUser>>,
            selectedUserId: String?,
            isCheckable: Boolean = false,
            isChecked: ((user: MinimalUser) -> Boolean)? = null,
            isGroupAdmin: ((user: MinimalUser) -> Boolean)? = null,
        ): List<ApprovedUserListViewModel> {
            val approvedUserViewModels: MutableList<List<ApprovedUserListViewModel>> =
                ArrayList(usersByAlphabeticKey.size)
            usersByAlphabeticKey.entries.forEach { (key, users) ->
                val capitalizedKey = if (key.isNotEmpty()) key[0].uppercaseChar() + key.substring(1) else key
                val section = ApprovedUserSectionViewModel(capitalizedKey)
                val sections = mutableListOf(section)
                val userViewModels: MutableList<List<ApprovedUserListViewModel>> =
                    ArrayList(users.size)
                // row restarts at 0 for each key, so the first and last flags apply per section. A
                // key with a single user marks that row both first and last.
                users.forEachIndexed { row, user ->
                    userViewModels.add(
                        listOf(
                            ApprovedUserViewModel(
                                user = user,
                                isSignedInUser = user.id == selectedUserId,
                                isFirstInSection = row == 0,
                                isLastInSection = row == users.size - 1,
                                isCheckable = isCheckable,
                                isChecked = isChecked?.invoke(user) ?: false,
                                isGroupAdmin = isGroupAdmin?.invoke(user) ?: false
                            )
                        )
                    )
                }
                // Within each key the title row comes first, the same order as the search-result
                // build.
                approvedUserViewModels.add(sections + userViewModels.flatten())
            }
            // Sections are joined in entry order, e.g. {a:[u1], b:[u2, u3]} gives A, u1, B, u2,
            // u3.
            return approvedUserViewModels.flatten()
        }
    }
}
