/*
 * Converts between the image and video model types and the flat picker item, one at a time or as
 * lists. The type field records which subclass to rebuild, and a video's duration travels in the
 * nullable duration field.
 */
@file:JvmName("ChooseMediaItemKt")

package app.quanonex.church.choosemedia

import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo

/**
 * Any value that is not a LocalVideo is tagged IMAGE and gets a null duration.
 */
fun LocalImageOrVideo.toChooseMediaItem() = ChooseMediaItem(
    type = if(this is LocalVideo) ChooseMediaType.VIDEO else ChooseMediaType.IMAGE,
    bucketName = this.bucketName,
    name = this.name,
    mimeType = this.mimeType,
    uri = uri,
    dateTakenInMillis = dateTakenInMillis,
    width = width,
    height = height,
    duration = (this as? LocalVideo)?.duration
)

fun List<LocalImageOrVideo>.toChooseMediaItems() = map { it.toChooseMediaItem() }

fun ChooseMediaItem.toLocalImageOrVideo(): LocalImageOrVideo = when(type) {
    ChooseMediaType.IMAGE -> LocalImage(
        bucketName = bucketName,
        name = name,
        mimeType = mimeType,
        uri = uri,
        dateTakenInMillis = dateTakenInMillis,
        width = width,
        height = height
    )
    // Rebuilding a VIDEO needs a non-null duration. A VIDEO item with a null duration throws
    // NullPointerException.
    ChooseMediaType.VIDEO -> LocalVideo(
        bucketName = bucketName,
        name = name,
        mimeType = mimeType,
        uri = uri,
        dateTakenInMillis = dateTakenInMillis,
        width = width,
        height = height,
        duration = duration!!
    )
}

fun List<ChooseMediaItem>.toLocalImagesOrVideos() = map { it.toLocalImageOrVideo() }
