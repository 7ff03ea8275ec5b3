/*
 * Shows one featured group as a card: a circle-cropped image that falls back to a placeholder, the
 * group's name, and an access button whose label follows the user's membership or shows a spinner
 * while loading. updateWith does a full bind. The single update methods can also be called one at
 * a time to redraw only part of the card. prepareForReuse cancels the pending image load and hides
 * the placeholder, so a recycled card does not keep the previous group's picture.
 */
package app.quanonex.church.discover.viewholders

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowFeaturedGroupBinding
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.model.Group
import app.quanonex.church.model.url
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStart

import com.bumptech.glide.RequestManager

class FeaturedGroupRowViewHolder(val itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowFeaturedGroupBinding.bind(itemView)
    /**
     * The click listener reads this at click time, so the owner can swap it on every bind without
     * adding a new listener.
     */
    var onAccessButtonClicked : (() -> Unit)? = null

    init {
        itemView.clipToOutline = true
        itemView.setScaleEffectOnTouch()
        binding.accessButton.setOnClickListener { onAccessButtonClicked?.invoke() }
    }

    /**
     * Holds the manager returned by the last loadImage, so prepareForReuse can cancel that
     * request.
     */
    private var requestManager: RequestManager? = null

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.imageView.clear(requestManager)
        // This must be reset here because updateImage only ever makes the placeholder visible and
        // never hides it.
        binding.placeholderImageView.visibility = View.GONE
    }

    fun updateAccessButton(group: Group, isLoading: Boolean) {
        // The order of the branches decides the label: loading blanks the text so the spinner
        // shows alone, and membership wins over isStart. For example, a pending member of an
        // isStart group sees withdraw_request.
        binding.accessButton.text = when {
            isLoading -> ""
            group.isApprovedMember -> getString(R.string.go_to_group)
            group.isPendingMember -> getString(R.string.withdraw_request)
            group.isStart -> getString(R.string.become_member)
            else -> getString(R.string.request_access)
        }
        binding.activityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun updateImage(group: Group) {
        // The placeholder appears in two cases: right away when there is no URL, or later through
        // onLoadFailed when the load fails.
        group.image.url?.let {
            requestManager = binding.imageView.loadImage(
                model = it,
                transformation = CircleCrop(),
                onLoadFailed = { binding.placeholderImageView.visibility = View.VISIBLE }
            )
        } ?: run {
            binding.placeholderImageView.visibility = View.VISIBLE
        }
    }

    fun updateName(group: Group) {
        binding.textView.text = group.name
    }

    fun updateWith(viewModel: DiscoverGroupViewModel) {
        updateImage(viewModel.group)
        updateName(viewModel.group)
        updateAccessButton(viewModel.group, viewModel.isLoading)
    }
}
