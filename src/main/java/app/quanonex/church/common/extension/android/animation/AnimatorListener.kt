/*
 * Supplies empty bodies for every Animator.AnimatorListener callback, so subclasses override only
 * the events they need.
 */
package app.quanonex.church.common.extension.android.animation

import android.animation.Animator

abstract class AnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
