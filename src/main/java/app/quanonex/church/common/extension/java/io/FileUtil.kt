/*
 * Creates files in a directory, copies input streams into them, and maps a file's extension to a
 * MIME type and an OkHttp MediaType.
 */
package app.quanonex.church.common.extension.java.io

import android.webkit.MimeTypeMap

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun InputStream.copyTo(file: File) {
    FileOutputStream(file).use {
        // Existing content is overwritten; use closes the file stream, but the receiver stream
        // stays open.
        this.copyTo(it)
    }
}

val File.mediaType: MediaType?
    get() = mimeType?.toMediaType()

fun InputStream.copyToDirectory(
    parent: File,
    name: String
): File =
    createNewFile(
        parent,
        name
    ).also {
        copyTo(it)
    }

fun createFileIfNotExists(
        dir: File,
        name: String
): File = File(
        dir,
        name
    ).apply {
        if (!exists()) {
            // mkdir makes only this last path level, and only when the path is absent.
            mkdir()
        }
    }

fun createNewFile(
        parent: File,
        name: String
): File =
    File(
        parent,
        name
    ).also {
        it.createNewFile()
    }

val File.mimeType: String?
    get() {
        val extension = this.extension
        // Yields null when the extension is unknown to MimeTypeMap.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
