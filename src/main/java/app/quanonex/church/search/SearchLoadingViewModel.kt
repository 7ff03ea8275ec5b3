/*
 * Search state variant shown while results load, carrying numberOfPages.
 */
package app.quanonex.church.search

data class SearchLoadingViewModel(
    val numberOfPages: Int,
): SearchViewModel()
