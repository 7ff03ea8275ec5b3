/*
 * Each value maps to three icon sizes in LikeTypeKt.
 */
package app.quanonex.church.model

/**
 * Reactions a user can give to a post; CHAI replaces FAITH in Jewish apps.
 */
enum class LikeType {
    THUMBS_UP,
    LOVE,
    PRAY,
    PRAISE,
    HOPE,
    FLOWER,
    FAITH,
    CHAI,
}
