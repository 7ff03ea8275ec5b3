package app.quanonex.church.model

/**
 * Remote images and videos and their local counterparts; the size is the one of the (preview)
 * image.
 */
sealed class ImageOrVideo(
    open val imageWidth: Int,
    open val imageHeight: Int,
) : Media()
