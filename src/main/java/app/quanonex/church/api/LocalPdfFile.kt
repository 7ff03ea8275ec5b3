/*
 * Pairs a local PDF file with its thumbnail; @Keep protects it from shrinking.
 */
package app.quanonex.church.api

import androidx.annotation.Keep
import java.io.File

@Keep
data class LocalPdfFile(
    val file: File,
    val thumbnailFile: File,
)
