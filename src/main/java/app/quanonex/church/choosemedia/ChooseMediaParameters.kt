/*
 * Picker options; by default multiple selection is allowed, GIFs and videos are included, and the
 * item list is empty.
 */
package app.quanonex.church.choosemedia

data class ChooseMediaParameters(
    val canSelectMultiple: Boolean = true,
    val excludeGIFs: Boolean = false,
    val excludeVideos: Boolean = false,
    val chooseMediaItems: List<ChooseMediaItem> = emptyList(),
)
