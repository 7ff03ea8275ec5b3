package app.quanonex.church.common.ui.android

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Forwards each frame's interpolated time (0 to 1) to onApplyTransformation; the Transformation is
 * ignored.
 */
class BetterAnimation : Animation() {

    var onApplyTransformation: ((Float) -> Unit)? = null

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        onApplyTransformation?.invoke(interpolatedTime)
    }
}
