package app.quanonex.church.api.search

import app.quanonex.church.search.models.PostOrComment

/**
 * Data class representing a search result.
 *
 * @property postsAndComments The list of posts and comments in the search result.
 */
data class SearchResult(
    val postsAndComments: List<PostOrComment>
)
