/*
 * Places a CropImageView under a CropOverlay. setUri loads the image and fits it to the overlay's
 * frame. crop cuts the frame's area out and reports either the result or any exception to the
 * delegate; without a delegate nothing is reported.
 */
package app.quanonex.church.common.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import app.quanonex.church.common.extension.graphics.compress
import app.quanonex.church.databinding.ViewCropLayoutBinding

/**
 * Shows an image that can be moved and zoomed under the frame of a [CropOverlay]; [crop] hands the
 * part inside the frame to the [delegate], encoded once in the image's own format.
 */
class CropLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Delegate {
        fun onCroppingSucceeded(croppedBitmap: Bitmap)
        fun onCroppingFailed(exception: Exception)
    }

    var delegate: Delegate? = null

    private val binding = ViewCropLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var compressFormat: Bitmap.CompressFormat? = null

    fun setUri(uri: Uri?, compressFormat: Bitmap.CompressFormat?) {
        this.compressFormat = compressFormat
        binding.cropImageView.setImageURI(uri)
        // The overlay sets its frame only in onSizeChanged, so fitting waits for layout;
        // doOnLayout runs at once when layout is already done.
        doOnLayout { binding.cropImageView.fill(binding.cropOverlay.frame) }
    }

    fun crop() {
        try {
            val bitmap = binding.cropImageView.crop(binding.cropOverlay.frame)
            // With a null format, the cropped bitmap is handed over as it is.
            delegate?.onCroppingSucceeded(compressFormat?.let { bitmap.compress(it, 100) } ?: bitmap)
        } catch (exception: Exception) {
            delegate?.onCroppingFailed(exception)
        }
    }
}
