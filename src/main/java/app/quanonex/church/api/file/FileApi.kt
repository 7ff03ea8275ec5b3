package app.quanonex.church.api.file

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import okhttp3.ResponseBody

@Keep
interface FileApi {

    suspend fun clearCache()

    /**
     * Progress reports the key of the file and the percentage read so far.
     */
    suspend fun downloadFile(
        key: String,
        onDownloadProgressUpdated: (key: String, progress: Int) -> Unit
    ): ResponseBody

    suspend fun loadImage(key: String): Drawable

}
