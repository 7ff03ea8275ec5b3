/*
 * Shows one row of the giving-action picker, filling in a reused row layout from a GivingAction.
 * updateWith picks the title, description and which of four image views appear from the action's
 * type. It then sets the overlay, checkbox and elevation from what that branch made visible and
 * from the selection. The RequestManager returned by the fundraiser image load is kept so
 * prepareForReuse can clear that image before the row is bound again.
 */
package app.quanonex.church.main.giving.selectaction

import android.view.View
import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSelectGivingActionBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.url

import com.bumptech.glide.RequestManager

import com.bumptech.glide.load.resource.bitmap.CenterCrop

class SelectGivingActionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Bound once to itemView; every later update goes through this binding.
     */
    private val binding: RowSelectGivingActionBinding = RowSelectGivingActionBinding.bind(itemView)
    /**
     * Set only when the FUNDRAISER branch loads an image, and never reset. prepareForReuse may
     * therefore get the manager from an earlier bind, or null if no image was ever loaded.
     */
    private var requestManager: RequestManager? = null

    init {
        // Clips the container's children to its outline, so the fundraiser image stays inside the
        // container's shape.
        binding.selectGivingActionContainer.clipToOutline = true
        // Forwards the button tap to the row, so a tap on either reaches the same click listener
        // on itemView.
        binding.selectGivingActionRowButton.setOnClickListener { itemView.callOnClick() }
    }

    fun updateWith(givingAction: GivingAction) {
        val fundraiser = givingAction.fundraiser
        // A null fundraiser and a fundraiser with no images both give an empty list, so hasImages
        // is false in both cases.
        val images = fundraiser?.images ?: emptyList()
        val hasImages = images.isNotEmpty()

        // Chosen for every type, though the CREATE_FUNDRAISER branch hides the checkbox.
        val checkboxDrawableRes = if (givingAction.isSelected) {
            R.drawable.shape_checkbox_checked
        } else {
            R.drawable.shape_checkbox
        }

        // Each branch sets the visibility of all four image views, so a recycled row keeps nothing
        // from a row of another type.
        when (givingAction.type) {
            GivingActionType.CHARITIES -> {
                binding.selectGivingActionRowTitleTextView.text = getString(R.string.charities)
                binding.selectGivingActionRowDescriptionTextView.text =
                    getString(R.string.giving_action_charities_description)
                binding.selectGivingActionImageView.visibility = View.VISIBLE
                binding.selectGivingActionImageView.setImageDrawable(
                    drawable(R.drawable.img_giving_charities_white)
                )
                binding.selectGivingActionFundraiserImageView.visibility = View.GONE
                binding.selectGivingActionRowCheckBoxImageView.visibility = View.VISIBLE
                binding.selectGivingActionCreateFundraiserImageView.visibility = View.GONE
            }

            GivingActionType.FUNDRAISER -> {
                binding.selectGivingActionRowTitleTextView.text = fundraiser?.name
                binding.selectGivingActionRowDescriptionTextView.text =
                    getString(R.string.giving_action_fundraiser_description)
                // The placeholder icon and the fundraiser image swap places. With no images the
                // icon is VISIBLE and the fundraiser image GONE; with images it is the other way
                // round.
                binding.selectGivingActionImageView.visibility =
                    if (hasImages) View.GONE else View.VISIBLE
                binding.selectGivingActionImageView.setImageDrawable(
                    drawable(R.drawable.img_giving_fundraiser_white)
                )
                binding.selectGivingActionFundraiserImageView.visibility =
                    if (hasImages) View.VISIBLE else View.GONE
                binding.selectGivingActionRowCheckBoxImageView.visibility = View.VISIBLE
                binding.selectGivingActionCreateFundraiserImageView.visibility = View.GONE
                // Only the first image is loaded, with CenterCrop.
                if (hasImages) {
                    // The second and third of the four radius values are 23dp, and the other two
                    // are 0.
                    val cornerRadius = CornerRadius(0f, dp(23f), dp(23f), 0f)
                    requestManager = binding.selectGivingActionFundraiserImageView.loadImage(
                        images.first().url,
                        cornerRadius,
                        CenterCrop(),
                        true)
                }
            }

            GivingActionType.CREATE_FUNDRAISER -> {
                binding.selectGivingActionRowTitleTextView.text =
                    getString(R.string.fundraiser_create_new_short)
                binding.selectGivingActionRowDescriptionTextView.text =
                    getString(R.string.giving_action_create_fundraiser_description)
                binding.selectGivingActionImageView.visibility = View.GONE
                // Clears the icon even though the view is hidden.
                binding.selectGivingActionImageView.setImageDrawable(null)
                binding.selectGivingActionFundraiserImageView.visibility = View.GONE
                binding.selectGivingActionRowCheckBoxImageView.visibility = View.GONE
                binding.selectGivingActionCreateFundraiserImageView.visibility = View.VISIBLE
            }
        }

        // The overlay is only shown on top of a visible fundraiser image
        binding.selectGivingActionFundraiserImageOverlayView.visibility =
            if (binding.selectGivingActionFundraiserImageView.isVisible) View.VISIBLE else View.GONE
        // Set for every type, even when the checkbox is GONE.
        binding.selectGivingActionRowCheckBoxImageView.setImageDrawable(
            drawable(checkboxDrawableRes)
        )
        // A selected row is raised by 8dp; any other row lies flat.
        binding.selectGivingActionContainer.elevation =
            if (givingAction.isSelected) dp(8f) else 0f
    }

    override fun prepareForReuse() {
        // Clears the image through whichever manager the last load stored.
        binding.selectGivingActionFundraiserImageView.clear(requestManager)
    }
}
