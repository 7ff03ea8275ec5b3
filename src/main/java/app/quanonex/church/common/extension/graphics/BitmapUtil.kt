/*
 * Loads, measures, rescales, crops, re-encodes and saves Android bitmaps. On API 28 and up,
 * getBitmap decodes with ImageDecoder. Below that, it decodes twice with BitmapFactory: the first
 * pass reads only the bounds, a sample factor is taken against a 1000 by 1000 target, and a fresh
 * stream is decoded at that factor. getBitmapSize reads dimensions without decoding pixels, using
 * MediaMetadataRetriever for video and a bounds-only decode for images.
 */
package app.quanonex.church.common.extension.graphics

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Size

import app.quanonex.church.common.extension.android.determineSize

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlin.math.roundToInt

fun getBitmap(
    contentResolver: ContentResolver,
    uri: Uri
): Bitmap {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(contentResolver, uri)
        return ImageDecoder.decodeBitmap(source)
    }
    // Below API 28 the image is downsampled toward 1000 by 1000.
    return getBitmap(contentResolver, uri, 1000, 1000)
}

private fun getBitmap(
    contentResolver: ContentResolver,
    url: Uri,
    requiredWidth: Int,
    requiredHeight: Int
): Bitmap {
    val bitmapStream: InputStream? = contentResolver.openInputStream(url)
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // A bounds-only decode fills outWidth and outHeight without allocating pixels, but it consumes
    // the stream, so a second stream is opened next.
    BitmapFactory.decodeStream(bitmapStream, null, options)
    bitmapStream?.close()
    val secondBitmapStream: InputStream? = contentResolver.openInputStream(url)
    return BitmapFactory.decodeStream(
        secondBitmapStream,
        null,
        BitmapFactory.Options().apply {
            // Example: a 3000 by 2000 source against the 1000 by 1000 target gives ratios 3 and 2;
            // the smaller, 2, becomes the sample factor.
            inSampleSize = calculateInSampleSize(
                options,
                requiredWidth,
                requiredHeight
            )
        }
    ).also {
        secondBitmapStream?.close()
    }!!
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    requiredWidth: Int,
    requiredHeight: Int
): Int {
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var sample = 1

    // Images inside both bounds keep factor 1; taking the smaller rounded ratio lets the less
    // oversized side decide, keeping more detail.
    if (height > requiredHeight || width > requiredWidth) {
        sample = minOf(
            (height / requiredHeight.toFloat()).roundToInt(),
            (width / requiredWidth.toFloat()).roundToInt()
        )
    }

    return sample
}

fun Bitmap.compress(compressFormat: Bitmap.CompressFormat, quality: Int): Bitmap {
    val stream = ByteArrayOutputStream()
    // Encodes into memory and decodes back, so the returned bitmap is a new one carrying the
    // losses of the chosen format and quality; the receiver is unchanged.
    compress(compressFormat, quality, stream)
    val bitmap = stream.toByteArray()
    return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)
}

fun getBitmapSize(context: Context, uri: Uri, isVideo: Boolean = false): Size {
    return try {
        if (isVideo) {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, uri)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            retriever.release()
            // Missing metadata counts as 0 before width, height and rotation go to determineSize.
            determineSize(width, height, rotation)
        } else {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
                // A null stream yields Size(0, 0), as does any exception thrown in either branch.
                Size(options.outWidth, options.outHeight)
            } ?: Size(0, 0)
        }
    } catch (e: Exception) {
        Size(0, 0)
    }
}

fun Bitmap.scale(desiredWidth: Int, desiredHeight: Int, useBilinearFilter: Boolean = true): Bitmap {
    return Bitmap.createScaledBitmap(this, desiredWidth, desiredHeight, useBilinearFilter)
}

fun Bitmap.subset(x: Int, y: Int, width: Int, height: Int): Bitmap {
    return Bitmap.createBitmap(this, x, y, width, height)
}

fun Bitmap.toFile(parent: File, fileName: String, compressFormat: Bitmap.CompressFormat, quality: Int = 100): File {
    val file = File(parent, fileName)
    // createNewFile keeps an existing file and FileOutputStream then truncates it, so an existing
    // name is overwritten.
    file.createNewFile()
    val stream = FileOutputStream(file)
    compress(compressFormat, quality, stream)
    stream.flush()
    stream.close()
    return file
}
