package app.quanonex.church.api.file

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import okhttp3.ResponseBody

@Keep
interface FileApi {

    suspend fun clearCache()

    /**
     * Progress reports the bytes read so far together with the content length.
     */
    suspend fun downloadFile(
        key: String,
        onDownloadProgressUpdated: (readBytes: Long, contentLength: Long) -> Unit
    ): ResponseBody

    suspend fun loadImage(key: String): Drawable

}
