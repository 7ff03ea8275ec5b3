/*
 * Shows an integer count in a small inflated text view and stays hidden until a positive count
 * arrives. updateBadge is the only way in. It ignores repeated values, caps the text at "99+", and
 * shows the view only for counts above zero. It plays a short pulse only when the count grew and
 * the caller flagged the update as coming from a notification.
 */
package app.quanonex.church.common.ui.donkey

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.BadgeViewBinding

class BadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BadgeViewBinding = BadgeViewBinding.inflate(layoutInflater, this, true)

    /**
     * -1 means no count has been set yet, so the first updateBadge never animates, whatever the
     * value.
     */
    private var currentBadge: Int = -1

    init {
        currentBadge = -1
        isVisible = false
    }

    fun updateBadge(badge: Int, fromNotification: Boolean = false) {
        // A repeated value returns before anything changes, visibility included.
        if (currentBadge == badge) return

        val hasBadgeCountIncreased = when {
            currentBadge == -1 -> false // First update, don't animate
            else -> badge > currentBadge
        }

        currentBadge = badge
        binding.badgeTextView.text = when {
            // For example, 150 shows "99+", while 99 shows "99".
            badge > 99 -> "99+"
            else -> badge.toString()
        }

        // Zero or negative counts hide the view, but their text is still written.
        isVisible = badge > 0
        if (hasBadgeCountIncreased && fromNotification) {
            // The single target value starts from the current scale. With one REVERSE repeat, the
            // view grows to 1.2 over 200 ms and then returns over another 200 ms.
            val animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            )
            animator.apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
        }
    }
}
