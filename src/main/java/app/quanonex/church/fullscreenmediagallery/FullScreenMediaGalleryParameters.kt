/*
 * Holds the media list, the starting index and a download flag.
 */
package app.quanonex.church.fullscreenmediagallery

data class FullScreenMediaGalleryParameters(
    var mediaList: List<FullScreenMediaItem>,
    var selectedMediaItemIndex: Int = 0,
    var canDownload: Boolean = true
)
