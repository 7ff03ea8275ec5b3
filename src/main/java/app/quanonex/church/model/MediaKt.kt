/*
 * Derives facts from the media models: whether an item is a video, which bitmap format to compress
 * with, whether a PDF is mid-download, and how a gallery list becomes full-screen items.
 */
@file:JvmName("MediaKt")

package app.quanonex.church.model

import android.graphics.Bitmap

import app.quanonex.church.fullscreenmediagallery.FullScreenMediaItem

/**
 * Only Video and LocalVideo count; any other Media gives false.
 */
val Media.isVideo: Boolean
    get() = this is Video || this is LocalVideo

/**
 * PNG keeps PNG; every other mime type falls back to JPEG.
 */
val LocalImageOrVideo.compressFormat: Bitmap.CompressFormat
    get() = when (mimeType) {
        MimeType.PNG -> Bitmap.CompressFormat.PNG
        else -> Bitmap.CompressFormat.JPEG
    }

/**
 * The range is inclusive, so 0 and 100 both give false and 50 gives true.
 */
val RemotePdf.isDownloading: Boolean get() = downloadProgress in 1..99

/**
 * Remote items carry only a key and local ones only a uri.
 */
fun List<ImageOrVideo>.toFullscreenMediaItems(): List<FullScreenMediaItem> = map { imageOrVideo ->
    when (imageOrVideo) {
        is Image -> FullScreenMediaItem(
            key = imageOrVideo.key,
            uri = null,
            isVideo = false,
        )
        is LocalImage -> FullScreenMediaItem(
            key = null,
            uri = imageOrVideo.uri,
            isVideo = false,
        )
        is Video -> FullScreenMediaItem(
            key = imageOrVideo.key,
            uri = null,
            isVideo = true,
        )
        is LocalVideo -> FullScreenMediaItem(
            key = null,
            uri = imageOrVideo.uri,
            isVideo = true,
        )
    }
}
