/*
 * Registers an end callback and returns the result of addListener, so calls can be chained on the
 * transition.
 */
package app.quanonex.church.common.extension.android.animation

import androidx.transition.Transition

inline fun Transition.addOnTransitionEndListener(crossinline listener: () -> Unit) = addListener(
    object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            listener()
        }
    }
)
