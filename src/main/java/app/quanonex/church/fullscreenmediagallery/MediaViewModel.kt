/*
 * Pairs a full-screen media item with an integer id.
 */
package app.quanonex.church.fullscreenmediagallery

data class MediaViewModel(
        val id: Int,
        val mediaItem: FullScreenMediaItem
)
