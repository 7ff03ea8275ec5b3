/*
 * Maps a Video's keys to Glide-loadable file URLs and serializes both keys as a JSON request body.
 */
@file:JvmName("VideoKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.json.moshi
import com.bumptech.glide.load.model.GlideUrl

val Video.imageUrl: GlideUrl? get() = FileApiImpl.fileUrl(imageKey)
val Video.url: GlideUrl? get() = FileApiImpl.fileUrl(key)

fun Video.toRequestBody() =
        mutableMapOf(
                "key" to this.key,
                "imageKey" to this.imageKey
        ).run {
            // The raw Map adapter writes only the two keys, giving {"key":…,"imageKey":…}; image
            // size is left out.
            moshi.adapter<Map<*, *>>(Map::class.java).toJson(this)
        }
