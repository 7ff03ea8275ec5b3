/*
 * Five starting kinds for a new post, from plain text to charities.
 */
package app.quanonex.church.post.creatoredit

/**
 * What a new post starts with.
 */
enum class CreatePostStyle {
    NORMAL,
    WITH_MEDIA,
    WITH_PDF,
    WITH_FUNDRAISER,
    WITH_CHARITIES,
}
