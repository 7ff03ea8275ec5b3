/*
 * Describes a video by its file key and preview image key. Moshi skips the image size fields, so
 * after parsing they stay 0 unless set in code.
 */
package app.quanonex.church.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
        val key: String,
        val imageKey: String,
        @Json(ignore = true)
        override val imageWidth: Int = 0,
        @Json(ignore = true)
        override val imageHeight: Int = 0
) : ImageOrVideo(imageWidth, imageHeight)
