package app.quanonex.church.model

import android.net.Uri

import com.squareup.moshi.Json

/**
 * A PDF on the server; uri (the downloaded copy) and downloadProgress (0-100) live only on the
 * device.
 */
data class RemotePdf(
    override val name: String,
    val key: String,
    val imageKey: String,
    val size: Long,
    @Json(ignore = true)
    var uri: Uri? = null,
    @Json(ignore = true)
    var downloadProgress: Int = 0,
) : Pdf(name)
