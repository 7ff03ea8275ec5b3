/*
 * Animates a progress bar between two integers, writing each animation frame's value into the
 * bar's progress.
 */
package app.quanonex.church.common.extension.widget

import android.animation.ValueAnimator
import android.widget.ProgressBar

private fun updateProgressFromAnimator(bar: ProgressBar, animator: ValueAnimator) {
    // The cast holds because ofInt animates Int values.
    bar.progress = animator.animatedValue as Int
}

fun ProgressBar.setProgressAnimated(
    start: Int,
    end: Int,
    duration: Long,
) {
    val animator = ValueAnimator.ofInt(start, end).also {
        it.duration = duration

        it.addUpdateListener { updated ->
            updateProgressFromAnimator(this, updated)
        }
    }
    animator.start()
}
