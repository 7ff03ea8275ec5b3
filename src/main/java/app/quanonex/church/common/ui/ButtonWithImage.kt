/*
 * Builds a clickable button from an inflated layout that has a container, a title text view and an
 * image view. Android text, font, color, source and tint attributes, plus a custom container
 * background, are read once in init. Each attribute that is absent keeps the value the layout
 * already has, with one exception: the title text is replaced even when the attribute is missing.
 * Click listeners go to the inner container rather than to this view.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.ButtonWithImageBinding

class ButtonWithImage @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding = ButtonWithImageBinding.inflate(layoutInflater, this, true)

    var title: String
        get() = binding.buttonWithImageTitleTextView.text.toString()
        set(value) {
            binding.buttonWithImageTitleTextView.text = value
        }

    init {
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.ButtonWithImage, 0, 0)

            // NO_ID marks an absent attribute; in that case the layout's existing typeface is
            // kept.
            val fontResourceId = array.getResourceId(R.styleable.ButtonWithImage_android_fontFamily, NO_ID)
            val font = when (fontResourceId) {
                NO_ID -> null
                else -> ResourcesCompat.getFont(context, fontResourceId)
            }
            binding.buttonWithImageTitleTextView.typeface = font ?: binding.buttonWithImageTitleTextView.typeface

            // getText returns null when the attribute is missing, which leaves the title empty.
            binding.buttonWithImageTitleTextView.text = array.getText(R.styleable.ButtonWithImage_android_text)

            val titleTextColor = array.getColor(
                R.styleable.ButtonWithImage_android_textColor,
                binding.buttonWithImageTitleTextView.currentTextColor
            )
            binding.buttonWithImageTitleTextView.setTextColor(titleTextColor)

            val backgroundDrawableResId = array.getResourceId(R.styleable.ButtonWithImage_containerBackground, NO_ID)
            val backgroundDrawable = when (backgroundDrawableResId) {
                NO_ID -> null
                else -> drawable(backgroundDrawableResId)
            }
            binding.buttonWithImageContainer.background = backgroundDrawable ?: binding.buttonWithImageContainer.background

            val imageResId = array.getResourceId(R.styleable.ButtonWithImage_android_src, NO_ID)
            val image = when (imageResId) {
                NO_ID -> null
                else -> drawable(imageResId)
            }

            setImageDrawable(
                drawable = image,
                tintList = array.getColorStateList(R.styleable.ButtonWithImage_android_tint)
            )
            array.recycle()
        }
    }

    /**
     * A null drawable hides the image view. A null tint keeps the previous tint list, so this
     * method cannot clear a tint.
     */
    fun setImageDrawable(drawable: Drawable?, tintList: ColorStateList?) {
        binding.buttonWithImageView.setImageDrawable(drawable)
        binding.buttonWithImageView.imageTintList = tintList ?: binding.buttonWithImageView.imageTintList
        binding.buttonWithImageView.isVisible = drawable != null
    }

    /**
     * Routing the listener to the container means that clicks and the ripple come from the
     * container's own background.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.buttonWithImageContainer.setOnClickListener(l)
    }
}
