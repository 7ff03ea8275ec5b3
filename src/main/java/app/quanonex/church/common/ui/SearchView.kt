/*
 * Expands and collapses a search bar with a circular reveal that grows from, or shrinks to, the
 * point held in animationCenterX and animationCenterY. That point stays at 0,0, the top-left
 * corner, until determineAnimationCenter has run and a layout pass has followed. Showing makes the
 * bar visible and focuses the field once the reveal ends. Hiding clears the text, drops the focus
 * and keyboard, and sets the view to GONE. The close button notifies onCloseButtonClicked before
 * hiding.
 */
package app.quanonex.church.common.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.animation.addOnAnimationStartListener
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.clearFocusAndHideKeyboard
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.viewTreeObserver
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.databinding.ViewSearchBinding
import kotlin.math.hypot

class SearchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewSearchBinding.inflate(layoutInflater, this, true)

    var animationCenterX = 0
    var animationCenterY = 0

    var onCloseButtonClicked: (() -> Unit)? = null
    var onTextChangedListener: ((String) -> Unit)?
        get() = binding.searchEditText.onTextChangedListener
        set(value) {
            // The stored lambda wraps the caller's one, so the clear button is shown only while
            // the field holds text; reading the property back returns this wrapper rather than the
            // value passed in.
            binding.searchEditText.onTextChangedListener = { text: String ->
                binding.clearSearchButton.visibility = if (text.length > 0) View.VISIBLE else View.GONE
                value?.invoke(text)
            }
        }
    var text: String?
        get() = binding.searchEditText.textString
        set(value) = binding.searchEditText.setText(value)

    init {
        binding.closeSearchButton.setOnClickListener {
            onCloseButtonClicked?.invoke()
            hide()
        }
        binding.clearSearchButton.setOnClickListener {
            binding.searchEditText.setText("")
            binding.searchEditText.requestFocusAndShowKeyboard()
        }
    }

    fun determineAnimationCenter(activity: Activity, centerIndex: Int) {
        activity.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the computation run once, at the first
                    // layout after the call, when width and height are known.
                    activity.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Center on the toolbar item at the given index, counted from the end
                    val menuItemWidth = dp(48)
                    // For example, with a width of 1080 px and a 48 dp item of 144 px, index 0
                    // gives 1080 - 72 = 1008, the centre of the last item, and index 1 gives 864.
                    animationCenterX = width - menuItemWidth * centerIndex - menuItemWidth / 2
                    animationCenterY = height / 2
                }
            }
        )
    }

    fun hide() {
        // The diagonal is the farthest any corner can be from a point inside the view, so a circle
        // of this radius covers the whole view wherever the centre lies.
        val endRadius = hypot(width.toDouble(), height.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(
            this,
            animationCenterX,
            animationCenterY,
            endRadius,
            0f
        )
        anim.addOnAnimationEndListener {
            binding.searchEditText.setText("")
            activity?.clearFocusAndHideKeyboard()
            // Going GONE only after the circle has shrunk to zero keeps the view on screen for the
            // whole animation.
            visibility = View.GONE
        }.start()
    }

    fun show() {
        val endRadius = hypot(width.toDouble(), height.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(
            this,
            animationCenterX,
            animationCenterY,
            0f,
            endRadius
        )
        anim.addOnAnimationStartListener {
            // The view becomes visible as the animation starts, because a GONE view would show
            // none of the growing circle.
            visibility = View.VISIBLE
        }.addOnAnimationEndListener {
            binding.searchEditText.requestFocusAndShowKeyboard()
        }.start()
    }
}
