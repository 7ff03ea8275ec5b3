/*
 * Keeps an in-memory cache of post lists per group id and tells registered observers whenever a
 * list changes. Posts are fetched, created, edited, liked and deleted through PostApi inside
 * session.withAccessToken. The results are merged into the cache. Observer callbacks from
 * sessions, groups, comments, notifications and PDFs change cached posts the same way. Every
 * cached post list is replaced with a new list and never mutated, and most writes go through
 * updatePostsAndNotifyObserversIfNeeded. Observers receive the new list for each group that
 * changed. The "my_church_group_id" key holds a combined list that can include posts from other
 * groups.
 */
package app.quanonex.church.repository

import android.net.Uri

import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.api.post.PostApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.toDateTimeAtEndOfDay
import app.quanonex.church.common.extension.datetime.today
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.Comment
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostLikeInfo
import app.quanonex.church.post.PostsInformation
import app.quanonex.church.post.sharedPost
import app.quanonex.church.post.isExistingButEditingPost
import app.quanonex.church.post.updateSharedGroup
import app.quanonex.church.repository.GroupRepository.GroupAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

import java.io.File

/**
 * This repository is responsible for managing the source of truth about posts, and notifying
 * its observers if the source of truth changes.
 */
class PostRepository(
    private val postApi: PostApi,
    private val session: Session
) : PostRepositorySubject, SessionRepository.Observer, GroupRepository.Observer, CommentRepository.Observer, NotificationRepository.Observer, PdfRepository.Observer, CoroutineScope by MainScope() {

    /**
     * The set is replaced on every add or remove instead of being mutated. A forEach that is
     * already notifying observers keeps iterating the set it started with.
     */
    private var observers = setOf<Observer>()

    /**
     * This property is responsible for storing the posts, per group id.
     */
    var postsInformationByGroupId: Map<String, PostsInformation> = mapOf()
        /**
         * Only this class replaces the map. Entries are added with plus, which keeps the insertion
         * order, so keys.first() in addOrUpdatePostAndNotifyObservers is the first group that was
         * stored.
         */
        private set

    /**
     * Returns the complete new list for the group, not just the page it fetched. Fetched PDFs
     * first get their uri from getPdfUri. On a refresh, the result is the fetched posts followed
     * by the cached concept posts, and all other cached posts are dropped. With onlyGetNewItems,
     * cached posts come first; distinctBy keeps the first occurrence, so the cached copy of a
     * duplicate id wins. Otherwise the fetched posts come first, so the fetched copy wins.
     */
    private suspend fun loadPosts(
        groupId: String,
        fromDateTime: String?,
        pulledToRefresh: Boolean,
        onlyGetNewItems: Boolean,
        getPdfUri: (RemotePdf) -> Uri?
    ): List<Post> {
        return session.withAccessToken {
            // A missing start point, a refresh, or a request for new items all query from the end
            // of today. Only plain paging uses the caller's fromDateTime.
            val dateTime = if (fromDateTime == null || pulledToRefresh || onlyGetNewItems) {
                today.toDateTimeAtEndOfDay().isoString
            } else {
                fromDateTime
            }

            // The combined church list is requested with a null group id instead of its local key.
            val isMyChurchGroup = groupId == "my_church_group_id"
            postApi.getPosts(
                groupId.takeUnless { isMyChurchGroup },
                10,
                dateTime
            ).also { posts ->
                posts
                    .flatMap { (it.sharedPost?.pdfs ?: listOf()) + it.pdfs }
                    .forEach {
                        // Sets uri on the RemotePdf objects themselves, for both the post's own
                        // PDFs and those of the post it shares. Post objects are not copied here.
                        it.uri = getPdfUri(it)
                    }
            }.let { posts ->
                if (pulledToRefresh) {
                    // Concept posts exist only locally, so they are appended after the server
                    // posts to keep them from vanishing on refresh.
                    posts + getPostsInformation(groupId).getConceptPosts()
                } else if (onlyGetNewItems) {
                    (getPostsInformation(groupId).posts + posts).distinctBy { it.id }
                } else {
                    (posts + getPostsInformation(groupId).posts).distinctBy { it.id }
                }
            }
        }
    }

    /**
     * Every change of the cache goes through here; the map is replaced, never mutated, so readers
     * holding the old map see a consistent snapshot. Writers read and replace it under the
     * repository's lock, so a rebuild on another thread can't put back posts this replaced.
     */
    private fun updatePostsAndNotifyObserversIfNeeded(
        groupId: String,
        posts: List<Post>,
        isLoading: Boolean? = null,
        notifyObservers: Boolean = true
    ) {
        // Reading and replacing the map happen together under the lock. Otherwise two writers
        // could each start from the same old map, and one update would be lost.
        synchronized(this) {
            val postsInformation = getPostsInformation(groupId)
            postsInformationByGroupId += groupId to postsInformation.copy(
                isLoading = isLoading ?: postsInformation.isLoading,
                posts = posts
            )
        }
        // Observers are called outside the lock, with the list the caller passed in.
        if (notifyObservers) {
            observers.forEach { it.onPostsUpdated(groupId, posts) }
        }
    }

    /**
     * Each upload-progress callback puts a copy of the original post with the new progress into
     * the cache. When the API returns, that post's cache entry is replaced with the server result,
     * after its PDF uris are filled in. Both updates are keyed by the original post, so a concept
     * post is swapped out by its id in its group.
     */
    suspend fun createOrEditPost(post: Post, localImageFiles: List<File>, localVideoFiles: List<LocalVideoFile>, localPdfFiles: List<LocalPdfFile>, pdfUri: (RemotePdf) -> Uri) {
        session.withAccessToken {
            val listener: (uploadProgress: Int) -> Unit = { uploadProgress: Int ->
                addOrUpdatePostAndNotifyObservers(
                    post,
                    post.copy(uploadProgress = uploadProgress)
                )
            }
            postApi.run {
                // Which endpoint is used depends on isExistingButEditingPost.
                if (post.isExistingButEditingPost) {
                    updatePost(post, localImageFiles, localVideoFiles, localPdfFiles, listener)
                } else {
                    createPost(post, localImageFiles, localVideoFiles, localPdfFiles, listener)
                }
            }.let { createdOrEditedPost ->
                ((createdOrEditedPost.sharedPost?.pdfs ?: listOf()) + createdOrEditedPost.pdfs).forEach {
                    it.uri = pdfUri(it)
                }
                addOrUpdatePostAndNotifyObservers(post, createdOrEditedPost)
            }
        }
    }

    /**
     * A concept post was never sent to the server, so it is only removed locally. Otherwise the
     * server delete runs first; if it throws, the cache is left unchanged.
     */
    suspend fun deletePost(post: Post) {
        if (!post.isConcept) {
            session.withAccessToken {
                postApi.deletePost(post)
            }
        }
        // minus removes the first cached element equal to the given post, in every group whose
        // list contains its id.
        getAllGroupIds(post.id).forEach { groupIdWithPost ->
            getPostsInformation(groupIdWithPost).posts
                .minus(post)
                .let { posts ->
                    updatePostsAndNotifyObserversIfNeeded(groupIdWithPost, posts)
                }
        }
    }

    suspend fun getLikes(postId: String): List<PostLike> {
        return session.withAccessToken {
            postApi.getLikes(postId)
        }
    }

    /**
     * Always returns the server copy with its PDF uris set. The cache is changed only for groups
     * that already hold a post with this id. There the old element is replaced and observers are
     * notified. Groups without it are left alone.
     */
    suspend fun getPostById(postId: String, pdfUri: (RemotePdf) -> Uri?): Post {
        return session.withAccessToken {
            postApi.getPost(postId)
                .also { postFromServer ->
                    val groupIdsForPost = getAllGroupIds(postId)

                    ((postFromServer.sharedPost?.pdfs ?: listOf()) + postFromServer.pdfs).forEach {
                        it.uri = pdfUri(it)
                    }

                    groupIdsForPost.forEach { groupIdWithPost ->
                        getPostsInformation(groupIdWithPost).posts
                            .run {
                                firstOrNull { it.id == postId }?.let { existingPost ->
                                    replaceElement(existingPost, postFromServer)
                                }
                            }?.let { updatedPosts ->
                                updatePostsAndNotifyObserversIfNeeded(groupIdWithPost, updatedPosts)
                            }
                    }
                }
        }
    }

    /**
     * Updates the like state optimistically, then calls the API. Example: total 0, no earlier
     * like, like = L: the total becomes 1, the first two branches are skipped because there is no
     * earlier like, and the third gives [L]. Example: total 2, popular [L], the user had L, like =
     * null: the total becomes 1. onlySignedInUserHasInLikes is true (2 > 1 and the size is 1), so
     * the popular list stays [L].
     */
    suspend fun likePost(post: Post, like: LikeType?) {
        (post.likes ?: PostLikeInfo()).let { currentLikes ->

            val currentLikeFromSignedInUser = currentLikes.likeFromSignedInUser
            val currentTotalLikeCount = currentLikes.totalLikeCount
            val currentMostPopularLikes = currentLikes.mostPopularLikes

            // If user has a like and delete it, a null comes in.
            // If the like is again not null, and there was already a like from the signed in user, the total like remains equal for now.
            // If the person has never liked the post, we increase the totalLikeCount
            val updatedTotalLikeCount =
                    if (like != null && currentLikeFromSignedInUser != null) currentTotalLikeCount
                    else currentTotalLikeCount + if (like != null) 1 else -1

            // If totalLikeCount (before the current update) is more than 1 and there is only one mostPopularLikeType, we can assume that the order is correct with the signedInUser last
            val onlySignedInUserHasInLikes = (currentTotalLikeCount > 1 && currentMostPopularLikes.size == 1) || (currentTotalLikeCount > 2 && currentMostPopularLikes.size == 2)

            // If you like it/change the like, and the total like count is still 3 or less, we can be sure that the order of likes is correct in mostPopularLikes
            val updatedMostPopularLikes =
                    // If you remove your like and there are at most 3 likes, remove the signedInUserLike
                    if (currentTotalLikeCount <= 3 && currentMostPopularLikes.size <= 3 && like == null && currentLikeFromSignedInUser != null)
                        // When only the signed-in user appears in the popular list, the entry may
                        // be shared with other users' likes, so it is kept.
                        if (onlySignedInUserHasInLikes)
                            currentMostPopularLikes
                        else
                            (currentMostPopularLikes - currentLikeFromSignedInUser)

                    // If you already like the post and you change the type of your like, update the like
                    else if (currentTotalLikeCount <= 3 && currentMostPopularLikes.size <= 3 && like != null && currentLikeFromSignedInUser != null)
                        (if (onlySignedInUserHasInLikes)
                            (currentMostPopularLikes + like)
                        else {
                            ((currentMostPopularLikes - currentLikeFromSignedInUser) + like)
                        }).distinct()

                    // If the new likeType is not among the most popular likes yet and there are less than 3 of them, add it
                    else if (like != null && !currentMostPopularLikes.contains(like) && currentMostPopularLikes.size < 3)
                        // Only reached when the count or list exceeds the first two branches'
                        // limits, or when the user had no earlier like.
                        currentMostPopularLikes + like

                    // Just keep the most popular likes the same
                    else currentMostPopularLikes

            // Update PostLikeInfo
            currentLikes.copy(
                likeFromSignedInUser = like,
                totalLikeCount = updatedTotalLikeCount,
                mostPopularLikes = updatedMostPopularLikes
            )
        }.also { updatedPostLikeInfo ->
            // Update the most popular likes and totalLikeCount directly
            val updatedPost = post.copy(likes = updatedPostLikeInfo)
            // The cache and observers see the new likes before the network call, so the UI does
            // not wait for the server.
            addOrUpdatePostAndNotifyObservers(post, updatedPost)
            observers.forEach { it.onPostLikesUpdated(updatedPost) }

            // If the API call fails, the unchanged post is put back in the cache and sent to
            // observers. The exception is then rethrown to the caller.
            try {
                session.withAccessToken {
                    if (like != null) {
                        postApi.likePost(post.id, like)
                    } else {
                        postApi.deleteLike(post.id)
                    }
                }
            } catch (exception: Exception) {
                // If status update failed, revert to previous state
                addOrUpdatePostAndNotifyObservers(post, post)
                observers.forEach { it.onPostLikesUpdated(post) }
                throw exception // Make sure to notify parent coroutine as well.
            }
        }
    }

    /**
     * Non-suspending entry point. It starts a load only when the group is not already loading and
     * a load is needed: on refresh, or when hasFetchedAllPosts returns false. The result is
     * written from a coroutine on the IO dispatcher.
     */
    fun loadPostsIfNeeded(
        group: Group,
        homeGroup: Group,
        fromDateTime: String?,
        pulledToRefresh: Boolean,
        onlyGetNewItems: Boolean,
        pdfUri: (RemotePdf) -> Uri?
    ) {
        val postsInformation = getPostsInformation(group._id)
        val didFetchAllPostsForThisGroup = postsInformation.hasFetchedAllPosts(group, homeGroup)

        var posts = postsInformation.posts
        val mustFetchPosts = pulledToRefresh || !didFetchAllPostsForThisGroup

        if (!postsInformation.isLoading && mustFetchPosts) {
            // isLoading is set synchronously and without notification, so a second call made
            // before the load finishes sees it and returns.
            updatePostsAndNotifyObserversIfNeeded(group._id, posts, isLoading = true, notifyObservers = false)
            launchWithSupervisorScope(Dispatchers.IO) {
                // On failure, an error event is posted and posts keeps the list captured before
                // launching. Writing that list back clears isLoading without changing the posts.
                posts = try {
                    loadPosts(
                        groupId = group._id,
                        fromDateTime = fromDateTime,
                        pulledToRefresh = pulledToRefresh,
                        onlyGetNewItems = onlyGetNewItems,
                        getPdfUri = pdfUri
                    )
                } catch (e: Exception) {
                    postEvent(
                        DonkeyError(
                            e,
                            ErrorMessageType.LOADING_POSTS_FAILED
                        )
                    )
                    // Keep the previously loaded posts
                    posts
                }
                // Both the loaded list and isLoading = false are written, and observers are
                // notified.
                updatePostsAndNotifyObserversIfNeeded(group._id, posts, isLoading = false, notifyObservers = true)
            }
        }
    }

    /**
     * Scans every cached list, not only the group's own list, because posts from one group can
     * appear in other lists such as the church list. A list is rewritten and observers are
     * notified only if it holds a post of that group that still has a notification id.
     */
    override fun onAllPostsInGroupMarkedAsRead(group: Group) {
        launchWithSupervisorScope(Dispatchers.IO) {

            postsInformationByGroupId.keys.forEach { groupId ->
                val posts = getPostsInformation(groupId).posts

                posts.filter {
                    it.groupId == group._id && it.postPlacedInGroupNotificationId != null
                }.let { filteredPosts ->

                    if (filteredPosts.isNotEmpty())
                        // Once any post of the group is unread here, the posts of that group in
                        // this cache are cleared of notification ids.
                        posts.map { if (it.groupId == group._id) it.copy(postPlacedInGroupNotificationId = null) else it }.let { listWithoutUnreadPostsInThisGroup ->
                            updatePostsAndNotifyObserversIfNeeded(groupId, listWithoutUnreadPostsInThisGroup)
                        }
                }

            }

        }
    }

    /**
     * Rebuilds the whole map keyed by newGroups, so cached lists for groups missing from newGroups
     * are dropped. Example: old [A, B], new [A], LEFT gives deletedGroupIds [B]. Posts in A that
     * share from B get GroupMemberState.NONE.
     */
    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupAction) {

        val oldGroupIds = oldGroups.map { it._id }
        val newGroupIds = newGroups.map { it._id }

        val deletedGroupIds = oldGroupIds - newGroupIds.toSet()
        val addedGroupIds = newGroupIds - oldGroupIds.toSet()
        val isGroupLeftOrDeleted = listOf(GroupAction.LEFT, GroupAction.DELETED).contains(action)
        // Only the first added or removed id is treated as the group the action applies to.
        val groupIdWhichWasDeleted = if (action == GroupAction.DELETED) deletedGroupIds.firstOrNull() else null
        val groupIdWhichWasLeft = if (action == GroupAction.LEFT) deletedGroupIds.firstOrNull() else null
        val groupIdWhichWasApproved = if (action == GroupAction.ADDED) addedGroupIds.firstOrNull() else null

        val updatedPostsByGroupId = mutableMapOf<String, List<Post>>()

        synchronized(this) {
            postsInformationByGroupId = newGroups.associateWith { getPostsInformation(it._id) }.map { (group, postsInformation) ->
                val updatedPosts = if (group.isMyChurch && isGroupLeftOrDeleted) {
                    listOf()
                } else {
                    postsInformation.posts.map map@{ post ->
                        val sharedGroupId = (post.sharedGroupId ?: post.sharedPost?.sharedGroupId)
                                ?: return@map post
                        val updatedSharedGroup = newGroups.firstOrNull { it._id == sharedGroupId }

                        // An approved or left group gets its state from the action. Any other
                        // shared group takes its state from the new group list, or null if that
                        // group is gone.
                        val newGroupMemberState = if (sharedGroupId == groupIdWhichWasApproved) GroupMemberState.APPROVED
                        else if (sharedGroupId == groupIdWhichWasLeft) GroupMemberState.NONE
                        else updatedSharedGroup?.groupMemberState

                        Post.updateSharedGroup(post, isSharedGroupDeleted = sharedGroupId == groupIdWhichWasDeleted, groupMemberState = newGroupMemberState, sharedGroup = updatedSharedGroup)
                    }
                }
                // Records only the lists that actually changed, so observers hear only about those
                // groups.
                if (updatedPosts != postsInformation.posts)
                    updatedPostsByGroupId += group._id to updatedPosts

                group._id to postsInformation.copy(posts = updatedPosts)
            }.toMap()
        }

        updatedPostsByGroupId.forEach { (updatedGroupId, listOfHighestPosts) ->
            observers.forEach {
                it.onPostsUpdated(updatedGroupId, listOfHighestPosts)
            }
        }
    }

    /**
     * Marks every cached post that shares from groupId, directly or through its shared post, with
     * the new request state and member state. All groups are kept. Observers are notified only for
     * lists that changed.
     */
    override fun onIsRequestingOrWithdrawingAccessUpdated(groupId: String, isRequesting: Boolean, groupMemberState: GroupMemberState?) {
        val updatedPostsByGroupId = mutableMapOf<String, List<Post>>()

        val updatedPostsInformationByGroupId: List<Pair<String, PostsInformation>> = postsInformationByGroupId.map { (groupIdWithPosts, postsInformation) ->

            val updatedPosts = postsInformation.posts.map map@{ post ->

                val sharedGroupId = (post.sharedGroupId
                        ?: post.sharedPost?.sharedGroupId) ?: return@map post

                if (sharedGroupId.equals(groupId)) {
                    Post.updateSharedGroup(post, isRequestingOrWithdrawingAccess = isRequesting, groupMemberState = groupMemberState)
                } else {
                    post
                }
            }
            if (updatedPosts != postsInformation.posts)
                updatedPostsByGroupId += groupIdWithPosts to updatedPosts

            groupIdWithPosts to postsInformation.copy(posts = updatedPosts)
        }

        postsInformationByGroupId = updatedPostsInformationByGroupId.toMap()

        updatedPostsByGroupId.forEach { (updatedGroupId, listOfHighestPosts) ->
            observers.forEach {
                it.onPostsUpdated(updatedGroupId, listOfHighestPosts)
            }
        }
    }

    /**
     * A concept post is looked up in its own group by id, removed, and the updated post is
     * appended at the end. Any other post is replaced in every group that holds its id; if no
     * group holds it, nothing changes.
     */
    internal fun addOrUpdatePostAndNotifyObservers(post: Post, updatedPost: Post) {
        if (post.isConcept) {
            val postsInformation = getPostsInformation(post.groupId)
            val posts = postsInformation.posts
                .filter { it.id != post.id }
                .plus(listOf(updatedPost))

            updatePostsAndNotifyObserversIfNeeded(post.groupId, posts)
            // The map cannot be empty here, because the line above just stored post.groupId.
            val updatedMyChurchGroupId = postsInformationByGroupId.keys.first()
            // Once a concept post stops being a concept, a church list stored first is emptied.
            if (!updatedPost.isConcept && updatedMyChurchGroupId == "my_church_group_id") {
                updatePostsAndNotifyObserversIfNeeded(updatedMyChurchGroupId, listOf())
            }
        } else {
            getAllGroupIds(post.id).forEach { groupIdWithPost ->
                getPostsInformation(groupIdWithPost).posts.run {
                    indexOfFirst { it.id == post.id }.let { oldPostIndex ->
                        replaceElement(oldPostIndex, updatedPost, true)
                    }
                }.let { postsWithUpdatedPost ->
                    updatePostsAndNotifyObserversIfNeeded(groupIdWithPost, postsWithUpdatedPost)
                }
            }
        }
    }

    /**
     * Drops every cached list without notifying observers.
     */
    private fun clearPosts() {
        postsInformationByGroupId = mapOf()
    }

    /**
     * The keys of every group whose cached information contains the post id.
     */
    private fun getAllGroupIds(postId: String): Set<String> {
        return postsInformationByGroupId.filter {
            it.value.containsPostId(postId)
        }.keys
    }

    /**
     * True only when the post is not cached and is newer than the last element of the list.
     * Example: the last element is dated yesterday, the post today and is not cached, so the
     * result is true.
     */
    private fun mustResetPosts(postsInformation: PostsInformation, post: Post): Boolean {
        val fetchedPosts = postsInformation.posts
        val existingPost = postsInformation.posts.firstOrNull { it.id == post.id }
        val newestFetchedPost = fetchedPosts.lastOrNull()

        // Reset when the post has not been fetched yet and is more recent than the last fetched post
        return existingPost == null && newestFetchedPost != null && newestFetchedPost.createdAt < post.createdAt
    }

    /**
     * Duplicate registrations are ignored. Cached concept and editing posts are replayed through
     * the notify methods. Those methods call every observer, so existing observers receive the
     * replay too.
     */
    override fun addObserver(observer: Observer) {
        if (observers.contains(observer)) return

        observers = observers.plus(observer)

        postsInformationByGroupId.values.flatMap { it.posts }.let { posts ->
            val conceptPosts = posts.filter { it.isConcept }
            val postsBeingEdited = posts.filter { !it.isConcept && it.isEditing }

            conceptPosts.forEach {
                notifyConceptPostCreatedOrEdited(it)
            }

            postsBeingEdited.forEach {
                notifyPostEdited(it)
            }
        }
    }

    /**
     * Returns the first match, searching groups in map order.
     */
    fun getLocalPost(postId: String): Post? =
        postsInformationByGroupId.values.flatMap { it.posts }.firstOrNull { it.id == postId }

    /**
     * Returns an empty PostsInformation for unknown groups without storing it.
     */
    fun getPostsInformation(groupId: String): PostsInformation {
        return postsInformationByGroupId[groupId] ?: PostsInformation()
    }

    fun isPostLocallyAvailable(postId: String): Boolean {
        return getLocalPost(postId) != null
    }

    /**
     * A post that has started uploading is neither cached nor announced again.
     */
    fun notifyConceptPostCreatedOrEdited(post: Post) {
        // Ignore posts that have already started uploading
        if (post.hasStartedUploading) return

        addOrUpdatePostAndNotifyObservers(post, post)
        observers.forEach { it.onConceptPostCreatedOrEdited(post) }
    }

    fun notifyPostEdited(post: Post) {
        addOrUpdatePostAndNotifyObservers(post, post)
        observers.forEach { it.onPostEdited(post) }
    }

    fun notifyPostUpdated(post: Post) {
        addOrUpdatePostAndNotifyObservers(post, post)
    }

    /**
     * Passes the token on to the API client; nothing is cached here.
     */
    override fun onAccessTokenUpdated(accessToken: String?) {
        postApi.setAccessToken(accessToken)
    }

    override fun onAccountDeleted() {
        clearPosts()
    }

    /**
     * Only numberOfComments changes, set to the size of the list, in each group holding the post.
     */
    override fun onCommentsUpdated(postId: String, comments: List<Comment>) {
        getAllGroupIds(postId).forEach { groupIdWithPost ->
            getPostsInformation(groupIdWithPost).posts.run {
                firstOrNull { it.id == postId }?.let { existingPost ->
                    replaceElement(existingPost, existingPost.copy(numberOfComments = comments.size))
                }
            }?.let { updatedPosts ->
                updatePostsAndNotifyObserversIfNeeded(groupIdWithPost, updatedPosts)
            }
        }
    }

    /**
     * In each group, only the first post whose own pdfs contain the key is updated. PDFs of shared
     * posts are not searched.
     */
    override fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?) {
        postsInformationByGroupId.keys.forEach { groupId ->
            val posts = getPostsInformation(groupId).posts

            posts.firstOrNull { it.pdfs.any { pdf -> pdf.key == remotePdf.key } }
            ?.let { pdfContainingPost ->
                val pdfContainingPostWithUpdatedPdf = pdfContainingPost.copy(pdfs = pdfContainingPost.pdfs.map { pdf -> if (pdf.key == remotePdf.key) remotePdf else pdf })
                posts.replaceElement(pdfContainingPost, pdfContainingPostWithUpdatedPdf)
            }
            ?.let { postsWithUpdatedPdf ->
                updatePostsAndNotifyObserversIfNeeded(groupId = groupId, posts = postsWithUpdatedPdf)
            }
        }
    }

    /**
     * Clears the notification id of this post in every group that holds it.
     */
    override fun onPostMarkedAsRead(post: Post) {
        getAllGroupIds(post.id).forEach { groupIdWithPost ->
            getPostsInformation(groupIdWithPost).posts.run {
                firstOrNull { it.id == post.id }?.let { existingPost ->
                    replaceElement(existingPost, existingPost.copy(postPlacedInGroupNotificationId = null))
                }
            }?.let { updatedPosts ->
                updatePostsAndNotifyObserversIfNeeded(groupIdWithPost, updatedPosts)
            }
        }
    }

    override fun onSessionInvalidated() {
        clearPosts()
    }

    override fun onSignedOut() {
        clearPosts()
    }

    override fun removeObserver(observer: Observer) {
        observers = observers.minus(observer)
    }

    /**
     * Checks the post's own group and the church list separately. Each list that needs a reset is
     * emptied, keeping its loading flag, and observers are notified.
     */
    fun resetPostsIfNeeded(post: Post) {
        if (postsInformationByGroupId[post.groupId]?.let {
                mustResetPosts(it, post)
            } == true) {
            updatePostsAndNotifyObserversIfNeeded(post.groupId, listOf())
        }

        if (postsInformationByGroupId["my_church_group_id"]?.let {
                mustResetPosts(it, post)
            } == true) {
            updatePostsAndNotifyObserversIfNeeded("my_church_group_id", listOf())
        }
    }

    /**
     * Every method has an empty default, so an observer overrides only the callbacks it needs.
     */
    interface Observer {
        fun onConceptPostCreatedOrEdited(post: Post) {}
        fun onPostEdited(post: Post) {}
        fun onPostLikesUpdated(post: Post) {}
        fun onPostsUpdated(groupId: String, posts: List<Post>) {}
    }
}
