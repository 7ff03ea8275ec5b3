/*
 * Lists the ways a screen can appear or leave, and maps each one to a toolbar navigation icon, its
 * opposite direction and an activity transition object.
 */
package app.quanonex.church.common.ui.transition

import androidx.annotation.DrawableRes
import app.quanonex.church.R

enum class TransitionType {
    FADE,
    MODAL_POP,
    MODAL_PUSH,
    POP,
    PUSH,
    NONE
}

@DrawableRes
fun TransitionType.navigationIcon() = when (this) {
    // Only the modal types show a close icon; FADE, POP, PUSH and NONE show a back arrow.
    TransitionType.MODAL_POP, TransitionType.MODAL_PUSH -> R.drawable.ic_close
    else -> R.drawable.ic_arrow_back
}

/**
 * FADE and NONE are their own reverse, so reversing any type twice gives back that type.
 */
fun TransitionType.reversed() = when (this) {
    TransitionType.FADE -> TransitionType.FADE
    TransitionType.MODAL_POP -> TransitionType.MODAL_PUSH
    TransitionType.MODAL_PUSH -> TransitionType.MODAL_POP
    TransitionType.POP -> TransitionType.PUSH
    TransitionType.PUSH -> TransitionType.POP
    TransitionType.NONE -> TransitionType.NONE
}

fun TransitionType.toTransition(): BasicActivityTransition = when (this) {
    TransitionType.FADE -> FadeActivityTransition
    TransitionType.MODAL_POP -> ModalPopActivityTransition
    TransitionType.MODAL_PUSH -> ModalPushActivityTransition
    TransitionType.POP -> PopActivityTransition
    TransitionType.PUSH -> PushActivityTransition
    TransitionType.NONE -> NoActivityTransition
}
