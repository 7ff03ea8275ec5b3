package app.quanonex.church.model

/**
 * A giving link with its QR code image.
 */
data class QRCode(
    val url: String,
    val imageKey: String,
    val thumbnailKey: String,
)
