/*
 * Describes one gallery media item: a video flag plus an optional key or Uri.
 */
package app.quanonex.church.fullscreenmediagallery

import android.net.Uri

data class FullScreenMediaItem(
    val isVideo: Boolean,
    val key: String? = null,
    val uri: Uri? = null
)
