/*
 * Fills a rectangle with a solid color, allocating a fresh fill Paint on each call so that calls
 * share no paint state.
 */
package app.quanonex.church.common.extension.android

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt

fun Canvas.fillRect(rect: Rect, @ColorInt color: Int) {
    val fillPaint = Paint()
    fillPaint.style = Paint.Style.FILL
    fillPaint.setColor(color)
    drawRect(rect, fillPaint)
}
