/*
 * Search state variant carrying the myGroups and discoverGroups lists side by side.
 */
package app.quanonex.church.search

import app.quanonex.church.search.models.SearchGroup

data class SearchMyAndDiscoverGroupsViewModel(
    val myGroups: List<SearchGroup>,
    val discoverGroups: List<SearchGroup>
): SearchViewModel()
