/*
 * Rewrites successful 204 and 205 responses as 200 with an empty plain-text body, so downstream
 * parsing sees an ordinary empty body instead of a no-content status.
 */
package app.quanonex.church.api

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NoContentInterceptor : Interceptor {

    private val noContentHttpStatusCodes = arrayOf(204, 205)

    override fun intercept(chain: Interceptor.Chain): Response {
        val chainResponse = chain.proceed(chain.request())
        // isSuccessful is true for every 2xx code, so the status list decides; all other responses
        // pass through unchanged.
        if (chainResponse.isSuccessful && chainResponse.code in noContentHttpStatusCodes) {
            return chainResponse
                .newBuilder()
                .code(HttpURLConnection.HTTP_OK)
                .body("".toResponseBody("text/plain".toMediaType()))
                .build()
        }
        return chainResponse
    }

}
