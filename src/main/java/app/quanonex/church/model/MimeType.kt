/*
 * PNG keeps PNG compression in LocalImage; every other type is written as JPEG.
 */
package app.quanonex.church.model

/**
 * Media types the app picks and uploads; value is the MIME string.
 */
enum class MimeType(val value: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    MP4("video/mp4"),
}
