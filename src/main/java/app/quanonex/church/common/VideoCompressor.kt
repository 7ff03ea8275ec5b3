/*
 * The copy runs on the IO dispatcher, as do both progress callbacks.
 */
package app.quanonex.church.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Stands in for video compression: no library that the build can get compresses video, so the
 * "compressed" file is a plain copy of the input. Progress is reported in percent, 0 before the
 * copy and 100 after it.
 */
object VideoCompressor {

    suspend fun compress(cacheDir: File, inputFile: File, onProgressUpdated: (Float) -> Unit): File =
        withContext(Dispatchers.IO) {
            onProgressUpdated(0f)
            // Overwrite is on and the name depends only on the input's name, so compressing again
            // replaces the earlier copy.
            val outputFile = inputFile.copyTo(File(cacheDir, "compressed_${inputFile.name}"), overwrite = true)
            onProgressUpdated(100f)
            outputFile
        }
}
