/*
 * Marks a post's content type as normal, giving, or discover-groups.
 */
package app.quanonex.church.post

enum class PostContentType {
    NORMAL, GIVING, DISCOVER_GROUPS
}
