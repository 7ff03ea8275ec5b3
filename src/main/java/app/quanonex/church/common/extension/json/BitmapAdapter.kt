package app.quanonex.church.common.extension.json

import android.graphics.Bitmap

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A Moshi Adapter implementation that is used by Moshi to translate Bitmap
 * to JSON and vice versa.
 */
class BitmapAdapter {

    /**
     * Bitmaps always serialize to an empty string and always read back as null, so they never
     * round-trip through JSON.
     */
    @ToJson
    fun toJson(value: Bitmap): String {
        return ""
    }

    @FromJson
    fun fromJson(bitmap: String): Bitmap? {
        return null
    }

}
