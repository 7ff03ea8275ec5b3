/*
 * Serves file downloads and image loads from a CDN base URL, which comes from a system property
 * when set and otherwise from the build config. Downloads go through a Retrofit client whose
 * OkHttp chain adds app data and reports progress through a single shared interceptor. The
 * caller's progress callback is attached to that interceptor only for one request. Keys are
 * URL-encoded before they go into any request or Glide URL.
 */
package app.quanonex.church.api.file

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.BuildConfig
import app.quanonex.church.api.AppDataInterceptor
import app.quanonex.church.api.DownloadProgressInterceptor
import app.quanonex.church.common.extension.glide.loadImage as loadGlideImage
import app.quanonex.church.common.extension.retrofit.toDonkeyApiException
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

@Keep
class FileApiImpl(
    val glide: Glide,
    private val glideRequestManager: RequestManager,
    resources: Resources
) : FileApi {

    /**
     * One instance serves every download, so its listener field is the only per-request state.
     */
    private val downloadProgressInterceptor = DownloadProgressInterceptor()

    /**
     * The trailing slash lets Retrofit resolve each key as a path under the base URL.
     */
    private val api: Api = Retrofit.Builder()
        .baseUrl("$baseUrl/")
        .client(
            OkHttpClient.Builder()
                .apply {
                    addInterceptor(AppDataInterceptor(resources))
                    addInterceptor(downloadProgressInterceptor)
                }
                .build()
        )
        .build()
        .create(Api::class.java)

    // Maps HTTP errors to the app's own API exception where possible.
    private suspend fun <T> withExceptionHandler(request: suspend () -> T): T {
        try {
            return request.invoke()
        } catch (e: HttpException) {
            // Falls back to the original exception when no conversion exists.
            throw e.toDonkeyApiException() ?: e
        }
    }

    // Glide requires the disk cache to be cleared off the main thread and the memory cache on it.
    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            glide.clearDiskCache()
        }
        withContext(Dispatchers.Main) {
            glide.clearMemory()
        }
    }

    override suspend fun downloadFile(
        key: String,
        onDownloadProgressUpdated: (key: String, progress: Int) -> Unit
    ) =
        withExceptionHandler {
            try {
                downloadProgressInterceptor.onDownloadProgressUpdatedListener = onDownloadProgressUpdated
                // The key is encoded here and the path is marked encoded, so Retrofit does not
                // encode it again. For example, "a/b" becomes "a%2Fb" and stays one path segment.
                api.getFile(URLEncoder.encode(key, "utf-8"))
            } finally {
                // Runs even on failure or cancellation, so later requests do not report to this
                // callback.
                downloadProgressInterceptor.onDownloadProgressUpdatedListener = null
            }
        }

    override suspend fun loadImage(key: String) = glideRequestManager.loadGlideImage(glideUrl(key))

    private fun glideUrl(key: String) = GlideUrl("$baseUrl/${URLEncoder.encode(key, "utf-8")}")

    companion object {

        // Returns null for a null key.
        fun fileUrl(key: String?) = key?.let { GlideUrl("$baseUrl/${URLEncoder.encode(key, "utf-8")}") }

        // Read once, when the companion object is initialised.
        private val baseUrl = System.getProperty("cdn.url") ?: BuildConfig.CDN_ENDPOINT

    }

    interface Api {

        @GET("{key}")
        suspend fun getFile(@Path(value = "key", encoded = true) key: String): ResponseBody

    }

}
