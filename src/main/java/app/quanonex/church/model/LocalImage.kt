package app.quanonex.church.model

import android.net.Uri

/**
 * Redeclares every base field as an override so the data class's equality and copy cover them.
 */
data class LocalImage(
    override val bucketName: String,
    override val name: String,
    override val mimeType: MimeType,
    override val uri: Uri,
    override val dateTakenInMillis: Long,
    override val width: Int,
    override val height: Int,
) : LocalImageOrVideo(
    bucketName = bucketName,
    name = name,
    mimeType = mimeType,
    uri = uri,
    dateTakenInMillis = dateTakenInMillis,
    width = width,
    height = height,
)
