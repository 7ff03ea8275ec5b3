// Stands in for com.ortiz.touchview.TouchImageView (MikeOrtiz/TouchImageView, served only by JitPack):
// an ImageView that zooms with a pinch (1x to 3x, around its centre) and pans with a drag while zoomed.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private var panX = 0f
    private var panY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 3f)
            panBy(0f, 0f)
            return true
        }
    })

    /**
     * Only drags are handled here; the library also zooms on a double tap and keeps moving after a
     * fling.
     */
    private val panDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            panBy(-distanceX, -distanceY)
            return true
        }
    })

    private fun panBy(dx: Float, dy: Float) {
        val maxX = (zoom - 1) * width / 2
        val maxY = (zoom - 1) * height / 2
        panX = (panX + dx).coerceIn(-maxX, maxX)
        panY = (panY + dy).coerceIn(-maxY, maxY)
        invalidate()
    }

    /** Whether the zoomed image can still move to show more of its right (direction > 0) or left side. */
    override fun canScrollHorizontally(direction: Int): Boolean {
        val maxX = (zoom - 1) * width / 2
        return if (direction > 0) panX > -maxX else panX < maxX
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) panDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(panX, panY)
        // This scales around the view's centre, whereas the library zooms around the focal point
        // of the pinch.
        canvas.scale(zoom, zoom, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
