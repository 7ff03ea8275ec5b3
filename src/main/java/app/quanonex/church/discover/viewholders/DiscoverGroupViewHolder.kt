/*
 * Binds one group card: a circle-cropped image or a placeholder, the name, an optional
 * description, and an access button that shows either a membership label or a spinner. updateWith
 * runs all four update steps, and a parent can call single steps when only some fields changed.
 * The placeholder is only ever shown here, so prepareForReuse hides it again and cancels the last
 * image load through the stored requestManager. Access-button taps go to onAccessButtonClicked,
 * which the parent sets again on each bind.
 */
package app.quanonex.church.discover.viewholders

import android.os.Build
import android.view.View
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowDiscoverGroupBinding
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.model.Group
import app.quanonex.church.model.url
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStart

import com.bumptech.glide.RequestManager

class DiscoverGroupViewHolder(itemView: View) : BetterViewHolder(itemView) {

    // Variables
    private val binding = RowDiscoverGroupBinding.bind(itemView)
    /**
     * Holds the result of the last loadImage call so prepareForReuse can pass it to clear.
     */
    private var requestManager: RequestManager? = null
    /**
     * Set by the parent on each bind; while it is null, taps do nothing.
     */
    var onAccessButtonClicked: (() -> Unit)? = null

    // Init
    init {
        itemView.setScaleEffectOnTouch()
        // Uses 8dp of elevation on Android P and later and 4dp on earlier versions.
        binding.discoverCardView.cardElevation = dp(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 8f else 4f)
        binding.accessButton.setOnClickListener(::handleAccessButtonClick)
    }

    // Delegate BetterViewHolder

    override fun prepareForReuse() {
        super.prepareForReuse()
        // Cancels or clears the image from the previous bind so a late load cannot land on the
        // reused card.
        binding.imageView.clear(requestManager)
        // Needed because updateImage sets the placeholder to VISIBLE but never to GONE.
        binding.placeholderImageView.visibility = View.GONE
    }

    // Helpers

    fun updateAccessButton(group: Group, isLoading: Boolean) {
        // While loading, the label is blank and the spinner takes its place. Otherwise the first
        // matching state wins: approved, then pending, then isStart, then request access. A group
        // that is both approved and pending shows "go to group".
        binding.accessButton.text = if (isLoading) {
            ""
        } else {
            when {
                group.isApprovedMember -> getString(R.string.go_to_group)
                group.isPendingMember -> getString(R.string.withdraw_request)
                group.isStart -> getString(R.string.become_member)
                else -> getString(R.string.request_access)
            }
        }
        binding.activityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun updateDescription(group: Group) {
        binding.descriptionTextView.text = group.description
        // A null or blank description hides the view so it takes up no space.
        binding.descriptionTextView.visibility =
            if (group.description.isNotNullOrBlank()) View.VISIBLE
            else View.GONE
    }

    fun updateImage(group: Group) {
        // With no URL the placeholder shows at once. A failed load also reveals it through
        // onLoadFailed.
        val url = group.image.url
        if (url != null) {
            requestManager = binding.imageView.loadImage(
                model = url,
                transformation = CircleCrop(),
                onLoadFailed = {
                    binding.placeholderImageView.visibility = View.VISIBLE
                }
            )
        } else {
            binding.placeholderImageView.visibility = View.VISIBLE
        }
    }

    fun updateName(group: Group) {
        binding.nameTextView.text = group.name
    }

    /**
     * Does a full bind from one view model; partial refreshes call the single update methods
     * instead.
     */
    fun updateWith(viewModel: DiscoverGroupViewModel) {
        updateImage(viewModel.group)
        updateName(viewModel.group)
        updateDescription(viewModel.group)
        updateAccessButton(viewModel.group, viewModel.isLoading)
    }

    // Handlers
    private fun handleAccessButtonClick(view: View) {
        onAccessButtonClicked?.invoke()
    }
}
