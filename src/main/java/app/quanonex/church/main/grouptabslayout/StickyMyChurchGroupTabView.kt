/*
 * Shows one group tab with a thumbnail or placeholder, a title, a badge and an indicator view.
 * updateWith fills in the image, title and badge from a GroupTabViewModel, then hands selection
 * styling to updateIsSelected. updateIsSelected can also be called on its own to restyle the tab
 * without rebinding its content.
 */
package app.quanonex.church.main.grouptabslayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.setTextColorFromResource
import app.quanonex.church.databinding.StickyMyChurchGroupTabBinding
import app.quanonex.church.model.thumbnailUrl
import com.bumptech.glide.load.model.GlideUrl

class StickyMyChurchGroupTabView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout as soon as it is constructed.
     */
    private val binding: StickyMyChurchGroupTabBinding = StickyMyChurchGroupTabBinding.inflate(layoutInflater, this, true)

    private fun loadImageIfPossible(imageView: ImageView, thumbnailUrl: GlideUrl?, imageViewPlaceHolder: ImageView) {
        // Only load image if there is an image available
        val hasThumbnail = thumbnailUrl != null
        // Exactly one of the image and the placeholder is visible; a null URL shows the
        // placeholder and skips loading.
        imageView.visibility = if (hasThumbnail) View.VISIBLE else View.GONE
        imageViewPlaceHolder.visibility = if (hasThumbnail.not()) View.VISIBLE else View.GONE
        if (thumbnailUrl != null) {
            // Load image
            imageView.loadThumbnail(thumbnailUrl, false) {
                // Loading failed, show placeholder
                imageView.visibility = View.GONE
                imageViewPlaceHolder.visibility = View.VISIBLE
            }
        }
    }

    fun updateIsSelected(isSelected: Boolean, isIndicatorCleared: Boolean = false) {
        val textColor = when {
            isSelected -> R.color.churchSpecificColor
            else -> R.color.grey_1
        }
        binding.stickyMyChurchGroupTitleTextView.setTextColorFromResource(textColor)

        val background = when {
            // A cleared indicator takes priority over selection; resource id 0 removes the
            // background.
            isIndicatorCleared -> 0
            isSelected -> R.color.churchSpecificColor
            else -> R.drawable.ic_hide_text_gradient
        }
        binding.stickyMyChurchGroupIndicatorView.setBackgroundResource(background)
    }

    fun updateWith(model: GroupTabViewModel?) {
        // A null model leaves the previous content on screen rather than clearing it.
        if (model == null) return
        // Image
        val thumbnailUrl = model.image.thumbnailUrl
        loadImageIfPossible(binding.stickyMyChurchGroupImageView, thumbnailUrl, binding.stickyMyChurchGroupImageViewPlaceHolder)

        // Title
        binding.stickyMyChurchGroupTitleTextView.text = model.name

        // Badge
        binding.stickyMyChurchGroupItemBadgeView.updateBadge(model.badge, true)
        // The indicator flag is left at its default of false, so any earlier clearing is undone
        // and the indicator follows the selection.
        updateIsSelected(model.isSelected)
    }
}
