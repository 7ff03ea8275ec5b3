/*
 * Shows one PDF attachment as a card with title, preview image, size label and optional delete and
 * download controls. A caller fills it through one of two updateWith overloads, one for a local
 * file and one for a remote file, and both finish by calling setSize. The current Pdf is stored in
 * a field so the click listeners set in init can pass it to the caller's callbacks. isEditable and
 * hasWhiteBackground only restyle the already inflated views. prepareForReuse clears the preview
 * image before the view is bound again.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.font
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.formatFileSize
import app.quanonex.church.common.extension.core.formatShortFileSize
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.PdfViewBinding
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.isDownloading
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PdfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by each updateWith; until then it is null and both buttons in init do nothing.
     */
    private var pdf: Pdf? = null
    private val binding = PdfViewBinding.inflate(layoutInflater, this, true)
    private var requestManager: RequestManager? = null
    var onDeletePdfButtonClicked: ((Pdf) -> Unit)? = null
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null

    init {
        binding.pdfImageView.clipToOutline = true
        binding.button.setOnClickListener {
            // The callback receives the Pdf bound at click time, not the one bound when the
            // listener was created.
            val pdf = this.pdf ?: return@setOnClickListener
            onPdfButtonClicked?.invoke(pdf)
        }
        binding.deletePdfButton.setOnClickListener {
            val pdf = this.pdf ?: return@setOnClickListener
            onDeletePdfButtonClicked?.invoke(pdf)
        }
    }

    var isEditable: Boolean = true
        set(value) {
            field = value
            // Only the delete button's visibility changes, so a hidden delete button can come back
            // later.
            binding.deletePdfButton.isVisible = value
        }

    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value
            // The container gets the opposite fill to the preview, download button and progress
            // bar, so those inner parts stand out: a white card gets grey parts and a grey card
            // gets white parts.
            binding.pdfViewContainer.background = drawable(
                if (value) R.drawable.shape_white_rounded_corner_16dp
                else R.drawable.shape_grey_3_rounded_corner_16dp
            )
            binding.pdfImageView.background = drawable(
                if (value) R.drawable.shape_grey_3_rounded_corner_16dp
                else R.drawable.shape_white_rounded_corner_16dp
            )
            binding.downloadPdfButton.background = drawable(
                if (value) R.drawable.shape_circle_grey_3_with_ripple
                else R.drawable.shape_circle_white_with_ripple
            )
            binding.downloadPdfProgressBar.progressDrawable = drawable(
                if (value) R.drawable.shape_activity_indicator_determinate_white
                else R.drawable.shape_activity_indicator_determinate_grey_2
            )
        }

    fun updateWith(localPdf: LocalPdf, maxSize: Long? = null) {
        val pdfSize = localPdf.size
        // A null maxSize never marks the file as too large; for example, size 12 MB with maxSize
        // 10 MB gives true.
        val isBeyondMaxSize: Boolean = maxSize != null && pdfSize > maxSize
        val hasBitmap = localPdf.bitmap != null
        val hasError = localPdf.exception != null
        this.pdf = localPdf
        binding.titleTextView.text = localPdf.name
        binding.pdfImageView.setImageBitmap(localPdf.bitmap)
        // The spinner shows only while the preview is still pending, that is, with no bitmap, no
        // exception and the size within limit.
        binding.pdfImageActivityIndicator.isVisible = !isBeyondMaxSize && !hasError && !hasBitmap
        binding.pdfErrorImageView.isVisible = isBeyondMaxSize || hasError
        // Local files are never downloaded, so both download controls are hidden in case this view
        // was last bound to a remote PDF.
        binding.downloadPdfButton.isVisible = false
        binding.downloadPdfProgressBar.isVisible = false
        this.setSize(isBeyondMaxSize, pdfSize, maxSize)
    }

    fun updateWith(remotePdf: RemotePdf, canDownload: Boolean = true, title: SpannableString? = null) {
        // A set uri or a progress of exactly 100 counts as downloaded, even if no uri is present
        // yet.
        val isDownloaded = remotePdf.uri != null || remotePdf.downloadProgress == 100
        binding.pdfImageView.loadImage(
            remotePdf.imageUrl,
            transformation = CenterCrop(),
        )
        this.pdf = remotePdf
        if (title != null) {
            binding.titleTextView.setText(title, TextView.BufferType.SPANNABLE)
        } else {
            binding.titleTextView.text = remotePdf.name
        }
        // Visible when downloads are allowed and the file is either still downloading or not
        // downloaded yet; for example, progress 40 while downloading shows the button and the bar
        // at 40.
        binding.downloadPdfButton.isVisible = canDownload && (remotePdf.isDownloading || !isDownloaded)
        // When the button is hidden its icon is cleared.
        binding.downloadPdfButton.setImageDrawable(
            if (binding.downloadPdfButton.isVisible) drawable(R.drawable.ic_arrow_down)
            else null
        )
        // Replaced on every bind, so the listener always refers to the remotePdf passed most
        // recently.
        binding.downloadPdfButton.setOnClickListener { onPdfButtonClicked?.invoke(remotePdf) }
        binding.downloadPdfProgressBar.isVisible = binding.downloadPdfButton.isVisible
        binding.downloadPdfProgressBar.progress = remotePdf.downloadProgress
        // Remote files are never checked against a maximum size, so the label always uses the
        // normal style.
        setSize(false, remotePdf.size, null)
    }

    fun prepareForReuse() {
        binding.pdfImageView.clear(requestManager)
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.button.isClickable = clickable
        binding.button.isFocusable = clickable
    }

    /**
     * When over the limit, the text shows both sizes, for example "12 MB (max. 10 MB)", in the
     * error color and bold; otherwise it shows only the size, in grey and regular weight.
     */
    fun setSize(isBeyondMaxSize: Boolean, size: Long, maxSize: Long? = null) {
        val formattedSize = size.formatFileSize(context)
        val formattedMaxSize = maxSize?.formatShortFileSize(context)
        binding.sizeTextView.text = if (isBeyondMaxSize) "$formattedSize (max. $formattedMaxSize)" else formattedSize
        binding.sizeTextView.setTextColor(color(if (isBeyondMaxSize) R.color.error else R.color.grey_1))
        binding.sizeTextView.typeface = font(if (isBeyondMaxSize) R.font.lato_bold else R.font.lato_regular)
    }
}
