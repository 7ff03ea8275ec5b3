package app.quanonex.church.post.detail

import app.quanonex.church.model.Group

/**
 * Returns the current group, or loads it by id if there is none yet.
 */
suspend fun PostDetailController.loadDeferredGroup(groupId: String): Group {
    // An existing group is reused; the repository is only asked when group is null.
    return group ?: groupRepository.getGroup(groupId)
}
