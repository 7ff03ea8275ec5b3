package app.quanonex.church.common.extension.json

import android.net.Uri

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A Moshi Adapter implementation that is used by Moshi to translate Uri
 * objects to JSON and vice versa.
 */
class UriAdapter {

    /**
     * Uri.parse does not validate, so malformed text still yields a Uri.
     */
    @FromJson
    fun fromJson(jsonString: String): Uri = Uri.parse(jsonString)

    @ToJson
    fun toJson(value: Uri): String = value.toString()

}
