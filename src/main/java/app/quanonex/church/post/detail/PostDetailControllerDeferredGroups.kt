package app.quanonex.church.post.detail

/**
 * Loads the groups if they are needed.
 */
suspend fun PostDetailController.loadDeferredGroups() {
    // Whether any loading happens is decided by loadGroupsIfNeeded.
    loadGroupsIfNeeded()
}
