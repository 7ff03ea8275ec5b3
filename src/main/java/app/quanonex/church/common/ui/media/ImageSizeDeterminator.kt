/*
 * Every result comes from the height-to-width ratio. Example: a 1600 by 400 image has ratio 0.25,
 * so at width 1000 both heights are 250, and it counts as a panorama.
 */
package app.quanonex.church.common.ui.media

/**
 * The heights to show an image of the given size at a given width.
 */
class ImageSizeDeterminator(private val width: Int, private val height: Int) {

    /**
     * Missing or non-positive sizes count as square, which also avoids dividing by zero.
     */
    private val ratio get() = if (width > 0 && height > 0) height.toFloat() / width else 1f

    /** The height for the image's own shape. */
    fun proportionalHeightMax(viewWidth: Int) = (viewWidth * ratio).toInt()

    /** The height for the image's own shape, but at most square. */
    fun proportionalHeightGallery(viewWidth: Int) = (viewWidth * minOf(ratio, 1f)).toInt()

    /** Whether the image is at least twice as wide as it is high. */
    fun isPanorama() = ratio <= 0.5f
}
