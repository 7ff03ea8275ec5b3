/*
 * Builds a settings row from an inflated layout, with an optional icon, a title, an optional
 * information line, a switch, and top and bottom dividers set from XML attributes. Each
 * construction gives the child views fresh random ids and re-points the constraints that referred
 * to the layout's own ids, so the ids differ between instances. Taps on the row and changes of the
 * switch both report through onCheckedChangeListener. A tap reports the opposite of the switch's
 * current state without flipping the switch, so the caller decides whether to assign isChecked.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.AppCompatImageView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.marginStart
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setPaddingTop
import app.quanonex.church.databinding.SettingViewBinding
import kotlin.random.Random

class SettingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = SettingViewBinding.inflate(this.layoutInflater, this, true)

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    val button: ConstraintLayout
        get() = binding.settingViewButton

    val container: ConstraintLayout
        get() = binding.settingViewContainer

    val imageView: AppCompatImageView
        get() = binding.settingsImageView

    var information: String
        get() = binding.settingInfoTextView.text.toString()
        set(value) {
            binding.settingInfoTextView.setText(value)
            // A blank value such as "  " hides the line; init reads this visibility to choose the
            // row's padding, but later assignments do not recompute it.
            binding.settingInfoTextView.visibility = if (value.isNotBlank())
                View.VISIBLE
            else View.GONE
        }

    var title: CharSequence
        get() = binding.settingTitleTextView.text
        set(value) {
            binding.settingTitleTextView.setText(value)
            binding.settingTitleTextView.visibility = if (value.isNotBlank())
                View.VISIBLE
            else View.GONE
        }

    var isChecked: Boolean
        get() = binding.settingSwitch.isChecked
        set(value) {
            // A changed value makes the switch fire its change listener, so
            // onCheckedChangeListener also hears changes made in code.
            binding.settingSwitch.isChecked = value
        }

    init {
        // Give every child view a randomly generated id.
        binding.settingViewContainer.id = "settingViewContainer_${Random.nextInt()}".hashCode()
        binding.settingsViewTopDividerView.id = "settingsViewTopDividerView_${Random.nextInt()}".hashCode()
        binding.settingsImageView.id = "settingsImageView_${Random.nextInt()}".hashCode()
        binding.textContainer.id = "settingsTextContainer_${Random.nextInt()}".hashCode()
        binding.settingTitleTextView.id = "settingTitleTextView_${Random.nextInt()}".hashCode()
        binding.settingInfoTextView.id = "settingInfoTextView_${Random.nextInt()}".hashCode()
        binding.settingSwitch.id = "settingSwitch_${Random.nextInt()}".hashCode()
        binding.settingsViewBottomDividerView.id = "settingsViewBottomDividerView_${Random.nextInt()}".hashCode()

        // Manually redefine the constraints to contain the new ids.
        val buttonLayoutParams = binding.settingViewButton.layoutParams as ConstraintLayout.LayoutParams
        // Once the ids are replaced, the layout's constraints name ids that no longer exist, so
        // the button is pinned again between the two dividers and the text container between the
        // icon and the switch.
        buttonLayoutParams.bottomToBottom = binding.settingsViewBottomDividerView.id
        buttonLayoutParams.topToTop = binding.settingsViewTopDividerView.id
        // Assigning the params back applies the edited constraints through a new layout request.
        binding.settingViewButton.layoutParams = buttonLayoutParams
        val textContainerLayoutParams = binding.textContainer.layoutParams as ConstraintLayout.LayoutParams
        textContainerLayoutParams.endToStart = binding.settingSwitch.id
        textContainerLayoutParams.startToEnd = binding.settingsImageView.id
        binding.textContainer.layoutParams = textContainerLayoutParams

        attributeSet?.let {
            // Retrieving typed array from context
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.SettingView, 0, 0
            )

            // Getting attributes from typed array
            val imageResourceId = typedArray.getResourceId(R.styleable.SettingView_android_src, -1)
            // A missing src attribute reads as -1 and becomes a null drawable, which hides the
            // icon; a missing tint gives null, which keeps the icon's current tint.
            this.setImageDrawable(
                imageResourceId
                    .takeIf { drawableResId -> drawableResId != -1 }
                    ?.let { drawableResId -> this.drawable(drawableResId) },
                typedArray.getColorStateList(R.styleable.SettingView_android_tint)
            )
            binding.settingsViewTopDividerView.visibility = if (typedArray.getBoolean(R.styleable.SettingView_dividerTop, false))
                View.VISIBLE else View.GONE
            // The margin falls back to 16 dp when the attribute is absent; getDimension returns
            // pixels, truncated here to an Int.
            binding.settingsViewTopDividerView.marginStart = typedArray.getDimension(R.styleable.SettingView_dividerTopMarginStart, dp(16f)).toInt()
            binding.settingsViewBottomDividerView.visibility = if (typedArray.getBoolean(R.styleable.SettingView_dividerBottom, false))
                View.VISIBLE else View.GONE
            binding.settingsViewBottomDividerView.marginStart = typedArray.getDimension(R.styleable.SettingView_dividerBottomMarginStart, dp(16f)).toInt()
            // Missing title or information text becomes an empty string, which the setters turn
            // into a hidden text view.
            this.title = typedArray.getText(R.styleable.SettingView_title)?.toString() ?: ""
            this.information = typedArray.getText(R.styleable.SettingView_information)?.toString() ?: ""
            val switchVisible = typedArray.getBoolean(R.styleable.SettingView_displaySwitch, false)

            // This depends on information having been set just above: a visible information line
            // gives 16 dp of top and bottom padding, and a hidden one gives 8 dp.
            val verticalPadding = dp(8.takeIf { binding.settingInfoTextView.visibility != View.VISIBLE }
                ?: 16)
            binding.settingViewButton.setPaddingTop(verticalPadding)
            binding.settingViewButton.setPaddingBottom(verticalPadding)
            // Resource id 0 removes the background, so a row showing its switch has no ripple,
            // while a row without one gets the ripple shape.
            binding.settingViewButton.setBackgroundResource(
                0.takeIf { switchVisible }
                    ?: R.drawable.shape_square_transparent_with_ripple
            )

            // Recycling hands the typed array back for reuse, so it must come after the last
            // attribute read.
            typedArray.recycle()
        }

        // Setting listeners
        binding.settingViewButton.setOnClickListener {
            // The switch is not toggled here; the listener receives the state the switch would
            // move to, for example false while it is on.
            onCheckedChangeListener?.invoke(!this.isChecked)
        }
        binding.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChangeListener?.invoke(isChecked)
        }
    }

    fun setImageDrawable(drawable: Drawable?, tintList: ColorStateList? = null) {
        binding.settingsImageView.setImageDrawable(drawable)
        // A null tint list leaves the current tint in place rather than clearing it.
        binding.settingsImageView.imageTintList = tintList
            ?: binding.settingsImageView.imageTintList
        binding.settingsImageView.visibility =
            if (drawable != null) View.VISIBLE else View.GONE
    }
}
