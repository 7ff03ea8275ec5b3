/*
 * Implements PostApi by turning each call into an HTTP request through a Retrofit proxy built on
 * the retrofit instance inherited from BackendClient. Every public method runs its request inside
 * withExceptionHandler and returns what the server sends back. createPost and updatePost build a
 * multipart form from a Post plus local image, video and PDF files, then wrap it in UploadBody to
 * report upload progress. setAccessToken writes into the same AuthorizationInterceptor instance
 * that was handed to BackendClient.
 */
package app.quanonex.church.api.post

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.quanonex.church.api.UploadBody as UploadProgressRequestBody
import java.io.File

@Keep
class PostApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor), PostApi {

    /**
     * Retrofit implements this interface at runtime. The endpoints mix v1, v2 and v5 paths, so a
     * path must be changed per method, not globally.
     */
    interface Api {
        @POST("v5/posts")
        suspend fun createPost(@Body body: RequestBody): Post

        @DELETE("v1/posts/{postId}/like")
        suspend fun deleteLike(@Path("postId") postId: String): Unit

        @DELETE("v5/posts/{postId}")
        suspend fun deletePost(@Path("postId") postId: String): Unit

        @GET("v2/posts/{postId}/likes")
        suspend fun getLikes(@Path("postId") postId: String): List<PostLike>

        @GET("v5/posts/{postId}")
        suspend fun getPost(@Path("postId") postId: String): Post

        @GET("v5/posts")
        suspend fun getPosts(
            @Query("limit") limit: Int,
            @Query("from") from: String,
            @Query("groupId") groupId: String?,
        ): List<Post>

        @POST("v1/posts/{postId}/like")
        suspend fun likePost(@Path("postId") postId: String, @Body body: LikePostBody): Unit

        @PATCH("v5/posts/{postId}")
        suspend fun updatePost(@Path("postId") postId: String, @Body body: RequestBody): Post
    }

    /**
     * This initializer runs after the BackendClient constructor, so the inherited retrofit is
     * already built when the proxy is created, and the proxy is created only once per instance.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override suspend fun createPost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit,
    ): Post = withExceptionHandler {
        // Only the fundraiser's _id goes into the form; the rest of the PostFundraiser object is
        // not sent.
        val fundraiser: PostFundraiser? = post.fundraiser
        // Unlike the update body, the create body carries groupId. It has no existing attachments,
        // only the local files and link previews.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("groupId", post.groupId)
            .addFormDataPart("contentType", post.contentType.name)
            .addFormDataPartWithOptionalValue("fundraiserId", fundraiser?._id)
            .addFormDataPartWithOptionalValue("sharedPostId", post.sharedPostId)
            .addFormDataPartWithOptionalValue("sharedGroupId", post.sharedGroupId)
            .addFormDataPartWithOptionalValue("message", post.message)
            .addFormDataImageFiles(localImageFiles)
            .addFormDataVideoFiles(localVideoFiles)
            .addFormDataPdfFiles(localPdfFiles)
            .addFormDataLinkPreviews(post.linkPreviews)
            .build()
        // The finished multipart body is wrapped so onUploadProgressUpdatedListener receives the
        // progress in percent while the body is written. Wrapping must happen after build(), so that every
        // part, including the files, is counted.
        val progressRequestBody = UploadProgressRequestBody(
            requestBody,
            onUploadProgressUpdatedListener,
        )
        // The returned Post is the server's response, not the post that was passed in.
        api.createPost(progressRequestBody)
    }

    override suspend fun deleteLike(postId: String): Unit = withExceptionHandler {
        api.deleteLike(postId)
    }

    override suspend fun deletePost(post: Post): Unit = withExceptionHandler {
        // Only the id of the given post is used; its other fields are ignored.
        api.deletePost(post.id)
    }

    override suspend fun getLikes(postId: String): List<PostLike> = withExceptionHandler {
        api.getLikes(postId)
    }

    override suspend fun getPost(postId: String): Post = withExceptionHandler {
        api.getPost(postId)
    }

    override suspend fun getPosts(
        groupId: String?,
        limit: Int,
        from: String,
    ): List<Post> = withExceptionHandler {
        // The wrapper's arguments arrive as groupId, limit, from and are reordered here to match
        // Api.getPosts.
        api.getPosts(limit, from, groupId)
    }

    override suspend fun likePost(postId: String, likeType: LikeType): Unit = withExceptionHandler {
        // The like type is wrapped in LikePostBody and sent as the request body.
        api.likePost(postId, LikePostBody(likeType))
    }

    override suspend fun updatePost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit,
    ): Post = withExceptionHandler {
        // groupId is not sent on update, so this request cannot move a post to another group.
        val fundraiser: PostFundraiser? = post.fundraiser
        // Existing attachments are sent first, followed by the newly added local files
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("contentType", post.contentType.name)
            .addFormDataPartWithOptionalValue("fundraiserId", fundraiser?._id)
            .addFormDataPartWithOptionalValue("sharedPostId", post.sharedPostId)
            .addFormDataPartWithOptionalValue("sharedGroupId", post.sharedGroupId)
            .addFormDataPartWithOptionalValue("message", post.message)
            .addFormDataImages(post.images)
            .addFormDataVideos(post.videos)
            .addFormDataPdfs(post.pdfs)
            .addFormDataLinkPreviews(post.linkPreviews)
            .addFormDataImageFiles(localImageFiles)
            .addFormDataVideoFiles(localVideoFiles)
            .addFormDataPdfFiles(localPdfFiles)
            .build()
        val progressRequestBody = UploadProgressRequestBody(
            requestBody,
            onUploadProgressUpdatedListener,
        )
        // The post's id goes into the path, and the server's updated Post is returned.
        api.updatePost(post.id, progressRequestBody)
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }
}
