package app.quanonex.church.search.models

import app.quanonex.church.model.Image

/**
 * A group in the search results; isMember tells whether it opens in My Church or as a detail page.
 */
data class SearchGroup(
    val id: String,
    val name: String,
    val image: Image?,
    val isMember: Boolean,
)
