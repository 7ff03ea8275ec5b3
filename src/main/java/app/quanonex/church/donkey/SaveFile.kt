/*
 * Saves a stream to storage after getting write permission, returning the URI of the new entry.
 */
package app.quanonex.church.donkey

import android.net.Uri
import app.quanonex.church.model.AndroidPermission
import java.io.InputStream

suspend fun DonkeyBaseActivity.saveFile(key: String, stream: InputStream): Uri {
    if (!requestPermission(AndroidPermission.WRITE_EXTERNAL_STORAGE)) {
        throw AndroidPermissionDenied()
    }

    // A null result from insertFile ends the call with an exception.
    val uri = insertFile(key) ?: throw Exception("")

    // If no output stream opens, nothing is copied, yet the URI is still returned.
    contentResolver.openOutputStream(uri)?.use {
        stream.copyTo(it)
    }

    return uri
}
