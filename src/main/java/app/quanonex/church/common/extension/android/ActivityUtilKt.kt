/*
 * Extension helpers for an Activity that cover resource lookups, one-shot layout callbacks, system
 * UI flag toggles, keyboard handling and launching other activities with an animation override.
 * Most view helpers act on contentView, the android.R.id.content container, so they need the
 * window's content to be in place. Each layout helper registers a listener that removes itself
 * before running the action, so an action runs at most once per call. Launch helpers build an
 * explicit Intent, start it, then override the pending transition, falling back to the push
 * animation.
 */
package app.quanonex.church.common.extension.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.quanonex.church.R
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.android.toFlags
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.toTransition
import kotlin.reflect.KClass

@ColorInt
fun Activity.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Activity.colorStateList(@ColorRes colorRes: Int) = ContextCompat.getColorStateList(this, colorRes)

fun Activity.drawable(@DrawableRes drawableRes: Int) = ContextCompat.getDrawable(this, drawableRes)

val Activity.viewTreeObserver: ViewTreeObserver
    get() = window.decorView.viewTreeObserver

/**
 * Fires on the first global layout of the decor view; the listener unregisters itself before
 * invoking the callback, so later layout passes do not repeat it.
 */
inline fun Activity.addViewTreeObserver(crossinline callback: () -> Unit) {
    return viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

fun Activity.doOnLayout(action: (View) -> Unit) = with(contentView) {
    // Runs the action at once only when the content view has been laid out and has no pending
    // layout request; otherwise the action waits for the next layout change.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) action(this)
    else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}

/**
 * Unlike doOnLayout, this always waits for the next layout change, even when the view is already
 * laid out.
 */
fun Activity.doOnNextLayout(action: (View) -> Unit) {
    contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}

fun Activity.onUiThread(action: () -> Unit) {
    // The finishing check happens on the calling thread at call time; if finishing starts after
    // the check, the action is still posted.
    if (!isFinishing)
        runOnUiThread(action)
}

fun Activity.dp(value: Float) = resources.dp(value)

fun Activity.dp(value: Int) = resources.dp(value)

fun Activity.sp(value: Float) = resources.sp(value)

fun Activity.sp(value: Int) = resources.sp(value)

// region Fullscreen / light status bar

var Activity.systemUiVisibility: Int
    get() = window.decorView.systemUiVisibility
    set(value) {
        window.decorView.systemUiVisibility = value
    }

/**
 * Reads only the LAYOUT_FULLSCREEN bit, while the setter toggles LAYOUT_STABLE along with it.
 */
val Activity.useFullscreen: Boolean
    get() = (systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

fun Activity.setUseFullscreen(value: Boolean) {
    // Sets or clears LAYOUT_STABLE and LAYOUT_FULLSCREEN together and leaves every other
    // visibility bit untouched.
    systemUiVisibility = if (value) systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    else systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
}

/**
 * Below API 23 the light status bar flag is not available, so this reads false and the setter does
 * nothing.
 */
val Activity.useTintForLightStatusBar: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

fun Activity.setUseTintForLightStatusBar(value: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        systemUiVisibility = if (value) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

// endregion Fullscreen / light status bar

fun Activity.dimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

/**
 * A null id returns null without a lookup; a non-null id resolves to the framework's
 * Activity.getString(int), because a member function wins over this extension.
 */
fun Activity.getString(@StringRes stringRes: Int?) = stringRes?.let { getString(it) }

fun Activity.clearFocus() = currentFocus?.clearFocus()

fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

fun Activity.clearFocusAndHideKeyboard() {
    clearFocus()
    hideKeyboard()
}

fun <T : Activity> Activity.startActivity(
    activityClass: KClass<T>,
    flags: Int = 0,
    transition: BasicActivityTransition? = null
) {
    val intent = Intent(this, activityClass.java)
    intent.flags = flags
    startActivity(intent)
    // The override must follow startActivity immediately to apply to this launch; a null
    // transition falls back to the push animation.
    overridePendingTransition(transition ?: defaultEnterTransition())
}

fun <T : Activity> Activity.startActivity(
    activityClass: KClass<T>,
    parametersKey: String? = null,
    transitionType: TransitionType? = null,
    type: IntentFlagType? = null
) {
    val intent = Intent(this, activityClass.java)
    intent.flags = type?.toFlags() ?: 0
    intent.putParameters(parametersKey)
    startActivity(intent)
    overridePendingTransition(transitionType?.toTransition() ?: defaultEnterTransition())
}

fun Activity.overridePendingTransition(transition: BasicActivityTransition) {
    overridePendingTransition(transition.enterAnimationRes, transition.exitAnimationRes)
}

fun defaultEnterTransition(): PushActivityTransition {
    return PushActivityTransition
}

@Suppress("unused")
fun defaultExitTransition(): PopActivityTransition {
    return PopActivityTransition
}

/**
 * Changes made to the content view hierarchy after this call and before the next frame are
 * animated; each call without an argument gets a new AutoTransition.
 */
fun Activity.beginDelayedTransition(transition: Transition = AutoTransition()) {
    TransitionManager.beginDelayedTransition(contentView, transition)
}

fun Activity.endTransitions() {
    TransitionManager.endTransitions(contentView)
}

val Activity.statusBarHeight: Int get() {
    // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
    // when it is not found, which selects the app's fallback dimension.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        dimen(R.dimen.status_bar_height)
    }
}

val Activity.contentView: ViewGroup
    get() = findViewById(android.R.id.content)
