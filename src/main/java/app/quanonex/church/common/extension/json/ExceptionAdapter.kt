package app.quanonex.church.common.extension.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A Moshi Adapter implementation that is used by Moshi to translate Exception
 * objects to JSON and vice versa.
 */
class ExceptionAdapter {

    /**
     * An empty string becomes null; any other text becomes a bare Exception without message, so
     * details are lost.
     */
    @FromJson
    fun fromJson(exception: String): Exception? {
        return when {
            exception == "" -> null
            else -> Exception()
        }
    }

    @ToJson
    fun toJson(value: Exception): String {
        return ""
    }

}
