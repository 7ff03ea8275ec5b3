/*
 * Runs the photo crop screen. It takes the starting image from the view's parameters, hands it to
 * the view through the data source, and returns it with the cropped uri when the user confirms.
 * Across save and restore, the image is kept as JSON under the "localImage" bundle key.
 */
package app.quanonex.church.cropphoto

import android.net.Uri
import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.LocalImage
import app.quanonex.church.repository.SessionRepository

class CropPhotoController(
    private val view: CropPhotoView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), CropPhotoView.DataSource, CropPhotoView.Delegate {

    private val parameters = view.parameters

    /**
     * Null when the view has no parameters; onViewRestore later replaces it.
     */
    private var localImage: LocalImage? = parameters?.cropImageItem?.toLocalImage()

    /**
     * Registering here lets the view read its image from localImage() and send button taps to this
     * controller.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var restored: LocalImage? = null
        if (bundle.containsKey("localImage")) {
            // The image is stored as JSON
            val json = bundle.getString("localImage", null)
            if (json != null) {
                try {
                    // Reads back the JSON string written by the else branch of onViewSave.
                    restored = moshi.adapter(LocalImage::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
        // If the key is missing or holds no string, restored stays null and this assertion throws.
        localImage = restored!!
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val value: Any? = localImage
        val bundle = state.bundle
        // A null image removes the key. Any other value goes to the first branch whose type
        // matches, and the else branch stores JSON.
        when (value) {
            null -> bundle.remove("localImage")
            is Boolean -> bundle.putBoolean("localImage", value)
            is Byte -> bundle.putByte("localImage", value)
            is Char -> bundle.putChar("localImage", value)
            is Short -> bundle.putShort("localImage", value)
            is Int -> bundle.putInt("localImage", value)
            is Long -> bundle.putLong("localImage", value)
            is Float -> bundle.putFloat("localImage", value)
            is Double -> bundle.putDouble("localImage", value)
            is CharSequence -> bundle.putCharSequence("localImage", value)
            is Parcelable -> bundle.putParcelable("localImage", value)
            else -> bundle.putString("localImage", moshi.adapter(LocalImage::class.java).toJson(localImage))
        }
    }

    override fun localImage(): LocalImage? {
        return localImage
    }

    override fun onBackButtonClicked() {
        view.navigateBack(false)
    }

    /**
     * Confirming leaves with the modal transition and returns the original image together with the
     * cropped uri.
     */
    override fun onDoneButtonClicked(croppedImageUri: Uri) {
        view.navigateBack(true, localImage, croppedImageUri)
    }
}
