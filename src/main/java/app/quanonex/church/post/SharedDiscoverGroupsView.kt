/*
 * Shows a rounded card that offers to discover groups, with an action button and an optional
 * delete button. The owner sets the two callbacks, which the buttons call when tapped. The
 * isEditable and hasWhiteBackground properties restyle the card when assigned. Their initial
 * values do not run the setters, so the inflated layout's own state stays until each property is
 * assigned.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.SharedDiscoverGroupsViewBinding

class SharedDiscoverGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SharedDiscoverGroupsViewBinding.inflate(layoutInflater, this, true)

    // region Public properties
    var onActionButtonClicked: (() -> Unit)? = null
    var onDeleteButtonClicked: (() -> Unit)? = null
    // endregion

    // region Custom view properties
    var isEditable: Boolean = true
        set(value) {
            field = value
            // Only the delete button's visibility depends on this, so the action button stays
            // usable either way.
            binding.discoverGroupsDeleteButton.isVisible = value
        }

    /**
     * One assignment swaps all four resources together, the container shape, image, background
     * color and triangle overlay, between their white and grey_3 variants so they always match.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value
            binding.discoverGroupsContainer.background = drawable(
                if (value) {
                    R.drawable.shape_white_rounded_corner_16dp
                } else {
                    R.drawable.shape_grey_3_rounded_corner_16dp
                }
            )
            binding.discoverGroupsImageView.setImageDrawable(drawable(
                if (value) {
                    R.drawable.img_discover_groups_white
                } else {
                    R.drawable.img_discover_groups_grey_3
                }
            ))
            binding.discoverGroupsBackground.setBackgroundColor(
                color(
                    if (value) {
                        R.color.white
                    } else {
                        R.color.grey_3
                    }
                )
            )
            binding.discoverGroupsImageOverlayView.setImageDrawable(drawable(
                if (value) {
                    R.drawable.img_giving_triangle_white
                } else {
                    R.drawable.img_giving_triangle_grey_3
                }
            ))
        }
    // endregion

    // region Lifecycle
    init {
        // Clipping to the outline makes the content follow the rounded background shapes instead
        // of drawing past the corners.
        binding.discoverGroupsContainer.clipToOutline = true
        binding.discoverGroupsAppIconContainer.clipToOutline = true

        binding.discoverGroupsDeleteButton.setOnClickListener { onDeleteButtonClicked?.invoke() }
        binding.discoverGroupsGoToButton.setOnClickListener { onActionButtonClicked?.invoke() }
    }
    // endregion

    fun prepareForReuse() {

    }
}
