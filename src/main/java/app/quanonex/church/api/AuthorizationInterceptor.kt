/*
 * Adds a Bearer Authorization header while accessToken is set and passes requests through
 * unchanged while it is null.
 */
package app.quanonex.church.api

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {

    /**
     * Read on every request, so a change applies to later calls.
     */
    var accessToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response =
        with (chain) {
            proceed(
                accessToken?.let { accessToken ->
                    request().newBuilder()
                        .header("Authorization", "Bearer $accessToken")
                        .build()
                } ?: request()
            )
        }
}
