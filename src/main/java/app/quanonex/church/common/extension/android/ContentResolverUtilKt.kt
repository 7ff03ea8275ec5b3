/*
 * Finds a file in a content collection by its exact display name and returns that file's content
 * Uri.
 */
package app.quanonex.church.common.extension.android

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.annotation.WorkerThread

@WorkerThread
fun ContentResolver.findFile(uri: Uri, name: String): Uri? {
    // Queries every row and column of the collection and scans them in order; use closes the
    // cursor even on the early return.
    query(uri, null, null, null, null).use {
        if (it != null) {
            val idColumn: Int = it.getColumnIndex(BaseColumns._ID)
            val nameColumn: Int = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            if (it.moveToFirst()) {
                do {
                    val fileId: Long = it.getLong(idColumn)
                    val fileName = it.getString(nameColumn)
                    // The comparison is exact and case-sensitive; the first matching row wins, and
                    // its id is appended to the collection Uri.
                    if (fileName == name) {
                        return ContentUris.withAppendedId(uri, fileId)
                    }
                } while (it.moveToNext())
            }
        }
    }
    // Reached when the query gives no cursor, no rows or no matching name.
    return null
}
