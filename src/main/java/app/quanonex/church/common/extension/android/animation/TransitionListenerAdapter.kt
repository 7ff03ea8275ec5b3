/*
 * Supplies empty bodies for every TransitionListener callback, so subclasses override only the
 * events they need.
 */
package app.quanonex.church.common.extension.android.animation

import androidx.transition.Transition

abstract class TransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionStart(transition: Transition) {}
}
