/*
 * Builds a Retrofit interface from the inherited client to fetch a feed by id. It keeps the access
 * token on the interceptor instance that was also passed to the base client.
 */
package app.quanonex.church.feed

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import retrofit2.http.GET
import retrofit2.http.Path

@Keep
class FeedApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor) {

    private val api = retrofit.create(Api::class.java)

    suspend fun getFeed(id: String) = withExceptionHandler {
        api.getFeed(id)
    }

    fun setAccessToken(accessToken: String?) {
        // Null is accepted here, and it replaces whatever token the shared interceptor held
        // before.
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {

        @GET("v1/inspire/feeds/{feedId}")
        suspend fun getFeed(
            @Path("feedId") feedId: String,
        ): Feed
    }
}
