/*
 * Chainable AnimatorSet builders: each call applies one setting or listener and returns the same
 * set, so duration, parallel children and start or end callbacks can be set in one expression.
 */
package app.quanonex.church.common.extension.android.animation

import android.animation.Animator
import android.animation.AnimatorSet

inline fun AnimatorSet.setDurationInMillis(duration: Long): AnimatorSet {
    setDuration(duration)
    return this
}

inline fun AnimatorSet.playParallel(vararg items: Animator): AnimatorSet {
    playTogether(*items)
    return this
}

/**
 * The lambda runs on each start event of this set; every call adds another listener, and earlier
 * ones stay registered.
 */
inline fun AnimatorSet.addOnAnimationStartListener(crossinline listener: (Animator) -> Unit): AnimatorSet {
    addListener(object : AnimatorListener() {
        override fun onAnimationStart(animator: Animator) {
            listener(animator)
        }
    })
    return this
}

inline fun AnimatorSet.addOnAnimationEndListener(crossinline listener: (Animator) -> Unit): AnimatorSet {
    addListener(object : AnimatorListener() {
        override fun onAnimationEnd(animator: Animator) {
            listener(animator)
        }
    })
    return this
}
