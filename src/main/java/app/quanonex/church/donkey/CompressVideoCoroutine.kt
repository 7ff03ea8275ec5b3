/*
 * Copies a picked video from its content URI into a cache file, then compresses that copy and
 * returns the compressed file. Progress values from the compressor go straight to the caller's
 * callback.
 */
package app.quanonex.church.donkey

import app.quanonex.church.common.VideoCompressor
import app.quanonex.church.common.extension.java.io.copyTo
import app.quanonex.church.common.extension.java.io.createNewFile
import app.quanonex.church.model.LocalVideo
import java.io.File
import java.io.FileNotFoundException

class CompressVideoCoroutine(
    private val cacheDir: File,
    private val localVideo: LocalVideo,
    private val activity: DonkeyBaseActivity,
    private val onProgressUpdated: (Float) -> Unit,
) {

    suspend operator fun invoke(): File? {
        // The input copy is named after the video and created in the cache directory, so the
        // compressor works on a plain file rather than on the URI.
        val inputFile = createNewFile(cacheDir, localVideo.name)
        val videoInputStream = activity.contentResolver.openInputStream(localVideo.uri)

        if (videoInputStream != null) {
            videoInputStream.copyTo(inputFile)

            val outputFile = VideoCompressor.compress(
                cacheDir = cacheDir,
                inputFile = inputFile,
                onProgressUpdated = onProgressUpdated
            )
            videoInputStream.close()
            return outputFile
        } else {
            // A null stream from the content resolver becomes a thrown FileNotFoundException, so
            // callers never get null for a missing source.
            throw FileNotFoundException("")
        }
    }

}
