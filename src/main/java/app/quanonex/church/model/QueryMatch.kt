package app.quanonex.church.model

/**
 * A word of a search query and the first word it matched.
 */
data class QueryMatch(val query: String, val match: String)
