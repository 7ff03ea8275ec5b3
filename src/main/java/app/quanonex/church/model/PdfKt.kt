/*
 * Serializes a RemotePdf's name, keys and size into a JSON object string with Moshi, and builds
 * its image URL from imageKey.
 */
@file:JvmName("PdfKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl

import app.quanonex.church.common.extension.json.moshi

fun RemotePdf.toRequestBody(): String {
    val map = mapOf(
        "name" to name,
        "key" to key,
        "imageKey" to imageKey,
        "size" to size,
    )
    return moshi.adapter(Map::class.java).toJson(map)
}

val RemotePdf.imageUrl get() = FileApiImpl.fileUrl(imageKey)
