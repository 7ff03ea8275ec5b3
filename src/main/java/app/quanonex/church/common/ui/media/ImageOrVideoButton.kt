/*
 * A FrameLayout that shows one image or video thumbnail with an optional play icon, a panorama
 * marker and a delete button, and passes taps to listeners set by the caller along with the
 * current item. Callers set the listeners and showPlayButton, then call updateUI for each item.
 * updateUI stores the item, which the isVideo getter, the content description and both click
 * handlers read. It then sizes the view by ImageSizeType and starts a Glide load either at once or
 * on the next layout change. The RequestManager that the load returns is kept so that
 * prepareForReuse can clear the previous request before a new one starts.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.screenWidthInPixels
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.ImageOrVideoButtonBinding
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.Video
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.url
import app.quanonex.church.model.isVideo
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageOrVideoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Called with the current item when the delete button is tapped; it is skipped while no item
     * is set.
     */
    var onDeleteImageOrVideoButtonClickedListener: ((ImageOrVideo) -> Unit)? = null
    /**
     * Called with the current item when the image is tapped; it is skipped while no item is set.
     */
    var onImageOrVideoButtonClickedListener: ((ImageOrVideo) -> Unit)? = null
    private val binding = ImageOrVideoButtonBinding.inflate(layoutInflater, this, true)
    /**
     * This is the base width for proportional heights: screen width minus 32dp, fixed at
     * construction and not taken from the measured width. For example, a 1080px screen at density
     * 3 gives 1080 - 96 = 984px.
     */
    private val viewWidth = context.screenWidthInPixels - dp(32)

    /**
     * Kept so that the next prepareForReuse clears the request with the same manager that started
     * it.
     */
    private var requestManager: RequestManager? = null
    private var imageOrVideo: ImageOrVideo? = null
    /**
     * The setter updates the play icon at once, and updateUI applies it again. Setting it before
     * or after updateUI therefore gives the same result.
     */
    var showPlayButton = true
        set(value) {
            field = value
            binding.imageOrVideoPlayButton.isVisible = value && isVideo
        }

    fun updateUI(
        imageOrVideo: ImageOrVideo?,
        imageSizeType: ImageSizeType,
        marginToBottom: Boolean,
    ) {
        this.imageOrVideo = imageOrVideo
        // This runs after the item is stored, so isVideo already reflects the new item when the
        // description is chosen.
        binding.imageOrVideoDeleteButton.contentDescription = context.getString(
            if (isVideo) R.string.delete_video else R.string.delete_photo,
        )
        // The whole button is hidden without an item, and sizing and loading below are skipped,
        // so it keeps its previous height and image.
        isVisible = imageOrVideo != null
        marginBottom = if (marginToBottom) dp(4) else 0
        binding.imageOrVideoPlayButton.isVisible = showPlayButton && isVideo
        if (imageOrVideo != null) {
            // Clears the previous image request before the new item is sized and loaded.
            prepareForReuse()

            val sizeDeterminator = ImageSizeDeterminator(imageOrVideo.imageWidth, imageOrVideo.imageHeight)
            // NORMAL gets a fixed 200dp and SMALL collapses to zero. SQUARE and FULL are derived
            // from viewWidth and the item's own width and height.
            layoutHeight = when (imageSizeType) {
                ImageSizeType.NORMAL -> dp(200)
                ImageSizeType.SQUARE -> sizeDeterminator.proportionalHeightGallery(viewWidth)
                ImageSizeType.FULL -> sizeDeterminator.proportionalHeightMax(viewWidth)
                ImageSizeType.SMALL -> dp(0)
            }
            // The inner image view gets the same height as the button itself.
            binding.imageOrVideoImageView.layoutHeight = layoutHeight
            // The panorama marker can appear only for NORMAL and SMALL, and only when the item is
            // a panorama.
            binding.imageOrVideoPanoramaImageView.isVisible = sizeDeterminator.isPanorama() &&
                imageSizeType !in listOf(ImageSizeType.FULL, ImageSizeType.SQUARE)

            // Load right away once laid out, otherwise after the next layout pass.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // An Image loads its url and a Video loads its imageUrl. A LocalImageOrVideo loads
                // its uri without the fourth argument. Any other subtype loads nothing and leaves
                // requestManager null.
                requestManager = when (imageOrVideo) {
                    is Image -> binding.imageOrVideoImageView.loadImage(
                        imageOrVideo.url,
                        null,
                        CenterCrop(),
                        true,
                    )
                    is Video -> binding.imageOrVideoImageView.loadImage(
                        imageOrVideo.imageUrl,
                        null,
                        CenterCrop(),
                        true,
                    )
                    is LocalImageOrVideo -> binding.imageOrVideoImageView.loadImage(
                        imageOrVideo.uri,
                        null,
                        CenterCrop(),
                    )
                    else -> null
                }
            } else {
                // The listener captures the item from this call and loads that item on the first
                // layout change after it.
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removing the listener first makes it run only once, so later layout
                            // passes do not reload the image.
                            v.removeOnLayoutChangeListener(this)
                            requestManager = when (imageOrVideo) {
                                is Image -> binding.imageOrVideoImageView.loadImage(
                                    imageOrVideo.url,
                                    null,
                                    CenterCrop(),
                                    true,
                                )
                                is Video -> binding.imageOrVideoImageView.loadImage(
                                    imageOrVideo.imageUrl,
                                    null,
                                    CenterCrop(),
                                    true,
                                )
                                is LocalImageOrVideo -> binding.imageOrVideoImageView.loadImage(
                                    imageOrVideo.uri,
                                    null,
                                    CenterCrop(),
                                )
                                else -> null
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * This is false when no item is set.
     */
    private val isVideo: Boolean
        get() = imageOrVideo?.isVideo == true

    init {
        with(binding) {
            // Clips the image to the view's outline.
            imageOrVideoImageView.clipToOutline = true
            imageOrVideoImageView.setOnClickListener { onClick() }
            imageOrVideoDeleteButton.setOnClickListener { onCloseClick() }

            // No item is set during construction, so isVideo is false here and the photo
            // description is used until updateUI runs.
            imageOrVideoDeleteButton.contentDescription = context.getString(
                if (isVideo) R.string.delete_video else R.string.delete_photo,
            )
        }
    }

    /**
     * Reports only the delete button's own visibility flag, not whether the whole button is shown.
     */
    val isDeleteButtonVisible: Boolean
        get() = binding.imageOrVideoDeleteButton.isVisible

    private fun onClick() {
        imageOrVideo?.let { onImageOrVideoButtonClickedListener?.invoke(it) }
    }

    private fun onCloseClick() {
        // Returns without calling the listener when no item is set.
        val imageOrVideo = imageOrVideo ?: return
        onDeleteImageOrVideoButtonClickedListener?.invoke(imageOrVideo)
    }

    /**
     * Public so that an owner that reuses this view can also stop the pending load before showing
     * a new item.
     */
    fun prepareForReuse() {
        binding.imageOrVideoImageView.clear(requestManager, false)
    }

    /**
     * updateUI never changes this, so the delete button's visibility carries over from one item to
     * the next.
     */
    fun setDeleteButtonVisible(visible: Boolean) {
        binding.imageOrVideoDeleteButton.isVisible = visible
    }
}
