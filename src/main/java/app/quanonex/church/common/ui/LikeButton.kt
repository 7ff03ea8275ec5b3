/*
 * A like button whose icon shows the current reaction, falling back to the thumbs-up icon when
 * there is none. update can play a short pulse on the icon. While that pulse is in progress, taps
 * do not reach the listener set through setOnClickListener.
 */
package app.quanonex.church.common.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.LikeButtonBinding
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.getLikeButtonDrawable

class LikeButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = LikeButtonBinding.inflate(layoutInflater, this, true)

    private var scaleAnimation: ObjectAnimator? = null

    init {
        clipToPadding = false
        setPadding(dp(16), 0, dp(16), 0)
    }

    /**
     * Wraps the given listener instead of installing it directly, so passing null still installs a
     * wrapper that does nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) = super.setOnClickListener {
        if (scaleAnimation?.isStarted == true || scaleAnimation?.isRunning == true) return@setOnClickListener
        else listener?.onClick(this@LikeButton)
    }

    fun update(type: LikeType?, animated: Boolean = false) {
        binding.likeButtonImageView.setImageDrawable(drawable((type ?: LikeType.THUMBS_UP).getLikeButtonDrawable()))

        // Pulses only for a real reaction. With a 200 ms duration, one repeat and reverse mode,
        // the icon grows to 1.2x and returns over about 400 ms.
        if (type != null && animated)
            scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(
                binding.likeButtonImageView,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            ).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                start()
            }
    }
}
