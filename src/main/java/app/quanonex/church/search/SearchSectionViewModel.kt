package app.quanonex.church.search

/**
 * Section header row naming the kind of results below it.
 */
data class SearchSectionViewModel(
    val type: SearchSectionType
): SearchViewModel()
