/*
 * Gets link previews from the backend's v1/linkpreviews endpoint through Retrofit instead of
 * scraping the page locally. The service is created from the inherited retrofit at construction,
 * and withExceptionHandler from BackendClient wraps each call. setAccessToken writes to the same
 * authorizationInterceptor that was passed to BackendClient.
 */
package app.quanonex.church.linkpreview

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
class HttpLinkPreviewApi(baseUrl: String, resources: Resources, private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()) : BackendClient(baseUrl, resources, authorizationInterceptor), LinkPreviewApi {
    private val api: Api = retrofit.create(Api::class.java)

    interface Api {
        @GET("v1/linkpreviews")
        suspend fun getLinkPreview(@Query("url") url: String): PreviewResponse
    }

    data class PreviewResponse(
        val url: String,
        val title: String,
        val description: String?,
        val thumbnailUrl: String?
    )

    override suspend fun getLinkPreview(originalUrl: String, urlWithProtocol: String): LinkPreviewResponse? {
        return withExceptionHandler {
            // The backend's url replaces urlWithProtocol in the result, while originalUrl is
            // passed through as given.
            val response = api.getLinkPreview(url = urlWithProtocol)
            LinkPreviewResponse(
                originalUrl,
                response.url,
                response.title,
                response.description,
                response.thumbnailUrl
            )
        }
    }

    override fun setAccessToken(token: String?) {
        // Setting the token on the interceptor shared with BackendClient means it applies to
        // requests made after this call.
        authorizationInterceptor.accessToken = token
    }
}
