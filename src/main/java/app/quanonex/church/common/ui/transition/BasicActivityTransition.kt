/*
 * Pairs of animation resources for the two activities of a screen change, some from the app's
 * resources and some from the platform's; being sealed, the class admits only the objects below.
 */
package app.quanonex.church.common.ui.transition

import androidx.annotation.AnimRes
import app.quanonex.church.R

/**
 * The enter and exit animations an activity change runs (see overridePendingTransition); 0 runs none.
 */
sealed class BasicActivityTransition(@AnimRes val enterAnimationRes: Int, @AnimRes val exitAnimationRes: Int)

/** The new screen slides in from the right over the old one, which moves off to the left. */
object PushActivityTransition : BasicActivityTransition(R.anim.slide_in_right, R.anim.slide_out_left)

/** The way back from a push. */
object PopActivityTransition : BasicActivityTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)

/** The new screen slides up from the bottom over the old one, which stays. */
object ModalPushActivityTransition : BasicActivityTransition(R.anim.slide_in_up, R.anim.stay)

/** The way back from a modal push. */
object ModalPopActivityTransition : BasicActivityTransition(R.anim.stay, R.anim.slide_out_down)

/**
 * The two screens cross-fade.
 */
object FadeActivityTransition : BasicActivityTransition(android.R.anim.fade_in, android.R.anim.fade_out)

/**
 * The new screen appears at once.
 */
object NoActivityTransition : BasicActivityTransition(0, 0)
