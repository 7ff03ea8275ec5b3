package app.quanonex.church.api.search

/**
 * Enum class representing the type of a post or comment.
 */
enum class PostOrCommentType {
    /**
     * The order of these constants gives each its ordinal; reordering changes ordinal-based
     * values.
     */
    POST,
    COMMENT
}
