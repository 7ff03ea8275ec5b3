/*
 * Shows a preview card for a web link that switches between loading, succeeded and failed layouts.
 * Callers push each new state and response through updateWith, which sets the visibility and
 * content of every child view and then shows or hides the whole card. The init block applies the
 * same card-level rule once, so a new card starts hidden. The image is loaded through Glide: the
 * last request manager is kept so it can be cleared before the next load, and an image URL that
 * failed is remembered so later updates with that same URL keep the image hidden. Taps leave the
 * view only through the two callback properties.
 */
package app.quanonex.church.linkpreview

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView.BufferType

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.LinkPreviewBinding
import app.quanonex.church.model.CornerRadius

import com.bumptech.glide.RequestManager

import com.bumptech.glide.load.resource.bitmap.CenterCrop

class LinkPreviewView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {

    // Members

    private var linkPreviewResponse: LinkPreviewResponse? = null
    /**
     * Holds the manager returned by the last loadImage call, so the next updateWith can clear that
     * request first.
     */
    private var requestManager: RequestManager? = null
    /**
     * Set only from the load failure callback; it stays until a load of another URL fails.
     */
    private var failedImageUrl: String? = null

    // Properties

    private val binding = LinkPreviewBinding.inflate(layoutInflater, this, true)

    /**
     * Receives the current response, which is null if updateWith has not yet supplied one.
     */
    var onDeleteWebLinkPreviewButtonClicked: ((LinkPreviewResponse?) -> Unit)? = null
    /**
     * Called only once a non-null response is present; see handleLinkPreviewButtonClick.
     */
    var onLinkPreviewClicked: ((LinkPreviewResponse) -> Unit)? = null

    /**
     * Whether a white background is used instead of a grey one. Defaults to false.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value

            // The image background uses the opposite tone to the container: a white container gets
            // the grey image shape, and a grey container gets the white one.
            binding.linkPreviewContainer
                .background = drawable(if (value) {
                    R.drawable.shape_white_rounded_corner_16dp
                }
                else {
                    R.drawable.shape_grey_3_rounded_corner_16dp
                })

            binding.linkPreviewImageView
                .background = drawable(if (value) {
                    R.drawable.shape_web_link_preview_grey_3
                }
                else {
                    R.drawable.shape_web_link_preview_white
                })
        }

    /**
     * Hides or shows the delete button at once; updateWith also reapplies this value on every
     * update.
     */
    var isEditable = true
        set(value) {
            field = value

            binding.linkPreviewDeleteButton
                .visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * UNKNOWN keeps the whole card hidden until updateWith sets another state.
     */
    private var linkPreviewState: LinkPreviewState = LinkPreviewState.UNKNOWN

    private val hasFailed: Boolean
        get() = linkPreviewState == LinkPreviewState.FAILED

    private val hasSucceeded: Boolean
        get() = linkPreviewState == LinkPreviewState.SUCCEEDED

    private val isLoading: Boolean
        get() = linkPreviewState == LinkPreviewState.LOADING

    // Methods

    init {
        binding.linkPreviewButton.setOnClickListener(::handleLinkPreviewButtonClick)
        binding.linkPreviewDeleteButton.setOnClickListener(::handleDeleteButtonClick)

        // With the state still UNKNOWN, this hides the card from the start.
        updateVisibility()
    }

    private fun updateVisibility() {
        // Any state other than loading, succeeded or failed, including the initial UNKNOWN, hides
        // the card.
        visibility = if (isLoading || hasSucceeded || hasFailed) View.VISIBLE
        else View.GONE
    }

    fun updateWith(
        state: LinkPreviewState,
        linkPreviewResponse: LinkPreviewResponse?,
        linkPreviewTitle: SpannableString? = null,
        linkPreviewDescription: SpannableString? = null) {
        this.linkPreviewState = state
        this.linkPreviewResponse = linkPreviewResponse

        val newImageUrl = linkPreviewResponse?.imageUrl
        // Is false when there is no URL or when the URL is the one that last failed, so a
        // known-bad image is not shown again.
        val hasNewImage = newImageUrl != null && newImageUrl != failedImageUrl
        // The title gets one line when a description follows it, and two lines when it stands
        // alone.
        val hasDescription = linkPreviewResponse?.description.isNotNullOrBlank()

        // Activity indicator
        binding.linkPreviewActivityIndicator
            .visibility = if (isLoading) View.VISIBLE else View.GONE

        // Image
        binding.linkPreviewImageView
            .visibility = if ((!isLoading && hasNewImage && !hasFailed) || isLoading) {
                // Reduces to: visible while loading, otherwise only with a new image and a state
                // that is not failed. For example, SUCCEEDED with the URL that failed earlier
                // gives GONE.
                View.VISIBLE
            }
            else {
                View.GONE
            }
        // Clears the previous request before the view is blanked or given a new image.
        binding.linkPreviewImageView.clear(requestManager)

        if (isLoading) {
            // While loading, the image area stays visible but empty.
            binding.linkPreviewImageView.setImageDrawable(null)
        }
        else if (newImageUrl != null) {
            // The returned manager is kept for the clear call in the next update.
            requestManager = binding.linkPreviewImageView.loadImage(
                newImageUrl,
                CornerRadius(
                    dp(15f),
                    0f,
                    0f,
                    dp(15f)),
                CenterCrop(),
                true,
                onLoadFailed = {
                    // Store new URL until there's another new one.
                    failedImageUrl = newImageUrl

                    binding.linkPreviewImageView.visibility = View.GONE
                })
        }

        // Title
        val bufferType = if (linkPreviewTitle != null) BufferType.SPANNABLE
        else BufferType.NORMAL
        // A spanned title from the caller takes precedence over the response title. SPANNABLE is
        // used only in that case.
        binding.linkPreviewTitleTextView
            .setText(linkPreviewTitle ?: linkPreviewResponse?.title, bufferType)
        binding.linkPreviewTitleTextView
            .visibility = if (hasSucceeded) View.VISIBLE else View.GONE
        binding.linkPreviewTitleTextView.maxLines = if (hasDescription) 1 else 2

        // Description
        val bufferTypeDescription = if (linkPreviewDescription != null) BufferType.SPANNABLE
        else BufferType.NORMAL
        binding.linkPreviewDescriptionTextView
            .setText(linkPreviewDescription ?: linkPreviewResponse?.description,
                bufferTypeDescription)
        // The description needs both a succeeded state and non-blank text.
        binding.linkPreviewDescriptionTextView
            .visibility = if (hasSucceeded && hasDescription) View.VISIBLE else View.GONE

        // Canonical URL
        binding.linkPreviewCanonicalUrlTextView
            .setText(linkPreviewResponse?.canonicalUrl)
        binding.linkPreviewCanonicalUrlTextView
            .visibility = if (hasSucceeded) View.VISIBLE else View.GONE

        // Info
        binding.linkPreviewInfoTextView.text = if (hasFailed) getString(R.string.loading_link_preview_failed)
        else getString(R.string.loading_link_preview)
        // The same text view shows the failure message when failed and the loading message
        // otherwise. It is visible only in those two states.
        binding.linkPreviewInfoTextView
            .visibility = if (hasFailed || isLoading) View.VISIBLE else View.GONE

        // Delete button
        binding.linkPreviewDeleteButton
            .visibility = if (isEditable) View.VISIBLE else View.GONE

        // Runs last, so the card-level visibility matches the state that was just stored.
        updateVisibility()
    }

    override fun setClickable(value: Boolean) {
        super.setClickable(value)

        // The inner button holds the click listener, so it must follow the view's clickable state.
        binding.linkPreviewButton.isClickable = value
        binding.linkPreviewButton.isFocusable = value
    }

    // Internal

    private fun handleDeleteButtonClick(view: View) {
        onDeleteWebLinkPreviewButtonClicked?.invoke(linkPreviewResponse)
    }

    private fun handleLinkPreviewButtonClick(view: View) {
        // Without a response there is nothing to open, so the tap is ignored.
        val linkPreviewResponse = linkPreviewResponse ?: return

        onLinkPreviewClicked?.invoke(linkPreviewResponse)
    }
}
