/*
 * Activity that shows an image in a crop layout, writes the cropped bitmap to a cache file and
 * hands its Uri to the delegate. Tapping done sets a cropping flag that disables the button and
 * shows a spinner until the crop layout reports back. navigateBack returns the original image and
 * the cropped Uri as result extras.
 */
package app.quanonex.church.cropphoto

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.graphics.toFile
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.crop.CropLayout
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewCropPhotoBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.getCompressFormat

class CropPhotoViewImpl : DonkeyBaseActivity(),
    CropPhotoView,
    CropLayout.Delegate {

    private lateinit var binding: ViewCropPhotoBinding

    override lateinit var delegate: CropPhotoView.Delegate

    /**
     * Must be set before onCreate runs, because initialiseUI reads the image from it.
     */
    override lateinit var dataSource: CropPhotoView.DataSource

    /**
     * Parsed once, on first access, from the "parameters" JSON extra; a null intent, a missing
     * extra or a parse error each give null.
     */
    override val parameters: CropPhotoParameters? by lazy {
        intent?.let {
            val parametersString = it.extras?.getString("parameters")
            val parameters = parametersString?.let {
                try {
                    moshi.adapter(CropPhotoParameters::class.java).fromJson(it)
                }
                catch (e: Exception) { e.printStackTrace(); null }
            }
            // After the first read the extra is gone from the intent, so only this cached value
            // holds it.
            it.removeExtra("parameters")
            parameters
        }
    }

    /**
     * True from the done tap until a crop fails; updateUI turns it into the button and spinner
     * state.
     */
    private var isCropping: Boolean = false

    override fun navigateBack(isModal: Boolean, originalImage: LocalImage?, croppedImageUri: Uri?) {
        // A result is set only when both values exist; otherwise the activity finishes without
        // calling setResult.
        if (originalImage != null && croppedImageUri != null) {
            val intent = Intent().apply {
                val originalImageItem = originalImage.toCropImageItem()
                val originalImageString = moshi.adapter(CropImageItem::class.java).toJson(originalImageItem)
                putExtra(ORIGINAL_IMAGE_ITEM, originalImageString)
                putExtra(CROPPED_IMAGE_URI, croppedImageUri)
            }
            setResult(RESULT_OK, intent)
        }
        finish(if (isModal) ModalPopActivityTransition else PopActivityTransition)
    }

    private fun setCropping(value: Boolean) {
        isCropping = value
        updateUI()
    }

    // Data

    private val localImage get() = dataSource.localImage()

    private fun initialiseUI() {
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.crop_photo_title), color(R.color.white))
        binding.toolbar.setTitleTextColor(color(R.color.white))

        // Set before any crop starts so that onCroppingSucceeded and onCroppingFailed reach this
        // activity.
        binding.cropLayout.delegate = this
        binding.cropLayout.setUri(localImage?.uri, localImage?.getCompressFormat())
        binding.doneButton.setOnClickListener {
            onDoneButtonClicked()
        }
        updateUI(animated = false)
    }

    private fun onDoneButtonClicked() {
        // Disables the button before cropping so a second tap cannot start another crop while one
        // runs.
        setCropping(true)
        binding.cropLayout.crop()
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }

        binding.doneButton.isEnabled = !isCropping
        binding.activityIndicator.isVisible = isCropping
    }

    override fun onCroppingFailed(exception: Exception) {
        // Clearing the flag re-enables the button so the user can retry.
        setCropping(false)
        notifyErrorOccurred(null, exception)
    }

    override fun onCroppingSucceeded(croppedBitmap: Bitmap) {
        // Proceeds only when dataSource provides an image, whose name and format shape the saved
        // file.
        localImage?.also { capturedPhotoItem ->
            launchWithSupervisorScope {
                // The millisecond stamp keeps repeated crops apart: millis 12345 and name
                // photo.jpg give cropped_12345_photo.jpg.
                val fileName = "cropped_${now.millis}_${capturedPhotoItem.name}"
                val file = croppedBitmap.toFile(cacheDir, fileName, capturedPhotoItem.getCompressFormat())
                val uri = Uri.fromFile(file)
                delegate.onDoneButtonClicked(uri)
            }
        }
    }

    // Lifecycle

    override fun onCreate() {
        super.onCreate()

        binding = ViewCropPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseUI()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow is routed to the delegate, yet the call still falls through to
        // super.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    // CropPhotoView

    override val snackBarAnchor: View
        get() = binding.doneButton

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    companion object {
        /**
         * Extra keys of the result intent built in navigateBack; the caller must read the result
         * with these same keys.
         */
        const val CROPPED_IMAGE_URI = "croppedImageUri"
        const val ORIGINAL_IMAGE_ITEM = "originalImageItem"
    }
}
