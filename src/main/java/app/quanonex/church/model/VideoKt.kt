@file:JvmName("VideoKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.json.moshi
import c2.n_2
import sa.d_2

val Video.imageUrl: n_2 get() = FileApiImpl.fileUrl(imageKey)
val Video.url: n_2 get() = FileApiImpl.fileUrl(key)

/**
 * Only key and imageKey are sent, so the ignored width and height never reach the request.
 */
fun Video.toRequestBody() =
        mutableMapOf(
                "key" to this.key,
                "imageKey" to this.imageKey
        ).run {
            // The adapter is built for a raw Map, so it serialises the two string entries with no
            // Video-specific adapter.
            val adapter = moshi.a<Map<*, *>>(Map::class.java, d_2.a)
            adapter.e(this)
        }
