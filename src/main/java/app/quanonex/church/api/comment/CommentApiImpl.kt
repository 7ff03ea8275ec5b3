/*
 * Implements CommentApi over HTTP using a Retrofit interface built from the retrofit instance that
 * BackendClient provides. Each suspend method builds any request body object it needs, calls the
 * matching Api method and runs that call inside withExceptionHandler. The interceptor given to the
 * constructor is the same instance passed to BackendClient. As a result, setAccessToken changes
 * state that is shared with the base client.
 */
package app.quanonex.church.api.comment

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.Comment
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
class CommentApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), CommentApi {

    /**
     * Built once per instance. Retrofit generates the implementation of Api from the annotations
     * below.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override suspend fun createComment(postId: String, message: String): Comment {
        return withExceptionHandler { api.createComment(CreateCommentBody(postId, message)) }
    }

    override suspend fun deleteComment(commentId: String) {
        withExceptionHandler {
            api.deleteComment(commentId)
        }
    }

    override suspend fun getComments(postId: String): List<Comment> {
        return withExceptionHandler { api.getComments(postId) }
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun updateComment(commentId: String, message: String): Comment {
        return withExceptionHandler { api.updateComment(commentId, UpdateCommentBody(message)) }
    }

    /**
     * Paths are relative to baseUrl. commentId is substituted into the path, while postId goes in
     * the query string, so getComments("p1") requests v1/comments?postId=p1.
     */
    interface Api {
        @POST("v1/comments")
        suspend fun createComment(@Body createCommentBody: CreateCommentBody): Comment

        @DELETE("v1/comments/{commentId}")
        suspend fun deleteComment(@Path("commentId") commentId: String)

        @GET("v1/comments")
        suspend fun getComments(@Query("postId") postId: String): List<Comment>

        @PATCH("v1/comments/{commentId}")
        suspend fun updateComment(
            @Path("commentId") commentId: String,
            @Body updateCommentBody: UpdateCommentBody
        ): Comment
    }
}
