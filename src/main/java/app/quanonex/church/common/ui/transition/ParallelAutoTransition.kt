/*
 * A fixed set built in init: fade out, change bounds, fade in.
 */
package app.quanonex.church.common.ui.transition

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * Like AutoTransition (fade out, move and resize, fade in), but all three run at the same time.
 */
class ParallelAutoTransition : TransitionSet() {
    init {
        // All three start at once instead of one after another.
        ordering = ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
            .addTransition(ChangeBounds())
            .addTransition(Fade(Fade.IN))
    }
}
