/*
 * Shows one fundraiser as a card. updateWith fills in the name and a prompt that switches to an
 * expired notice, enables or disables the give button, and shows either the first image or a
 * placeholder. Taps on the two buttons go to callbacks set by the caller, and the give callback
 * receives the fundraiser last passed to updateWith. prepareForReuse hides all three image layers
 * and cancels the Glide load held in requestManager, and updateWith then sets their visibility
 * again.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.GivingFundraiserViewBinding
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.url
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GivingFundraiserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * during construction.
     */
    private val binding: GivingFundraiserViewBinding = GivingFundraiserViewBinding.inflate(layoutInflater, this, true)

    /**
     * Handle from the last image load, which prepareForReuse passes to clear; it keeps its old
     * value when updateWith gets a fundraiser with no images.
     */
    private var requestManager: RequestManager? = null

    /**
     * Null until the first updateWith, so until then a tap on the give button does nothing.
     */
    private var fundraiser: PostFundraiser? = null

    /**
     * The initial true does not touch the delete button; only an assignment applies the
     * visibility.
     */
    var isEditable = true
        set(value) {
            field = value
            binding.givingFundraiserDeleteButton.setVisibility(if (value) View.VISIBLE else View.GONE)
        }

    /**
     * Switches the background and both image drawables between matching white and grey variants
     * together; as with isEditable, nothing is applied until the property is assigned.
     */
    var hasWhiteBackground = false
        set(value) {
            field = value
            binding.givingFundraiserContainer.setBackground(drawable(if (value) R.drawable.shape_white_rounded_corner_16dp else R.drawable.shape_grey_3_rounded_corner_16dp))
            binding.givingFundraiserImageOverlayView.setImageDrawable(drawable(if (value) R.drawable.img_giving_triangle_white else R.drawable.img_giving_triangle_grey_3))
            binding.givingFundraiserImagePlaceholderView.setImageDrawable(drawable(if (value) R.drawable.img_giving_fundraiser_white else R.drawable.img_giving_fundraiser_grey_3))
        }

    var onGiveButtonClicked: ((PostFundraiser) -> Unit)? = null

    var onDeleteButtonClicked: (() -> Unit)? = null

    init {
        // Clips children to the container's background outline, so the image corners follow the
        // background shape.
        binding.givingFundraiserContainer.setClipToOutline(true)
        binding.givingFundraiserDeleteButton.setOnClickListener { onDeleteButtonClicked?.invoke() }
        // Reads the fundraiser at tap time, so after a later updateWith the newer fundraiser is
        // reported.
        binding.givingFundraiserGiveButton.setOnClickListener { fundraiser?.let { onGiveButtonClicked?.invoke(it) } }
    }

    fun updateWith(fundraiser: PostFundraiser) {
        this.fundraiser = fundraiser
        val isExpired = fundraiser.isExpired
        val images = fundraiser.images
        val hasImages = images.isNotEmpty()

        binding.givingFundraiserGiveToTextView.setText(context.getString(if (isExpired) R.string.this_fundraiser_has_expired else R.string.give_now_to))
        binding.givingFundraiserNameTextView.setText(fundraiser.name)
        // An expired fundraiser still shows its card, but its give button is disabled.
        binding.givingFundraiserGiveButton.setEnabled(!isExpired)
        // Either the placeholder or the image is shown, never both, and the overlay appears only
        // with the image.
        binding.givingFundraiserImagePlaceholderView.setVisibility(if (hasImages) View.GONE else View.VISIBLE)
        binding.givingFundraiserImageOverlayView.setVisibility(if (hasImages) View.VISIBLE else View.GONE)
        binding.givingFundraiserImageView.setVisibility(if (hasImages) View.VISIBLE else View.GONE)

        if (hasImages) {
            // Only the first image is displayed; any others are ignored.
            val image = images.first()
            requestManager = binding.givingFundraiserImageView.loadImage(image.url, transformation = CenterCrop(), crossFade = true)
        }
    }

    fun prepareForReuse() {
        binding.givingFundraiserImagePlaceholderView.setVisibility(View.GONE)
        binding.givingFundraiserImageOverlayView.setVisibility(View.GONE)
        binding.givingFundraiserImageView.setVisibility(View.GONE)
        // Cancels a pending load so that a late image cannot land on this card after it is
        // rebound.
        binding.givingFundraiserImageView.clear(requestManager)
    }

}
