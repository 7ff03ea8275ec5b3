/*
 * Extensions for ViewGroup: a layout callback that runs once, animated transitions for upcoming
 * layout changes, flat lists of children and descendants, and inflation of layouts into the group.
 */
package app.quanonex.church.common.extension.android

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.annotation.LayoutRes
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

// ******************************
// ViewGroupUtil
// ******************************

fun ViewGroup.addViewTreeObserver(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener inside its first call limits the callback to the next global
            // layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

fun ViewGroup.beginDelayedTransition(transition: Transition = AutoTransition()) {
    TransitionManager.beginDelayedTransition(this, transition)
}

val ViewGroup.children: List<View>
    get() = 0.until(childCount).map { getChildAt(it) }

/**
 * The result is built recursively, with nested descendants listed before this group's own direct
 * children.
 */
val ViewGroup.descendants: List<View>
    get() = children
        .flatMap { (it as? ViewGroup)?.descendants.orEmpty() }
        .plus(children)

// Inflate

fun ViewGroup.addSubview(@LayoutRes layoutRes: Int): View {
    return inflate(layoutRes, true)
}

@Suppress("UNCHECKED_CAST")
fun <T: View> ViewGroup.inflate(@LayoutRes layoutRes: Int, addAsSubview: Boolean = false): T {

    // When attaching, LayoutInflater returns the root (this group), not the inflated view.
    // Otherwise it returns the new, unattached view with layout params from this group.
    return layoutInflater
        .inflate(layoutRes, this, addAsSubview) as T
}
