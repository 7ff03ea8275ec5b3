/*
 * A single flat record for a picked image or video; duration is null for images.
 */
package app.quanonex.church.choosemedia

import android.net.Uri
import app.quanonex.church.model.MimeType

data class ChooseMediaItem(
    val type: ChooseMediaType,
    val bucketName: String,
    val name: String,
    val mimeType: MimeType,
    val uri: Uri,
    val dateTakenInMillis: Long,
    val width: Int,
    val height: Int,
    val duration: Long?
)
