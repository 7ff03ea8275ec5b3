/*
 * Binds one feed row showing a post shared from another post, and leaves the drawing to an
 * embedded shared-post view held in the row's view binding. Each public callback property stores
 * its handler and at once pushes it into the matching handler on that inner view, so handlers set
 * on the holder receive taps made inside the shared content. Content arrives through updateWith,
 * and prepareForReuse resets the base holder first and then the inner view.
 */
package app.quanonex.church.post.rows

import android.view.View

import app.quanonex.church.databinding.RowPostSharedPostBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.Church
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.Post
import app.quanonex.church.post.sharedPost

class PostSharedPostRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // Private Properties

    private val binding = RowPostSharedPostBinding.bind(itemView)

    var onGiveToCharitiesButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Assigning null here also clears the inner view's handler, because the value is
            // passed on unchanged.
            binding.rowPostSharedPostView.onGiveToCharitiesButtonClicked = value
        }

    var onGiveToFundraiserButtonClicked: ((PostFundraiser) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onGiveToFundraiserButtonClicked = value
        }

    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null
        set(value) {
            field = value
            // The same handler serves both a tapped image or video and the show-more button, so
            // the owner cannot tell these two taps apart by which handler fires.
            binding.rowPostSharedPostView.onImageOrVideoButtonClicked = value
            binding.rowPostSharedPostView.onShowMoreImagesOrVideosButtonClicked = value
        }

    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onPdfButtonClicked = value
        }

    var onSharedDiscoverGroupsButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedDiscoverGroupsButtonClicked = value
        }

    var onSharedGroupActionButtonClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedGroupActionButtonClicked = value
        }

    var onSharedGroupButtonClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedGroupButtonClicked = value
        }

    var onWebLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onLinkPreviewButtonClicked = value
        }

    // Construction

    init {
        // Only the message text view gets a row-level listener here, and its taps go through
        // pressRowButton from the base holder instead of to any of the callbacks above.
        binding.rowPostSharedPostView.sharedPostMessageTextView.setOnClickListener {
            // Propagate click.
            pressRowButton(binding.rowPostSharedPostView.sharedPostMessageTextView)
        }
    }

    // Public Methods

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.rowPostSharedPostView.prepareForReuse()
    }

    fun updateWith(church: Church, post: Post) {
        // Passes the shared post taken from post, not post itself, together with three false flags
        // for the inner view.
        binding.rowPostSharedPostView.updateWith(church, post.sharedPost, false, false, false)
    }
}
