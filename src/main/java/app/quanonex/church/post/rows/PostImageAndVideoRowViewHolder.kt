/*
 * Row for posts with images or videos. The shared parts come from the base holder, and updateWith
 * fills the media view from the post's images and videos.
 */
package app.quanonex.church.post.rows

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.databinding.RowPostImagesAndVideosBinding
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.post.Post
import app.quanonex.church.post.hasImagesAndVideos
import app.quanonex.church.post.imagesAndVideos

class PostImageAndVideoRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null
        set(value) {
            field = value
            // One callback serves both a tap on a single item and the show-more button, so the
            // caller receives an ImageOrVideo either way.
            binding.rowPostImageAndVideoView.onImageOrVideoButtonClicked = value
            binding.rowPostImageAndVideoView.onShowMoreImagesOrVideosButtonClicked = value
        }


    // ==================
    // Private properties
    // ==================

    private val binding = RowPostImagesAndVideosBinding.bind(itemView)


    // ==============
    // Public methods
    // ==============

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.rowPostImageAndVideoView.prepareForReuse()
    }

    fun updateWith(post: Post) {
        binding.rowPostImageAndVideoView.isVisible = post.hasImagesAndVideos
        binding.rowPostImageAndVideoView.isEditable = false
        // The play button shows only on posts that are neither a concept nor being edited. A
        // concept post, for example, gets no play button.
        binding.rowPostImageAndVideoView.showPlayButton = !post.isConcept && !post.isEditing
        binding.rowPostImageAndVideoView.setImagesAndVideos(post.imagesAndVideos)
    }
}
