/*
 * Interpolation helpers, chainable start and end listener hooks for any Animator, and an alpha
 * animator for views.
 */
package app.quanonex.church.common.extension.android.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Does not clamp: lerp(0f, 10f, 0.25f) gives 2.5f, and fractions outside 0..1 extrapolate past the
 * ends.
 */
fun lerp(startValue: Float, endValue: Float, fraction: Float): Float =
    (endValue - startValue) * fraction + startValue

/**
 * Clamps to the output range, so inputs 10..20 mapped to 0..100 turn 15 into 50 and 25 into 100.
 * When inputMin equals inputMax, the first two branches catch every value, so the division never
 * runs.
 */
fun lerp(outputMin: Float, outputMax: Float, inputMin: Float, inputMax: Float, value: Float): Float =
    when {
        value <= inputMin -> outputMin
        value >= inputMax -> outputMax
        else -> lerp(outputMin, outputMax, (value - inputMin) / (inputMax - inputMin))
    }

inline fun Animator.addOnAnimationStartListener(crossinline listener: (Animator) -> Unit): Animator {
    addListener(object : AnimatorListener() {
        override fun onAnimationStart(animator: Animator) {
            listener(animator)
        }
    })
    return this
}

inline fun Animator.addOnAnimationEndListener(crossinline listener: (Animator) -> Unit): Animator {
    addListener(object : AnimatorListener() {
        override fun onAnimationEnd(animator: Animator) {
            listener(animator)
        }
    })
    return this
}

/**
 * Given a single target value, the animation starts from the view's current alpha.
 */
fun View.alphaAnimator(value: Float): ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", value)
