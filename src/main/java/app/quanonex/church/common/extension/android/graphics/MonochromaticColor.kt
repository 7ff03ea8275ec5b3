package app.quanonex.church.common.extension.android.graphics

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Three shades of one colour; toList keeps the order original, second, third.
 */
data class MonochromaticColor(
        val original: Int,
        val second: Int,
        val third: Int
) {
    fun toList(): List<Int> = listOf(original, second, third)
}

/**
 * The colour itself, then two lighter shades of it: a quarter and half of the way to white.
 */
fun generateMonochromaticColors(@ColorInt color: Int) = MonochromaticColor(
        original = color,
        second = ColorUtils.blendARGB(color, Color.WHITE, 0.25f),
        third = ColorUtils.blendARGB(color, Color.WHITE, 0.5f)
)
