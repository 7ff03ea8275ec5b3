/*
 * Builds loadable file addresses and the request JSON for a server image.
 */
@file:JvmName("ImageKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.json.moshi

import com.bumptech.glide.load.model.GlideUrl

/**
 * Callable on a null image; it then passes a null key to FileApiImpl.fileUrl.
 */
val Image?.url: GlideUrl? get() = FileApiImpl.fileUrl(this?.key)
val Image?.thumbnailUrl: GlideUrl? get() = FileApiImpl.fileUrl(this?.thumbnailKey)

/**
 * Only the keys are sent, as in Video.toRequestBody.
 */
fun Image.toRequestBody(): String =
    moshi.adapter(Map::class.java).toJson(mapOf("key" to key, "thumbnailKey" to thumbnailKey))
