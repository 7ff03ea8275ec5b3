/*
 * Builds the in-memory album list from the MediaStore image and video tables and reports each
 * result or failure to the registered observers. loadAlbums queries both tables through query,
 * merges the rows and replaces albums as a whole. add and remove swap in a new immutable set of
 * observers. The calls are synchronous, so loadAlbums blocks its caller for as long as both
 * queries take.
 */
package app.quanonex.church.repository

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.quanonex.church.model.Album
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.toMimeType

/**
 * The device's images and videos, one album per folder. Reading them needs the permission to read
 * media.
 */
class AlbumRepository(private val context: Context) {

    interface Observer {
        fun onLoadingAlbumsSucceeded(albums: List<Album>) {}
        fun onLoadingAlbumsFailed(exception: Exception) {}
    }

    /**
     * The set is replaced, not mutated, on add and remove, so a forEach over the old set is not
     * disturbed by a change made from a callback. Adding the same observer twice keeps only one
     * entry.
     */
    private var observers = setOf<Observer>()

    var albums: List<Album> = listOf()
        private set

    fun addObserver(observer: Observer) {
        observers += observer
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }

    /**
     * Reads the media anew, newest first in every album; albums come in the order of their newest
     * item. Files of a type the app cannot upload are left out. A failure is reported and thrown.
     */
    fun loadAlbums() {
        try {
            // Sorting before grouping keeps each album's items newest first. groupBy keeps the
            // order in which names first appear, so the album holding the newest item comes first.
            // Example: items dated 30, 20 and 10 in buckets A, B and A give A [30, 10], then B
            // [20].
            albums = (query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false) + query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true))
                .sortedByDescending { it.dateTakenInMillis }
                .groupBy { it.bucketName }
                .map { (name, localImagesOrVideos) -> Album(name, localImagesOrVideos) }
            observers.forEach { it.onLoadingAlbumsSucceeded(albums) }
        } catch (exception: Exception) {
            observers.forEach { it.onLoadingAlbumsFailed(exception) }
            // The failure is rethrown after the observers hear of it, so the caller sees it too.
            // albums keeps its previous value, because the assignment never ran.
            throw exception
        }
    }

    private fun query(contentUri: Uri, isVideo: Boolean): List<LocalImageOrVideo> {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
        )
        // A null cursor gives an empty list rather than an error, so that table adds no items.
        val cursor = context.contentResolver.query(contentUri, projection, null, null, null) ?: return listOf()
        return cursor.use {
            buildList {
                while (cursor.moveToNext()) {
                    // A row is skipped when it has no MIME type or when toMimeType maps its type
                    // to null.
                    val mimeType = cursor.getString(3)?.toMimeType() ?: continue
                    // The row's content URI is the table's URI with the row id appended.
                    val uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0))
                    val bucketName = cursor.getString(1) ?: ""
                    val name = cursor.getString(2) ?: ""
                    // Column indexes follow the projection order: 4 is the date taken, 5 the
                    // width, 6 the height and 7 the duration. Duration is read only for videos.
                    add(
                        if (isVideo) LocalVideo(bucketName, name, mimeType, uri, cursor.getLong(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7))
                        else LocalImage(bucketName, name, mimeType, uri, cursor.getLong(4), cursor.getInt(5), cursor.getInt(6))
                    )
                }
            }
        }
    }
}
