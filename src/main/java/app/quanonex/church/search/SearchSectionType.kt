/*
 * Names the three result sections; each SearchSectionViewModel carries one as its type.
 */
package app.quanonex.church.search

/**
 * The headed sections of the search list, each with its own title.
 */
enum class SearchSectionType {
    MY_GROUPS,
    DISCOVER_GROUPS,
    POSTS_AND_COMMENTS
}
