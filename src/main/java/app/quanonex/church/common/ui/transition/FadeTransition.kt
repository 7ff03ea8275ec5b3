/*
 * Builds a transition set that only fades incoming views in after the outgoing views have fully
 * faded out.
 */
package app.quanonex.church.common.ui.transition

import androidx.transition.Fade
import androidx.transition.TransitionSet

class FadeTransition : TransitionSet() {
    init {
        ordering = ORDERING_SEQUENTIAL
        addTransition(Fade(Fade.OUT))
            .addTransition(Fade(Fade.IN))
    }
}
