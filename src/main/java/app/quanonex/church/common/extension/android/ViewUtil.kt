/*
 * Extension helpers that let view code reach resources, layout params, screen position, threads
 * and input through the View itself. Resource lookups go through the view's own context or
 * resources, so they follow its theme and configuration. The layout-param setters change the
 * params in place and then reassign layoutParams, because that assignment is what makes the view
 * request a new layout.
 */
package app.quanonex.church.common.extension.android

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.quanonex.church.R
import com.google.android.material.appbar.AppBarLayout

// ******************************
// ViewUtil
// ******************************

/** The activity the view's context belongs to, or null when it belongs to none. */
val View.activity: Activity? get() = context.activity

/**
 * Built from the view's context, so inflated views take its theme.
 */
val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

fun View.dp(value: Float) = resources.dp(value)

fun View.dp(value: Int) = resources.dp(value)

fun View.color(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

fun View.colorStateList(@ColorRes colorRes: Int) = ContextCompat.getColorStateList(context, colorRes)

fun View.drawable(@DrawableRes drawableRes: Int) = ContextCompat.getDrawable(context, drawableRes)

/**
 * getDimensionPixelSize rounds to whole pixels and turns any nonzero size into at least one pixel.
 */
fun View.dimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

fun View.font(@FontRes fontRes: Int) = ResourcesCompat.getFont(context, fontRes)

/**
 * parameters are spread into the format arguments, so placeholders fill in order.
 */
fun View.getString(@StringRes stringRes: Int, vararg parameters: Any?): String = resources.getString(stringRes, *parameters)

fun View.getPluralString(@PluralsRes pluralRes: Int, quantity: Int): String = resources.getPluralString(pluralRes, quantity)

/** The platform's status bar height, or the app's own value where the platform has none. */
val View.statusBarHeight: Int
    get() = resources.getIdentifier("status_bar_height", "dimen", "android")
        .let { if (it > 0) resources.getDimensionPixelSize(it) else dimen(R.dimen.status_bar_height) }

// region Layout params

/**
 * The height the view asks of its parent (a size in pixels, MATCH_PARENT or WRAP_CONTENT).
 */
var View.layoutHeight: Int
    get() = layoutParams.height
    set(value) {
        // The view must already have layout params; the in-place change alone would show only at
        // the next layout pass, so the reassignment requests one now.
        layoutParams = layoutParams.apply { height = value }
    }

/**
 * Same rule as layoutHeight, for the width.
 */
var View.layoutWidth: Int
    get() = layoutParams.width
    set(value) {
        layoutParams = layoutParams.apply { width = value }
    }

/**
 * Margins read 0 and are not written when the view's layout params carry no margins.
 */
private fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // apply hands back the same params after block runs, so one reassignment covers all changes.
    layoutParams = params.apply(block)
}

var View.marginTop: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) = updateMargins { topMargin = value }

var View.marginBottom: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) = updateMargins { bottomMargin = value }

/**
 * Start and end are relative margins, which swap sides in right-to-left layouts.
 */
var View.marginStart: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    set(value) = updateMargins { marginStart = value }

var View.marginEnd: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    set(value) = updateMargins { marginEnd = value }

fun View.setMargin(margin: Int) = setMargin(margin, margin, margin, margin)

/**
 * All four margins change inside one updateMargins call, so only one layout request follows.
 */
fun View.setMargin(start: Int, top: Int, end: Int, bottom: Int) = updateMargins {
    marginStart = start
    topMargin = top
    marginEnd = end
    bottomMargin = bottom
}

fun View.setMarginHorizontal(margin: Int) = updateMargins {
    marginStart = margin
    marginEnd = margin
}

/**
 * Keeps the other three relative paddings, so start and end stay on their sides in right-to-left
 * layouts.
 */
fun View.setPaddingTop(value: Int) = setPaddingRelative(paddingStart, value, paddingEnd, paddingBottom)

fun View.setPaddingBottom(value: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, value)

/**
 * Only applies inside an AppBarLayout, whose children carry these flags.
 */
fun View.setScrollFlags(flags: Int) {
    val params = layoutParams as? AppBarLayout.LayoutParams ?: return
    params.scrollFlags = flags
    // Reassigned so the new flags are read at the AppBarLayout's next layout.
    layoutParams = params
}

// endregion

// region Position

/** Built from the view's own locationOnScreen (x, y). */
fun View.getRectOnScreen(): Rect {
    // Example: a 100 by 40 view whose top-left is at (20, 300) gives Rect(20, 300, 120, 340).
    val location = locationOnScreen
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

/** The middle of the view in its parent's coordinates. */
val View.center: PointF get() = PointF(x + width / 2f, y + height / 2f)

// endregion

/** Runs action on the main thread of the view's activity; dropped when there is none or it is finishing. */
fun View.onUiThread(action: () -> Unit) {
    activity?.takeIf { !it.isFinishing }?.runOnUiThread(action)
}

/**
 * Runs callback after every layout of the view.
 */
fun View.addOnLayoutChangeObserver(callback: () -> Unit) {
    // The nine listener arguments, the view and its old and new bounds, are ignored, so callback
    // cannot tell what changed.
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> callback() }
}

/**
 * Shrinks the view a little while it is pressed. Touches are not consumed, so clicks still
 * arrive.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setScaleEffectOnTouch() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            // Cancel also restores full size, so a touch taken over by a scrolling parent does not
            // leave the view shrunk; both animations last 100 ms.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}

fun View.requestFocusAndShowKeyboard() {
    // Focus comes first, since showSoftInput acts on the focused view; SHOW_IMPLICIT is a request
    // the system may decline.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
