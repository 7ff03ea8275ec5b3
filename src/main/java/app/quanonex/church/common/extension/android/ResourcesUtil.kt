package app.quanonex.church.common.extension.android

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue

import java.util.Locale

fun Resources.dp(value: Float) : Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics)

fun Resources.sp(value: Float) : Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, displayMetrics)

// Multiplies by the density factor (densityDpi / 160).
fun Resources.dpToPx(value: Float) : Int {
    // Float division keeps the fractional density; for example 480 dpi gives 3 and 420 dpi
    // gives 2.625.
    val density = (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    return (value * density).toInt()
}

fun Resources.dp(value: Int) : Int = dp(value.toFloat()).toInt()

fun Resources.sp(value: Int) : Int = sp(value.toFloat()).toInt()

/**
 * Same density as the Float version; the Int result is truncated, for example 10 * 2.625
 * gives 26.
 */
fun Resources.dpToPx(value: Int) : Int {
    val density = (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    return (value * density).toInt()
}

val Resources.currentLocale: Locale?
    get() {
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the first locale in the user's preference list.
            configuration.locales.get(0)
        } else {
            configuration.locale
        }
    }

val Resources.languageTag: String
    get() {
        // Falls back to "nl-NL" when no locale is available.
        return currentLocale?.toLanguageTag() ?: "nl-NL"
    }

fun Resources.getPluralString(resourceId: Int, quantity: Int): String {
    return this.getQuantityString(resourceId, quantity, quantity)
}
