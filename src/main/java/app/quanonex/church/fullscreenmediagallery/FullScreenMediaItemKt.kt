package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.api.file.FileApiImpl
import c2.n_2

/**
 * Built from key alone, so an item that has only a uri gets fileUrl(null).
 */
val FullScreenMediaItem.url: n_2
    get() = FileApiImpl.fileUrl(key)
