/*
 * Binds one post-or-comment search result into a recycled row. updatedWith fills in the date, the
 * group line, the creator name and the message, then empties the extra-content container and
 * rebuilds it from the view model. The media strip, the PDF and the link preview are each added
 * only when the item has one, in that order, and each of these steps resets the container's
 * margins, so the last one added decides them. The PDF and link preview views are kept in fields
 * so that updatePdf and updateLinkPreview can refresh them in place without a rebuild, and
 * prepareForReuse clears those fields. The click callbacks are copied into the child views when
 * those views are created, so they must be set before updatedWith runs.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.api.search.PostOrCommentType
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.android.setMargin
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.media.PdfView
import app.quanonex.church.common.ui.media.horizontalMediaRecylerView.HorizontalMediaRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchPostOrCommentBinding
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.linkpreview.LinkPreviewView
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.search.SearchPostOrCommentViewModel
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf

class SearchPostOrCommentViewHolder(itemView: View) : BetterViewHolder(itemView) {
    /**
     * Each callback is copied into a child view only when that view is built. Assigning a new
     * callback afterwards does not reach views already in the row.
     */
    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null
    var onLinkPreviewClicked: ((LinkPreviewResponse) -> Unit)? = null
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null

    private val binding = RowSearchPostOrCommentBinding.bind(itemView)

    /**
     * Set by addPdfViewIfNeeded and addLinkPreviewIfNeeded. These stay null until a view is added
     * and become null again after prepareForReuse. While one is null, the matching update method
     * does nothing.
     */
    private var pdfView: PdfView? = null
    private var linkPreviewView: LinkPreviewView? = null

    private fun addHorizontalMediaRecyclerViewIfNeeded(
        viewModel: SearchPostOrCommentViewModel
    ) {
        val images = viewModel.postOrComment.images
        val videos = viewModel.postOrComment.videos
        // When there are neither images nor videos, no strip is added and the margins set by
        // updatedWith stay as they are.
        if (images.isEmpty() && videos.isEmpty()) return

        val horizontalMediaRecyclerView = HorizontalMediaRecyclerView(context)
        // Images and videos go into one list, with images first and videos after them.
        horizontalMediaRecyclerView.updateWith(images + videos)
        horizontalMediaRecyclerView.setPadding(
            dp(12),
            dp(16),
            dp(12),
            dp(16)
        )
        // With clipToPadding off, items scroll into the 12dp side padding instead of being cut off
        // at its edge.
        horizontalMediaRecyclerView.clipToPadding = false
        horizontalMediaRecyclerView.onImageOrVideoClicked = onImageOrVideoClicked
        binding.extraContentContainer.addView(horizontalMediaRecyclerView)
        horizontalMediaRecyclerView.layoutWidth = WRAP_CONTENT
        // Zeroes the container margins because the strip's own 16dp vertical padding provides the
        // spacing. A PDF or link preview added later sets them back to 16dp top and bottom.
        binding.extraContentContainer.setMargin(0, 0, 0, 0)
    }

    private fun addLinkPreviewIfNeeded(
        viewModel: SearchPostOrCommentViewModel
    ) {
        // Only the first link preview is shown. If there is none, the method returns without
        // touching the container.
        val linkPreview = viewModel.postOrComment.linkPreviews.firstOrNull() ?: return

        val linkPreviewView = LinkPreviewView(context)
        linkPreviewView.isEditable = false
        linkPreviewView.onLinkPreviewClicked = onLinkPreviewClicked
        // The preview is shown in the SUCCEEDED state straight away, using the stored preview data
        // and the view model's spannable title and description.
        linkPreviewView.updateWith(
            state = LinkPreviewState.SUCCEEDED,
            linkPreviewResponse = linkPreview.toWebLinkPreviewResponse(),
            linkPreviewTitle = viewModel.spannableLinkPreviewTitle,
            linkPreviewDescription = viewModel.spannableLinkPreviewDescription
        )
        binding.extraContentContainer.addView(linkPreviewView)

        binding.extraContentContainer.setMargin(0, dp(16), 0, dp(16))

        // Kept so that updateLinkPreview can refresh this view later without rebuilding the row.
        this.linkPreviewView = linkPreviewView
    }

    private fun addPdfViewIfNeeded(
        viewModel: SearchPostOrCommentViewModel
    ) {
        // Only the first PDF is shown. If there is none, nothing is added and the margins stay
        // unchanged.
        val pdf = viewModel.postOrComment.pdfs.firstOrNull() ?: return

        val pdfView = PdfView(context)
        pdfView.onPdfButtonClicked = onPdfButtonClicked
        pdfView.isEditable = false
        pdfView.updateWith(pdf, canDownload = true, viewModel.spannablePdfName)
        binding.extraContentContainer.addView(pdfView)

        binding.extraContentContainer.setMargin(0, dp(16), 0, dp(16))

        this.pdfView = pdfView
    }

    /**
     * Clearing the references stops updatePdf and updateLinkPreview from changing views that
     * belonged to the previous item.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        pdfView = null
        linkPreviewView = null
    }

    fun updateCreatorName(
        viewModel: SearchPostOrCommentViewModel
    ) {
        binding.creatorNameTextView.setText(viewModel.spannableCreatorName, TextView.BufferType.SPANNABLE)
    }

    fun updateLinkPreview(
        viewModel: SearchPostOrCommentViewModel
    ) {
        // Refreshes the existing view in place. If no link preview view was added, the null check
        // makes this call do nothing.
        val linkPreview = viewModel.postOrComment.linkPreviews.firstOrNull() ?: return
        linkPreviewView?.updateWith(
            LinkPreviewState.SUCCEEDED,
            linkPreview.toWebLinkPreviewResponse(),
            viewModel.spannableLinkPreviewTitle,
            viewModel.spannableLinkPreviewDescription
        )
    }

    fun updateMessage(
        viewModel: SearchPostOrCommentViewModel
    ) {
        binding.messageTextView.setText(viewModel.spannableMessage, TextView.BufferType.SPANNABLE)
    }

    fun updatePdf(
        viewModel: SearchPostOrCommentViewModel
    ) {
        val pdf = viewModel.postOrComment.pdfs.firstOrNull() ?: return
        // Same in-place refresh as updateLinkPreview. It does nothing when no PDF view exists.
        pdfView?.updateWith(pdf, canDownload = true, viewModel.spannablePdfName)
    }

    fun updatedWith(viewModel: SearchPostOrCommentViewModel) {
        val postOrComment = viewModel.postOrComment

        val type = postOrComment.type

        // Only the date part of createdAt is shown, formatted in the short style for the view's
        // context.
        binding.createdAtTextView.text = postOrComment.createdAt.toLocalDate().toShortStyleString(itemView.context)

        // The when is an expression over both types, so each type needs a branch for this to
        // compile.
        binding.messageInGroupTextView.text = when (type) {
            PostOrCommentType.POST -> getString(R.string.message_in_group, postOrComment.groupName)
            PostOrCommentType.COMMENT -> getString(R.string.comment_in_group, postOrComment.groupName)
        }

        updateCreatorName(viewModel)
        updateMessage(viewModel)

        // The holder is recycled, so views added for the previous item are removed before anything
        // new is added.
        binding.extraContentContainer.removeAllViews()

        // Default margins are 16dp at the bottom only, and each add step below may overwrite them.
        // For example, media plus a PDF first gives zero margins from the strip, then 16dp top and
        // bottom from the PDF.
        binding.extraContentContainer.setMargin(0, 0, 0, dp(16))

        // This order sets both the stacking order inside the container and whose margins apply in
        // the end: the link preview, then the PDF, then the media strip.
        addHorizontalMediaRecyclerViewIfNeeded(viewModel)
        addPdfViewIfNeeded(viewModel)
        addLinkPreviewIfNeeded(viewModel)
    }
}
