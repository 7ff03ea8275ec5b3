/*
 * Lays out a list of media items across five fixed ImageOrVideoButton slots in two rows, and
 * forwards each slot's click and delete events to the listener properties. setImagesAndVideos
 * stores the list and rebuilds the layout. Each slot gets an item (possibly null), a size type
 * from imageSizeType and a bottom-margin flag that depends on the item count. With more than four
 * items, an overlay and a "+N" counter are shown, and tapping the overlay reports the fourth item.
 * isEditable and showPlayButton push their new values to every slot when set.
 */
package app.quanonex.church.common.ui.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.ui.transition.ChangeBoundsTransition
import app.quanonex.church.databinding.ImageAndVideoViewBinding
import app.quanonex.church.model.ImageOrVideo

class ImageAndVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ImageAndVideoViewBinding.inflate(layoutInflater, this, true)

    var onDeleteImageOrVideoButtonClicked: ((ImageOrVideo) -> Unit)? = null

    var onImageOrVideoButtonClicked: ((ImageOrVideo) -> Unit)? = null

    var onShowMoreImagesOrVideosButtonClicked: ((ImageOrVideo) -> Unit)? = null

    var isEditable: Boolean = true
        set(value) {
            field = value
            // The next updateUI call overrides the fifth slot's delete button and hides it
            // whenever the list has more than four items.
            mediaButtons.forEach { it.setDeleteButtonVisible(value) }
        }

    var showPlayButton: Boolean = true
        set(value) {
            field = value
            mediaButtons.forEach { it.showPlayButton = value }
        }

    private var imagesAndVideos: List<ImageOrVideo> = emptyList()

    /**
     * Fixed slot order shared by init and the property setters; binding is declared above, so it
     * is already inflated when this list is first read.
     */
    private val mediaButtons: List<ImageOrVideoButton> by lazy {
        listOf(
            binding.firstMediaButton,
            binding.secondMediaButton,
            binding.thirdMediaButton,
            binding.fourthMediaButton,
            binding.fifthMediaButton
        )
    }

    /**
     * Each listener reads the callback property at click time, so callbacks assigned after
     * construction still take effect.
     */
    init {
        mediaButtons.forEach {
            it.onImageOrVideoButtonClickedListener = { imageOrVideo ->
                onImageOrVideoButtonClicked?.invoke(imageOrVideo)
            }
        }

        mediaButtons.forEach {
            it.onDeleteImageOrVideoButtonClickedListener = { imageOrVideo ->
                onDeleteImageOrVideoButtonClicked?.invoke(imageOrVideo)
            }
        }

        // The overlay is only visible when there are more than four items, so index 3 exists and
        // the non-null assertion holds whenever it can be tapped.
        binding.lastImageOverlayView.setOnClickListener { view ->
            onShowMoreImagesOrVideosButtonClicked?.invoke(lastVisibleImageOrVideo!!)
        }
    }

    /**
     * For example, 6 items gives true, while exactly 4 gives false.
     */
    private val hasExceededMaxNumberOfVisibleAttachments: Boolean
        get() = numberOfAttachments > MAX_NUMBER_OF_VISIBLE_MEDIA

    /**
     * This is index 3, the fourth item, and it is null when the list has fewer than four items.
     */
    private val lastVisibleImageOrVideo: ImageOrVideo?
        get() = imagesAndVideos.getOrNull(MAX_NUMBER_OF_VISIBLE_MEDIA - 1)

    private val numberOfAttachments: Int
        get() = imagesAndVideos.size

    /**
     * Traced: with 1 item, index 0 is FULL. With 2 items, both are NORMAL. With 3 or more items,
     * index 0 is SQUARE, index 1 is NORMAL, and every index from 2 up is SMALL.
     */
    private fun imageSizeType(index: Int): ImageSizeType {
        return if (index == 0 && numberOfAttachments == 1) {
            ImageSizeType.FULL
        } else if (index == 0 && numberOfAttachments > 2) {
            ImageSizeType.SQUARE
        } else if (index > 1) {
            ImageSizeType.SMALL
        } else {
            ImageSizeType.NORMAL
        }
    }

    /**
     * Only delegates to the slots; the stored list is kept.
     */
    fun prepareForReuse() {
        mediaButtons.forEach { it.prepareForReuse() }
    }

    fun setImagesAndVideos(imagesAndVideos: List<ImageOrVideo>, animate: Boolean = false) {
        this.imagesAndVideos = imagesAndVideos

        updateUI(animate)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(animate: Boolean) {
        // An empty list hides the whole view, but the slots below are still updated.
        isVisible = imagesAndVideos.isNotEmpty()

        if (animate) {
            // Called before any of the view changes below, so the transition starts from the
            // layout as it was.
            beginDelayedTransition(ChangeBoundsTransition())
        }

        val imageOrVideo1 = imagesAndVideos.getOrNull(0)
        val imageOrVideo2 = imagesAndVideos.getOrNull(1)
        val imageOrVideo3 = imagesAndVideos.getOrNull(2)

        // With three or more items, the first row holds only the first item and the rest move to the second row
        binding.firstMediaButton.updateUI(
            imageOrVideo = imageOrVideo1,
            imageSizeType = imageSizeType(0),
            marginToBottom = true
        )
        // The bottom margin applies only for exactly two items.
        binding.secondMediaButton.updateUI(
            imageOrVideo = imageOrVideo2,
            imageSizeType = imageSizeType(1),
            marginToBottom = numberOfAttachments == 2
        )
        // Three, four, or more than four items means this margin applies for any count of 3 or
        // more.
        binding.thirdMediaButton.updateUI(
            imageOrVideo = imageOrVideo2,
            imageSizeType = imageSizeType(2),
            marginToBottom = listOf(3, 4).contains(numberOfAttachments) || hasExceededMaxNumberOfVisibleAttachments
        )
        binding.fourthMediaButton.updateUI(
            imageOrVideo = imageOrVideo3,
            imageSizeType = imageSizeType(3),
            marginToBottom = listOf(3, 4).contains(numberOfAttachments) || hasExceededMaxNumberOfVisibleAttachments
        )
        // This slot shows the fourth item, and its margin applies for 4 or more items.
        binding.fifthMediaButton.updateUI(
            imageOrVideo = lastVisibleImageOrVideo,
            imageSizeType = imageSizeType(4),
            marginToBottom = numberOfAttachments == 4 || hasExceededMaxNumberOfVisibleAttachments
        )
        // With 7 items, this stays hidden even when the view is editable.
        binding.fifthMediaButton.setDeleteButtonVisible(isEditable && !hasExceededMaxNumberOfVisibleAttachments)

        // The second row is shown if any of its three slots is visible.
        binding.secondRow.isVisible =
            binding.thirdMediaButton.isVisible ||
                    binding.fourthMediaButton.isVisible ||
                    binding.fifthMediaButton.isVisible
        // Collapsed to zero height when hidden, so it takes no space under the first row.
        binding.secondRow.layoutHeight =
            if (binding.secondRow.isVisible) ConstraintLayout.LayoutParams.WRAP_CONTENT else 0

        binding.lastImageOverlayView.isVisible = hasExceededMaxNumberOfVisibleAttachments
        binding.numberOfRemainingImagesOrVideos.isVisible = hasExceededMaxNumberOfVisibleAttachments
        // The text is always set but only shown on overflow; for example, 7 items gives "+3".
        binding.numberOfRemainingImagesOrVideos.text = "+" + (imagesAndVideos.size - MAX_NUMBER_OF_VISIBLE_MEDIA)

        binding.firstRow.requestLayout()
    }

    @Keep
    companion object {
        /**
         * This is both the overflow threshold and the basis for the index of the last visible
         * item.
         */
        const val MAX_NUMBER_OF_VISIBLE_MEDIA = 4
    }
}
