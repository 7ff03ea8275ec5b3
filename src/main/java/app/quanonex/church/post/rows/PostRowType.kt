/*
 * The kinds of row a post list can show, as chosen by Post.rowType.
 */
package app.quanonex.church.post.rows

enum class PostRowType {
    LOADING,
    MESSAGE_ONLY,
    IMAGES_AND_VIDEOS,
    PDFS,
    LINK_PREVIEWS,
    CHARITIES,
    FUNDRAISER,
    SHARED_POST,
    SHARED_GROUP,
    SHARED_DISCOVER_GROUPS
}
