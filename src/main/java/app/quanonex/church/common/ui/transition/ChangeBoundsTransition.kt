package app.quanonex.church.common.ui.transition

import androidx.transition.ChangeBounds

/**
 * Animates only the moves and size changes of the views in the scene.
 */
class ChangeBoundsTransition : ChangeBounds()
