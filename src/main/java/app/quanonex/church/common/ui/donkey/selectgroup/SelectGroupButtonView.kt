/*
 * A group picker button. It shows the chosen group's name and thumbnail, or a prompt with a
 * chevron when no group is chosen, in one of two sizes. Setting size calls updateSize, which reads
 * the computed properties at the end of the class for heights, icon size, text orientation and
 * text size. updateWith reads the size-dependent icon resources separately. Click listeners and
 * enabled state go to the inner container, and setEnabled also switches the disabled overlay, font
 * weight and text colour.
 */
package app.quanonex.church.common.ui.donkey.selectgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.font
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.databinding.SelectGroupButtonViewBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.thumbnailUrl

class SelectGroupButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Size {
        NORMAL,
        SMALL,
    }

    /**
     * The setter does not run for this initializer. Without XML attributes, updateSize is never
     * called and the inflated layout keeps its own dimensions.
     */
    var size: Size = Size.NORMAL
        set(value) {
            field = value
            updateSize()
        }

    /**
     * This is 0 until the container has been laid out.
     */
    fun getContainerWidth(): Int {
        return binding.selectGroupButtonContainer.width
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Clicks go to the container, so disabling it also stops the listener from firing.
        binding.selectGroupButtonContainer.isEnabled = enabled
        binding.selectGroupButtonDisabledImageViewOverlay.isVisible = enabled.not()
        binding.selectGroupButtonNameTextView.typeface = font(when(enabled) {
            true -> R.font.lato_bold
            false -> R.font.lato_regular
        })
        binding.selectGroupButtonNameTextView.setTextColor(color(when {
            enabled -> R.color.churchSpecificColor
            else -> R.color.grey_1
        }))
    }

    /**
     * This must be declared before the init block, because assigning size there calls updateSize,
     * which uses binding.
     */
    private val binding = SelectGroupButtonViewBinding.inflate(layoutInflater, this, true)

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.SelectGroupButtonView, 0, 0).apply {
                // Defaults to NORMAL's ordinal. A value outside 0..1 makes the array index below
                // throw.
                val sizeIndex = getInt(R.styleable.SelectGroupButtonView_buttonSize, size.ordinal)
                size = Size.values()[sizeIndex]
                recycle()
            }
        }
    }

    /**
     * Taps must land on the container, not on the rest of this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.selectGroupButtonContainer.setOnClickListener(listener)
    }

    fun updateWith(group: Group?) {
        binding.selectGroupButtonNameTextView.text = group?.name ?: getString(R.string.select_a_group)
        // The tint is cleared first so an earlier chevron tint does not stay on a loaded
        // thumbnail. Each branch below sets its own tint.
        binding.selectGroupButtonImageView.imageTintList = null

        when {
            group != null -> {
                val url = group.image.thumbnailUrl
                when {
                    // With a URL, only the lambda handed to loadThumbnail may set the placeholder.
                    // Without one, the placeholder is set directly.
                    url != null -> binding.selectGroupButtonImageView.loadThumbnail(url, true) {
                        setGroupImagePlaceHolder()
                    }
                    else -> setGroupImagePlaceHolder()
                }
            }
            else -> {
                // CENTER leaves the chevron unscaled on a grey circle background.
                binding.selectGroupButtonImageView.background = drawable(R.drawable.shape_circle_grey_3)
                binding.selectGroupButtonImageView.scaleType = ImageView.ScaleType.CENTER
                binding.selectGroupButtonImageView.imageTintList = colorStateList(R.color.churchSpecificColor)
                binding.selectGroupButtonImageView.setImageDrawable(drawable(chevronDownResourceId))
            }
        }
    }

    /**
     * Replaces the background as well as the image, so a grey circle left by a no-group call does
     * not remain.
     */
    private fun setGroupImagePlaceHolder() {
        binding.selectGroupButtonImageView.background = drawable(R.drawable.ic_picture_placeholder)
        binding.selectGroupButtonImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.selectGroupButtonImageView.imageTintList = colorStateList(R.color.white)
        binding.selectGroupButtonImageView.setImageDrawable(drawable(groupPlaceholderResourceId))
    }

    /**
     * Icons already shown are not swapped here. They follow the new size only on the next
     * updateWith.
     */
    private fun updateSize() {
        binding.selectGroupButtonContainer.layoutHeight = buttonSize
        binding.selectGroupButtonImageView.layoutHeight = imageViewSize
        binding.selectGroupButtonImageView.layoutWidth = imageViewSize
        binding.selectGroupButtonTextContainer.orientation = textContainerOrientation
        // A plain float here is interpreted as sp.
        binding.selectGroupButtonNameTextView.textSize = groupTextSize
    }

    /**
     * Converts density-independent units to pixels, e.g. 56 for NORMAL and 36 for SMALL.
     */
    private val buttonSize: Int get() = dp(when (size) {
        Size.NORMAL -> 56
        Size.SMALL -> 36
    })

    private val imageViewSize: Int get() = dp(when (size) {
        Size.NORMAL -> 40
        Size.SMALL -> 20
    })

    private val chevronDownResourceId: Int get() = when (size) {
        Size.NORMAL -> R.drawable.ic_chevron_down
        Size.SMALL -> R.drawable.ic_chevron_down_small
    }

    private val groupPlaceholderResourceId: Int get() = when (size) {
        Size.NORMAL -> R.drawable.ic_group_placeholder
        Size.SMALL -> R.drawable.ic_group_placeholder_small
    }

    private val groupTextSize: Float get() = when (size) {
        Size.NORMAL -> 14f
        Size.SMALL -> 12f
    }

    /**
     * SMALL places the text views side by side instead of stacked.
     */
    private val textContainerOrientation: Int get() = when (size) {
        Size.NORMAL -> LinearLayout.VERTICAL
        Size.SMALL -> LinearLayout.HORIZONTAL
    }
}
