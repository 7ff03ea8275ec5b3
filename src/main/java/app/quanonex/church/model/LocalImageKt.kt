package app.quanonex.church.model

import android.graphics.Bitmap

/** PNG images stay PNG; every other image is written as JPEG. */
fun LocalImage.getCompressFormat() =
    if (mimeType == MimeType.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
