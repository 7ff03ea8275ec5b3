/*
 * Defines the contract between the media chooser screen and its logic. Both sides exchange data
 * only through the interfaces here. Delegate receives user actions and results, DataSource
 * supplies the current selection, albums and loading state, and the navigate methods let the logic
 * drive screen changes. The companion constants are the names given to placeholder LocalImage
 * entries for taking a picture, selecting pictures or selecting videos. ChooseMediaViewKt
 * recognises those placeholders by these names.
 */
package app.quanonex.church.choosemedia

import android.net.Uri
import androidx.annotation.Keep
import app.quanonex.church.cropphoto.CropPhotoParameters
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Album
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo

interface ChooseMediaView : DonkeyView {

    @Keep companion object {
        const val TAKE_PICTURE_NAME = "TAKE_PICTURE"
        const val SELECT_PICTURE_NAME  = "SELECT_PICTURE"
        const val SELECT_VIDEO_NAME = "SELECT_VIDEO"
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onFinishButtonClicked()

        fun onPictureTaken(image: LocalImage)
        fun onPicturesSelected(images: List<LocalImage>)
        fun onVideosSelected(videos: List<LocalVideo>)
        /**
         * This is the single-item path, as distinct from the batch results of the two methods
         * above.
         */
        fun onLocalImageOrVideoSelected(localImageOrVideo: LocalImageOrVideo)
        fun onPictureCropped(image: LocalImage, croppedImageUri: Uri)

        fun onFilterChanged(album: Album)
    }

    interface DataSource {
        fun canSelectMultiple(): Boolean
        fun isLoading(): Boolean
        fun selectedImagesOrVideos(): List<LocalImageOrVideo>
        fun albums(): List<Album>
        /**
         * This is separate from albums(), presumably the albums matching the current filter set
         * through onFilterChanged.
         */
        fun filterResult(): List<Album>
    }

    var delegate: Delegate?
    var dataSource: DataSource?

    val parameters: ChooseMediaParameters

    fun navigateToSelectPicturePageIfPossible(canSelectMultiple: Boolean)
    fun navigateToSelectVideoPageIfPossible(canSelectMultiple: Boolean)
    fun navigateToTakePicturePageIfPossible()
    fun navigateToCropPhotoPage(parameters: CropPhotoParameters)
    fun navigateBack()
    /**
     * These overloads return a plain selection or a cropped image to the caller, while the
     * no-argument form returns nothing.
     */
    fun navigateBack(images: List<LocalImageOrVideo>)
    fun navigateBack(croppedImage: LocalImage, croppedImageUri: Uri)
}
