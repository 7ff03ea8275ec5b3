/*
 * A configuration block for the Compressor library. An instance is a function on the Compression
 * builder, passed as compressionPatch, that sets only the output format and the file the result is
 * written to.
 */
package app.quanonex.church.donkey

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File

class CompressImageToFileAction(
    private val compressFormat: Bitmap.CompressFormat,
    private val cacheDir: File,
    private val fileName: String
) : (Compression) -> Unit {

    /**
     * Sets the compress format, then adds a step writing the result to the given file in the cache
     * directory.
     */
    override fun invoke(builder: Compression) {
        // Only the format is given; size and quality keep their defaults
        builder.default(format = compressFormat)
        builder.destination(File(cacheDir, fileName))
    }

}
