package app.quanonex.church.model

import android.graphics.Bitmap
import android.net.Uri

/**
 * A PDF picked on the device; bitmap is its first page once rendered, exception why that failed.
 */
data class LocalPdf(
    override val name: String,
    val uri: Uri,
    val size: Long,
    val bitmap: Bitmap? = null,
    val exception: Exception? = null,
) : Pdf(name)
