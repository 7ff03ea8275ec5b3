/*
 * Names the three kinds of post list: user, group and feed.
 */
package app.quanonex.church.post

enum class PostType {
    USER,
    GROUP,
    FEED,
}
