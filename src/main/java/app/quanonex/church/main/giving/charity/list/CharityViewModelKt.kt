/*
 * Shortcut that reads the wrapped charity's id straight from a CharityViewModel.
 */
package app.quanonex.church.main.giving.charity.list

val CharityViewModel.charityId
  get() = charity.id
