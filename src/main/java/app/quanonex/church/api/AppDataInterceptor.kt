/*
 * Adds two headers to every outgoing request: a JSON summary of the app build and OS version, and
 * the language tag from the given resources. header() replaces any same-named header already
 * present.
 */
package app.quanonex.church.api

import android.content.res.Resources
import android.os.Build

import app.quanonex.church.BuildConfig
import app.quanonex.church.common.extension.android.languageTag
import app.quanonex.church.common.extension.json.moshi

import okhttp3.Interceptor
import okhttp3.Response

class AppDataInterceptor(private val resources: Resources) : Interceptor {
    companion object {
        /**
         * Values are read once when the class loads, and each request serializes this whole map
         * into a single JSON header value.
         */
        val appInfo: Map<String, Any> = mapOf(
            "version" to BuildConfig.VERSION_NAME,
            "build" to BuildConfig.VERSION_CODE,
            "platform" to "Android",
            "applicationId" to "com.example.churchapp",
            "osVersion" to Build.VERSION.RELEASE,
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        with (chain) {
            proceed(
                request().newBuilder()
                    .header(
                        name = "Donkey-App-Info",
                        value = moshi.adapter(Map::class.java).toJson(appInfo)
                    )
                    .header(
                        name = "Accept-Language",
                        value = resources.languageTag,
                    )
                    .build()
            )
        }
}
