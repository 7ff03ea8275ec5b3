/*
 * Sends paged search queries to the backend's v1/search endpoint through a Retrofit proxy built
 * from the inherited retrofit instance, and wraps each call in withExceptionHandler. The access
 * token is stored on the same AuthorizationInterceptor instance that was handed to BackendClient.
 */
package app.quanonex.church.api.search

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
class HttpSearchApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(
    baseUrl,
    resources,
    authorizationInterceptor
),
    SearchApi {

    private val api = retrofit.create(Api::class.java)

    override suspend fun search(query: String?, page: Int): SearchResponse =
        withExceptionHandler {
            // Each request asks for at most 10 results. Retrofit leaves out a null query
            // parameter.
            api.search(query = query, page = page, limit = 10)
        }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {

        @GET("v1/search")
        suspend fun search(
            @Query("query") query: String?,
            @Query("page") page: Int,
            @Query("limit") limit: Int
        ): SearchResponse
    }
}
