/*
 * Discover item holding a single flag for whether group creation is allowed.
 */
package app.quanonex.church.discover

data class CreateGroupViewModel(val canCreateGroups: Boolean) : DiscoverItemViewModel()
