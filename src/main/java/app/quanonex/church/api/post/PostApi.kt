/*
 * Declares the suspending post operations. They page through posts, read a single post, create,
 * update and delete posts with attached local files, and list, add and remove likes.
 * setAccessToken is the only non-suspending member.
 */
package app.quanonex.church.api.post

import androidx.annotation.Keep
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import java.io.File

@Keep
interface PostApi {
    /**
     * groupId may be null, but from may not, so every call passes a from value along with limit.
     */
    suspend fun getPosts(groupId: String?, limit: Int, from: String): List<Post>

    suspend fun getPost(postId: String): Post

    /**
     * Local files are uploaded with the post, and progress is reported in percent through the
     * listener.
     */
    suspend fun createPost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Post

    suspend fun deletePost(post: Post)

    suspend fun getLikes(postId: String): List<PostLike>

    suspend fun likePost(postId: String, likeType: LikeType)

    /**
     * Takes only the post id, so no LikeType is given when a like is removed.
     */
    suspend fun deleteLike(postId: String)

    /**
     * Takes the same three file lists and the same percent-progress listener as createPost.
     */
    suspend fun updatePost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Post

    fun setAccessToken(accessToken: String?)
}
