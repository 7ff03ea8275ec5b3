/*
 * Holds the loaded posts and their loading flag, and answers queries over that list.
 */
package app.quanonex.church.post

import app.quanonex.church.model.Group
import app.quanonex.church.model.isMyChurch

data class PostsInformation(
    val isLoading: Boolean = false,
    val posts: List<Post> = emptyList(),
) {

    fun getConceptPosts(): List<Post> {
        return posts.filter { it.isConcept }
    }

    fun containsPostId(postId: String): Boolean {
        return posts.any { it.id == postId }
    }

    fun hasFetchedAllPosts(group: Group, homeGroup: Group): Boolean {
        // The "my church" group is looked up under the home group's id.
        val actualGroup = if (group.isMyChurch) {
            homeGroup
        } else {
            group
        }
        // This uses the last post in the list that belongs to the group, and returns false when
        // the group has no posts loaded.
        val firstPostInGroup = posts.lastOrNull { it.groupId == actualGroup._id } ?: return false
        return firstPostInGroup.isFirstInGroup
    }
}
