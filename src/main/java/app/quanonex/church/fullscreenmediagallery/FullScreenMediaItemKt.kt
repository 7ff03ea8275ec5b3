/*
 * Builds a Glide URL for a media item by passing its key to the file API.
 */
package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.api.file.FileApiImpl
import com.bumptech.glide.load.model.GlideUrl

val FullScreenMediaItem.url: GlideUrl?
    get() = FileApiImpl.fileUrl(key)
