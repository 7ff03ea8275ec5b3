package app.quanonex.church.model

import com.squareup.moshi.Json

/**
 * An image on the server, stored in full size under key and small under thumbnailKey; the size is
 * never read from or written to JSON.
 */
data class Image(
    val key: String,
    val thumbnailKey: String,
    @Json(ignore = true)
    override val imageWidth: Int = 0,
    @Json(ignore = true)
    override val imageHeight: Int = 0,
) : ImageOrVideo(imageWidth, imageHeight)
