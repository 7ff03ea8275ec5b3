/*
 * Wraps the single CropImageItem that the crop screen is opened with.
 */
package app.quanonex.church.cropphoto

data class CropPhotoParameters(
    val cropImageItem: CropImageItem,
)
