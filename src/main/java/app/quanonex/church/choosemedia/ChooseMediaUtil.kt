/*
 * Turns the result of a media-choosing screen into typed callbacks. getChooseMediaLauncher
 * registers a StartActivityForResult launcher and hands every result to onChooseMediaResult. That
 * function acts only on RESULT_OK with a data Intent, reading two optional JSON extras through the
 * shared Moshi instance. A "chosenMediaItems" list goes to the selection callback. A
 * "chosenImageItem" plus a "croppedImageUri" goes to the crop callback. Both callbacks can fire
 * for the same result when both extras are present.
 */
package app.quanonex.church.choosemedia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import com.squareup.moshi.Types

private fun onChooseMediaResult(
    onImagesOrVideosSelected: ((List<LocalImageOrVideo>) -> Unit)?,
    onPictureCropped: ((LocalImage, Uri) -> Unit)?,
    activityResult: ActivityResult
) {
    // A cancelled result usually carries no data Intent, so this case and a non-OK result code
    // both end without calling either callback.
    activityResult.data?.let { data ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val imagesOrVideos = data.getStringExtra("chosenMediaItems")?.let { jsonString ->
                try {
                    moshi.adapter<ArrayList<ChooseMediaItem>>(
                        Types.newParameterizedType(List::class.java, ChooseMediaItem::class.java)
                    )?.fromJson(jsonString)
                } catch (exception: Exception) {
                    null
                }
            }
            // A null callback means the caller does not care about multi-selection, so the parsed
            // list is dropped.
            if (imagesOrVideos != null && onImagesOrVideosSelected != null) {
                onImagesOrVideosSelected(imagesOrVideos.toLocalImagesOrVideos())
            }

            val image = data.getStringExtra("chosenImageItem")?.let { jsonString ->
                try {
                    moshi.adapter(ChooseMediaItem::class.java)?.fromJson(jsonString)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
            }

            // The safe cast yields null when the item converts to a video, so a cropped video
            // never reaches onPictureCropped.
            val localImage = image?.toLocalImageOrVideo() as? LocalImage
            val croppedImageUri = data.getParcelableFromExtras("croppedImageUri", Uri::class.java)

            // All three must be present: the original image, the crop output and a listener.
            if (localImage != null && croppedImageUri != null && onPictureCropped != null) {
                onPictureCropped(localImage, croppedImageUri)
            }
        }
    }
}

/**
 * Android requires registerForActivityResult to be called before the activity reaches STARTED, so
 * this belongs in a field initializer or in onCreate.
 */
fun ComponentActivity.getChooseMediaLauncher(
    onImagesOrVideosSelected: ((List<LocalImageOrVideo>) -> Unit)?,
    onPictureCropped: ((LocalImage, Uri) -> Unit)?,
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        onChooseMediaResult(onImagesOrVideosSelected, onPictureCropped, activityResult)
    }
