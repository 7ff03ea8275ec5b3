/*
 * Holds the state of one group's feed: its posts, whether posting is allowed, and flags for newer
 * posts, refreshing, default group and selection.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.model.Group
import app.quanonex.church.post.Post

data class GroupWithPostsViewModel(
    val group: Group,
    val homeGroup: Group,
    val posts: List<Post> = emptyList(),
    val canCreatePosts: Boolean,
    val hasNewerPosts: Boolean,
    val isDefaultGroup: Boolean,
    val isRefreshing: Boolean,
    val isSelected: Boolean
)
