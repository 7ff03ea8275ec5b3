/*
 * Builds a single-line list row with an optional icon, a title, optional accessory text, and top
 * and bottom dividers, taking its first values from XML attributes. The divider flags and the
 * accessory text keep their value in a backing field and update visibility in their setters, so
 * callers can change them after inflation. The icon is shown or hidden by whether a drawable is
 * given. Click listeners are handed to the inner container rather than kept by this view.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.marginStart
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.databinding.SingleLineItemBinding

class SingleLineItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = SingleLineItemBinding.inflate(this.layoutInflater, this, true)

    var isBottomDividerVisible = false
        set(value) {
            field = value
            // Visibility follows the flag only once a setter runs; until then each divider shows
            // as the inflated layout defines it, and init assigns both only when attributes are
            // present.
            binding.bottomDividerView.visibility = if (value) View.VISIBLE else View.GONE
        }
    var isTopDividerVisible = false
        set(value) {
            field = value
            binding.topDividerView.visibility = if (value) View.VISIBLE else View.GONE
        }
    var title: String
        get() = binding.singleLineItemTitleTextView.text.toString()
        set(value) { binding.singleLineItemTitleTextView.setText(value) }
    
    var accessoryText: String? = null
        set(value) {
            field = value
            binding.singleLineItemAccessoryTextView.setText(value)
            // Null, empty or blank text hides the accessory view, so assigning null both clears it
            // and hides it.
            binding.singleLineItemAccessoryTextView.visibility =
                if (value.isNotNullOrBlank()) View.VISIBLE else View.GONE
        }

    init {
        attributeSet?.let {
            // Retrieving typed array from context
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.SingleLineItem, 0, 0
            )

            // Getting attributes from typed array
            isTopDividerVisible = typedArray.getBoolean(R.styleable.SingleLineItem_dividerTop, false)
            // An absent margin attribute falls back to 16 dp, converted to whole pixels.
            binding.topDividerView.marginStart = typedArray.getDimension(R.styleable.SingleLineItem_dividerTopMarginStart, dp(16f)).toInt()
            isBottomDividerVisible = typedArray.getBoolean(R.styleable.SingleLineItem_dividerBottom, false)
            binding.bottomDividerView.marginStart = typedArray.getDimension(R.styleable.SingleLineItem_dividerBottomMarginStart, dp(16f)).toInt()
            // A missing text attribute yields null, which leaves the title empty.
            binding.singleLineItemTitleTextView.setText(typedArray.getText(R.styleable.SingleLineItem_android_text))
            // Without a textColor attribute the title keeps the colour it already has.
            binding.singleLineItemTitleTextView.setTextColor(
                typedArray.getColor(R.styleable.SingleLineItem_android_textColor, binding.singleLineItemTitleTextView.currentTextColor)
            )
            // -1 marks a missing src; it maps to a null drawable, which setImageDrawable turns
            // into a hidden icon.
            val imageResourceId = typedArray.getResourceId(R.styleable.SingleLineItem_android_src, -1)
            this.setImageDrawable(
                imageResourceId
                    .takeIf { drawableResId -> drawableResId != -1 }
                    ?.let { drawableResId -> this.drawable(drawableResId) },
                typedArray.getColorStateList(R.styleable.SingleLineItem_android_tint)
            )

            typedArray.recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes to the container, so taps are handled there and the FrameLayout itself
        // holds no listener.
        binding.singleLineItemContainer.setOnClickListener(l)
    }

    fun setImageDrawable(drawable: Drawable?, tintList: ColorStateList?) {
        binding.singleLineItemImageView.setImageDrawable(drawable)
        // A null tint list keeps the existing tint instead of clearing it.
        binding.singleLineItemImageView.imageTintList = tintList
            ?: binding.singleLineItemImageView.imageTintList
        binding.singleLineItemImageView.visibility =
            if (drawable != null) View.VISIBLE else View.GONE
    }
}
