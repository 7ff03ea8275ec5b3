/*
 * A rounded card that prompts the user to give to charity, with Give and Delete buttons whose
 * clicks are passed to the optional callbacks. Hosts can hide the Delete button and choose between
 * white and grey styling.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.GivingCharitiesViewBinding

class GivingCharitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = GivingCharitiesViewBinding.inflate(layoutInflater, this, true)
    var isEditable: Boolean = true
        set(value) {
            field = value
            binding.givingCharitiesDeleteButton.isVisible = value
        }
    /**
     * Sets the background and the image together, so each style always shows its matching image.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value
            binding.givingCharitiesContainer.background = drawable(
                if (value) R.drawable.shape_white_rounded_corner_16dp
                else R.drawable.shape_grey_3_rounded_corner_16dp
            )
            binding.givingCharitiesImageView.setImageDrawable(
                drawable(
                    if (value) R.drawable.img_giving_charities_white
                    else R.drawable.img_giving_charities_grey_3
                )
            )
        }

    var onDeleteButtonClicked: (() -> Unit)? = null
    var onGiveButtonClicked: (() -> Unit)? = null

    init {
        // Clips children to the rounded background outline.
        binding.givingCharitiesContainer.clipToOutline = true
        binding.givingCharitiesDeleteButton.setOnClickListener { onDeleteButtonClicked?.invoke() }
        binding.givingCharitiesGiveButton.setOnClickListener { onGiveButtonClicked?.invoke() }
    }
}
