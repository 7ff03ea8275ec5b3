/*
 * OkHttp interceptor that, when a listener is set, wraps each response body in a
 * ProgressResponseBody. Reads of that body then report whole-number percentages under the
 * request's last path segment.
 */
package app.quanonex.church.api

import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor : Interceptor {

    var onDownloadProgressUpdatedListener: ((String, Int) -> Unit)? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The last path segment is the key the listener receives.
        val key = request.url.pathSegments.last()

        val originalResponse = chain.proceed(request)
        // The property is read once into a local, so the value that was null-checked is the same
        // value that wraps the body.
        val listener = onDownloadProgressUpdatedListener
        return if (listener != null) {
            originalResponse
                .body
                ?.let { responseBody ->
                    originalResponse
                        .newBuilder()
                        .body(
                            ProgressResponseBody(
                                responseBody = responseBody,
                                key = key,
                                onDownloadProgressUpdatedListener = listener
                            )
                        )
                        .build()
                } ?: originalResponse
        } else {
            originalResponse
        }
    }

}
