/*
 * Search state variant holding the list of discoverable groups.
 */
package app.quanonex.church.search

import app.quanonex.church.search.models.SearchGroup

data class SearchDiscoverGroupsViewModel(
    val groups: List<SearchGroup>
): SearchViewModel()
