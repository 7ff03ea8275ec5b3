package app.quanonex.church.cropphoto

import android.net.Uri
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.LocalImage

interface CropPhotoView : DonkeyView {

    interface Delegate {
        fun onBackButtonClicked()
        fun onDoneButtonClicked(croppedImageUri: Uri)
    }

    interface DataSource {
        fun localImage(): LocalImage?
    }

    /**
     * Null leaves the controller with no image until state is restored.
     */
    val parameters: CropPhotoParameters?

    var delegate: Delegate
    var dataSource: DataSource

    /**
     * Only a confirmed exit supplies the original image and cropped uri; cancelling leaves both
     * null. isModal picks the modal or the plain pop transition.
     */
    fun navigateBack(isModal: Boolean, originalImage: LocalImage? = null, croppedImageUri: Uri? = null)
}
