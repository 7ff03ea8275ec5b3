/*
 * Renders one group tab: a thumbnail or a placeholder, a name, an unread badge, and a selection
 * indicator with matching text colour. updateWith pushes a GroupTabViewModel through the
 * individual update methods, which can also be called alone for partial changes. The Glide
 * RequestManager returned by the last thumbnail load is kept so prepareForReuse can pass it to
 * clear before the row shows another group.
 */
package app.quanonex.church.main.grouptabslayout

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.setTextColorFromResource
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupTabBinding
import app.quanonex.church.model.Image
import app.quanonex.church.model.thumbnailUrl

import com.bumptech.glide.RequestManager

class GroupTabViewHolder(
    itemView: View
) : BetterViewHolder(itemView) {

    private val binding = RowGroupTabBinding.bind(itemView)

    /**
     * Set only when a thumbnail load starts, and handed to clear on reuse.
     */
    private var requestManager: RequestManager? = null

    /* region Base: BetterViewHolder Functions */

    override fun prepareForDisplay() {
        super.prepareForDisplay()

        binding.root.alpha = 1f
    }

    override fun prepareForReuse() {
        binding.root.alpha = 1f
        binding.normalGroupTabImageView.clear(requestManager)
        binding.normalGroupTabImageView.visibility = View.VISIBLE
        binding.normalGroupTabImageViewPlaceHolder.visibility = View.GONE

        // Resets the text colour to grey and hides the indicator, so a reused row starts
        // unselected.
        updateIsSelected(false)
    }

    /* endregion Base: BetterViewHolder Functions */

    /* region Public Functions */

    fun hideIndicatorAndUpdateSelectedTextColor(hide: Boolean) {
        // The indicator is hidden whatever hide is; the argument only picks the text colour, with
        // true giving the selected colour.
        binding.normalGroupTabIndicatorView.visibility = View.INVISIBLE
        updateSelectedTextColor(hide)
    }

    fun updateBadge(badge: Int, animate: Boolean) {
        binding.normalGroupItemBadgeView.updateBadge(badge, animate)
    }

    fun updateImage(image: Image?, animate: Boolean = false) {
        val url = image.thumbnailUrl

        // With a null URL the placeholder shows and no load starts; otherwise the image view shows
        // while the thumbnail loads.
        binding.normalGroupTabImageView.visibility = if (url != null) View.VISIBLE else View.GONE
        binding.normalGroupTabImageViewPlaceHolder.visibility = if (url != null) View.GONE else View.VISIBLE

        if (url == null) {
            return
        }

        // The lambda passed to loadThumbnail swaps back to the placeholder when it runs.
        requestManager = binding.normalGroupTabImageView.loadThumbnail(url, animate) {
            binding.normalGroupTabImageView.visibility = View.GONE
            binding.normalGroupTabImageViewPlaceHolder.visibility = View.VISIBLE
        }
    }

    fun updateIsSelected(isSelected: Boolean) {
        updateSelectedTextColor(isSelected)
        binding.normalGroupTabIndicatorView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    fun updateName(name: String) {
        binding.normalGroupTabTextView.text = name
    }

    fun updateSelectedTextColor(isSelected: Boolean) {
        binding.normalGroupTabTextView.setTextColorFromResource(
            if (isSelected) {
                R.color.churchSpecificColor
            } else {
                R.color.grey_1
            }
        )
    }

    fun updateWith(viewModel: GroupTabViewModel) {
        updateImage(viewModel.image, false)
        updateBadge(viewModel.badge, false)
        updateName(viewModel.name)
        updateIsSelected(viewModel.isSelected)
    }

    /* endregion Public Functions */
}
