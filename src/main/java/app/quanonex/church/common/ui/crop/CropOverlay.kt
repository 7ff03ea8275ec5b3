/*
 * Computes a centred square in onSizeChanged, then draws four dimming rectangles around it and a
 * white border on it; CropLayout reads frame both to fit the image and to crop it.
 */
package app.quanonex.church.common.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Dims everything of a [CropLayout] but a centred square, the [frame] that is cropped to.
 */
class CropOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val frame = RectF()

    /**
     * Alpha 153 of 255: black at 60 percent.
     */
    private val dimPaint = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // One dp wide.
        strokeWidth = resources.displayMetrics.density
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // The side is 90 percent of the shorter edge. Example: 1000 by 1600 gives a side of 900
        // and a frame with left 50, top 350, right 950 and bottom 1250.
        val side = minOf(width, height) * 0.9f
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        // The side strips cover only the frame's height, so no area is dimmed twice.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        canvas.drawRect(frame, borderPaint)
    }
}
