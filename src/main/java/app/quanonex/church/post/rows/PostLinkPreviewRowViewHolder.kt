/*
 * Row for posts with link previews. Only the first preview is shown, in a read-only preview view.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostLinkPreviewBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.post.Post

class PostLinkPreviewRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostLinkPreviewView.onLinkPreviewClicked = value
        }

    // ==================
    // Private properties
    // ==================

    private val binding = RowPostLinkPreviewBinding.bind(itemView)


    // ==============
    // Public methods
    // ==============

    fun updateWith(post: Post) {
        // Only the first preview is converted. A post with no previews yields null here.
        val linkPreview = post.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
        // A null preview maps to UNKNOWN and any converted preview to SUCCEEDED, so the view never
        // receives a success state without a preview.
        val state = if (linkPreview == null) LinkPreviewState.UNKNOWN else LinkPreviewState.SUCCEEDED
        binding.rowPostLinkPreviewView.isEditable = false
        binding.rowPostLinkPreviewView.updateWith(state, linkPreview)
    }
}
