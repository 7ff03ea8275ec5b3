/*
 * Chooses how ImageOrVideoButton.updateUI derives the view's height.
 */
package app.quanonex.church.common.ui.media

enum class ImageSizeType {
    FULL, SQUARE, SMALL, NORMAL
}
