/*
 * Tracks how far a form's files have got through compressing and uploading; the derived flags
 * below tell which phase is running.
 */
package app.quanonex.church.model

/**
 * Progress of preparing (compressing) and uploading the files of a form, in percent.
 */
data class UploadInfo(
    val numberOfFilesToCompress: Int = 0,
    val numberOfCompressedFiles: Int = 0,
    val compressProgress: Int = 0,
    val uploadProgress: Int = 0,
)

/**
 * With nothing to compress (0 of 0) this is false, so the form goes straight to uploading.
 */
val UploadInfo.isCompressing: Boolean get() = numberOfCompressedFiles < numberOfFilesToCompress

/**
 * Stays false at 0 percent even after compressing ends, so neither flag is set until the first
 * progress arrives.
 */
val UploadInfo.isUploading: Boolean get() = !isCompressing && uploadProgress > 0
