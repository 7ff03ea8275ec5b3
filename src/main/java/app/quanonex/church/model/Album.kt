/*
 * Pairs a name with the local images or videos that belong to it.
 */
package app.quanonex.church.model

class Album(
    val name: String,
    val localImagesOrVideos: List<LocalImageOrVideo>
)
