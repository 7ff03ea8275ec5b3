/*
 * Immutable state for the charity list screen: loading flag, user, balance, rows and cause-editing
 * permission.
 */
package app.quanonex.church.main.giving.charity.list

import app.quanonex.church.user.MinimalUser

data class CharityListViewModel(
  val isLoading: Boolean,
  val user: MinimalUser?,
  val balance: Double?,
  val charityViewModels: List<CharityViewModel> = listOf(),
  val canCreateOrUpdateCauses: Boolean
) {

}
