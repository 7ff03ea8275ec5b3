/*
 * Displays a fundraiser read-only as a title, a message, its images and videos, its first PDF and
 * its first link preview, all inside one FrameLayout. `updateWith` fills each part from a
 * Fundraiser and hides any part that has no content. The click-callback properties keep no state
 * of their own: each one reads and writes the matching child view's callback, so they can be set
 * before or after `updateWith`.
 */
package app.quanonex.church.fundraiser

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.databinding.FundraiserContentViewBinding
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.toWebLinkPreviewResponse

class FundraiserContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the child layout is added to this FrameLayout while it
     * is constructed.
     */
    private val binding = FundraiserContentViewBinding.inflate(layoutInflater, this, true)

    var onImageOrVideoButtonClicked
        get() = binding.fundraiserContentViewImageOrVideoView.onImageOrVideoButtonClicked
        set(value) {
            binding.fundraiserContentViewImageOrVideoView.onImageOrVideoButtonClicked = value
        }
    var onPdfButtonClicked
        get() = binding.fundraiserContentViewPdfView.onPdfButtonClicked
        set(value) {
            binding.fundraiserContentViewPdfView.onPdfButtonClicked = value
        }
    var onShowMoreImagesOrVideosButtonClicked
        get() = binding.fundraiserContentViewImageOrVideoView.onShowMoreImagesOrVideosButtonClicked
        set(value) {
            binding.fundraiserContentViewImageOrVideoView.onShowMoreImagesOrVideosButtonClicked =
                value
        }
    var onWebLinkPreviewButtonClicked
        get() = binding.fundraiserContentViewWebLinkPreview.onLinkPreviewClicked
        set(value) {
            binding.fundraiserContentViewWebLinkPreview.onLinkPreviewClicked = value
        }

    private fun setImagesOrVideos(fundraiser: Fundraiser) {
        with(fundraiser) {
            // Images come first and videos after, so a fundraiser with 2 images and 1 video shows
            // them in that order, 3 items in all.
            val media = images + videos

            with(binding.fundraiserContentViewImageOrVideoView) {
                isVisible = media.isNotEmpty()
                isEditable = false
                showPlayButton = true
                setImagesAndVideos(media)
            }
        }
    }

    private fun setMessage(fundraiser: Fundraiser) {
        with(fundraiser) {
            val message = description

            with(binding.fundraiserContentViewMessageTextView) {
                // Hidden when the description is null, empty or only whitespace.
                isVisible = message.isNotNullOrBlank()
                isLinkifyEnabled = true
                // Copies this view's clickability at the moment of the call. `isClickable` has to
                // be set before `updateWith` if links should respond.
                canClickLinks = isClickable
                text = message
            }
        }
    }

    private fun setPdf(fundraiser: Fundraiser) {
        with(fundraiser) {
            // Only the first PDF is shown. Any others in the list are ignored.
            val pdf = pdfs.firstOrNull()

            with(binding.fundraiserContentViewPdfView) {
                isVisible = pdf != null
                isEditable = false
            }

            // When there is no PDF, the child keeps its earlier content, hidden.
            if (pdf != null) {
                binding.fundraiserContentViewPdfView.updateWith(pdf)
            }
        }
    }

    private fun setTitle(fundraiser: Fundraiser) {
        with(fundraiser) {
            val title = name

            // The title is always written and its visibility never changes, even when the name is
            // empty.
            with(binding.fundraiserContentViewTitleTextView) {
                text = title
            }
        }
    }

    private fun setWebLinkPreview(fundraiserLinkPreview: List<LinkPreview>) {
        val webLinkPreview = fundraiserLinkPreview.firstOrNull()
        val webLinkPreviewResponse = webLinkPreview?.toWebLinkPreviewResponse()
        // A missing preview, as with an empty list, gives UNKNOWN with a null response. Any
        // response counts as SUCCEEDED, so this view never shows a loading or failed state.
        val linkPreviewState = when {
            webLinkPreviewResponse == null -> LinkPreviewState.UNKNOWN
            else -> LinkPreviewState.SUCCEEDED
        }

        with(binding.fundraiserContentViewWebLinkPreview) {
            isVisible = webLinkPreview != null
            updateWith(linkPreviewState, webLinkPreviewResponse)
            // Editing is switched off after the update, on every call.
            isEditable = false
        }
    }

    fun updateWith(fundraiser: Fundraiser) {
        // Each setter touches only its own child view, so this order affects nothing else. The
        // link preview reads only the fundraiser's `linkPreviews` list.
        setTitle(fundraiser)
        setMessage(fundraiser)
        setImagesOrVideos(fundraiser)
        setPdf(fundraiser)
        setWebLinkPreview(fundraiser.linkPreviews)
    }
}
