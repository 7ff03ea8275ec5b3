package app.quanonex.church.linkpreview

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import og.f_2
import og.t_2

@Keep
class HttpLinkPreviewApi(baseUrl: String, resources: Resources, private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()) : BackendClient(baseUrl, resources, authorizationInterceptor), LinkPreviewApi {
    /**
     * Built from the retrofit instance of BackendClient, so it shares its base URL and
     * interceptor.
     */
    private val api: Api = retrofit.b(Api::class.java)

    interface Api {
        @f_2("v1/linkpreviews")
        suspend fun getLinkPreview(@t_2("url") url: String): PreviewResponse
    }

    data class PreviewResponse(
        val url: String,
        val title: String,
        val description: String?,
        val thumbnailUrl: String?
    )

    override suspend fun getLinkPreview(originalUrl: String, urlWithProtocol: String): LinkPreviewResponse? {
        /**
         * Errors go through withExceptionHandler; the title is never checked for blankness here.
         */
        return withExceptionHandler {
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

    override fun setAccessToken(token: String) {
        // Only this implementation uses the token; the Android one ignores it.
        authorizationInterceptor.setAccessToken(token)
    }
}
