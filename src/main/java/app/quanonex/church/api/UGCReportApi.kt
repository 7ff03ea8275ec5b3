package app.quanonex.church.api

import android.content.res.Resources
import androidx.annotation.Keep
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Client for filing reports on user-generated content; the access token set here is applied to
 * requests by the shared interceptor.
 */
@Keep
class UGCReportApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor) {

    private val api: Api = retrofit.create(Api::class.java)

    /**
     * Only one target is sent: a non-null postId wins even when userId is also given.
     */
    suspend fun createUGCReport(reason: String, postId: String?, userId: String?) =
        withExceptionHandler {
            // A post report takes precedence over a user report; without either the report is general
            val body: Any = when {
                postId != null -> CreateUGCReportPostBody(reason, postId)
                userId != null -> CreateUGCReportUserBody(reason, userId)
                else -> CreateUGCReportBody(reason)
            }

            api.createUGCReport(body)
        }

    /**
     * Passing null goes straight to the interceptor, which affects every later report call.
     */
    fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {
        @POST("v1/ugcreports")
        suspend fun createUGCReport(@Body body: Any)
    }
}
