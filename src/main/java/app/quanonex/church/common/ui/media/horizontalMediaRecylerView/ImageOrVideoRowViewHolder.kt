/*
 * Binds one media row. Clipping and the touch scale effect are set once when the holder is
 * created. updateWith loads either the image's url or the video's imageUrl with a centre crop, and
 * shows the play icon only for videos.
 */
package app.quanonex.church.common.ui.media.horizontalMediaRecylerView

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowImageOrVideoBinding
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Video
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.isVideo
import app.quanonex.church.model.url

import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageOrVideoRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    // Properties

    private val binding = RowImageOrVideoBinding.bind(itemView)

    // Initialisations

    init {
        // Clips the loaded bitmap to the view's outline, so the image follows the shape of the
        // view's background.
        binding.imageView.clipToOutline = true
        itemView.setScaleEffectOnTouch()
    }

    // Update With

    fun updateWith(imageOrVideo: ImageOrVideo) {
        // Any item that is neither an Image nor a Video returns before loading, which leaves the
        // recycled holder's previous picture and play icon in place.
        val url = when {
            imageOrVideo is Image -> imageOrVideo.url
            imageOrVideo is Video -> imageOrVideo.imageUrl
            else -> return
        }
        binding.imageView.loadImage(
            url,
            transformation = CenterCrop()
        )
        // Visibility is set in both directions, so a holder reused after showing a video loses its
        // play icon.
        binding.playImageView.isVisible = imageOrVideo.isVideo
    }
}
