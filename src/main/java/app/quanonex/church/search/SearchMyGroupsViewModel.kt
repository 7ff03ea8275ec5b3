/*
 * Search state variant holding only the myGroups list of results.
 */
package app.quanonex.church.search

import app.quanonex.church.search.models.SearchGroup

data class SearchMyGroupsViewModel(
    val groups: List<SearchGroup>
): SearchViewModel()
