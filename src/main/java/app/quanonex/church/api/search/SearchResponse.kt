package app.quanonex.church.api.search

/**
 * Data class representing a search response.
 *
 * @property limit The maximum number of results per page.
 * @property numberOfPages The total number of pages available.
 * @property page The current page number.
 * @property totalNumberOfResults The total number of search results.
 * @property results The search result containing the posts and comments.
 */
data class SearchResponse(
    val limit: Int,
    val numberOfPages: Int,
    val page: Int,
    val totalNumberOfResults: Int,
    val results: SearchResult
)
