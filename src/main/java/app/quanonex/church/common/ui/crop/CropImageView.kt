/*
 * Keeps all placement of the image in its image matrix. fill sets the matrix so the image covers
 * the crop frame; pinches scale it around the gesture focus and drags translate it, each change
 * added onto the current matrix. crop inverts the matrix to find which bitmap pixels lie under the
 * frame.
 */
package app.quanonex.church.common.ui.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image of a [CropLayout]: moved with a drag and zoomed with a pinch.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun transform(change: Matrix.() -> Unit) {
        // Works on a copy and then assigns it, so setImageMatrix sees a changed matrix and
        // redraws.
        imageMatrix = Matrix(imageMatrix).apply(change)
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            transform { postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY) }
            return true
        }
    })

    private val panDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            transform { postTranslate(-distanceX, -distanceY) }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Pans only while no pinch is going on, so the fingers of a pinch do not also move the
        // image.
        if (!scaleDetector.isInProgress) panDetector.onTouchEvent(event)
        return true
    }

    /** Scales the image to cover [frame], centred on it. */
    fun fill(frame: RectF) {
        val drawable = drawable ?: return
        // The larger ratio makes the image cover the whole frame. Example: a 900 by 900 frame and
        // an 1800 by 1200 image give max(0.5, 0.75) = 0.75, so 1350 by 900, centred with 225 px
        // overhanging on each side.
        val scale = maxOf(frame.width() / drawable.intrinsicWidth, frame.height() / drawable.intrinsicHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(frame.centerX() - drawable.intrinsicWidth * scale / 2, frame.centerY() - drawable.intrinsicHeight * scale / 2)
        }
    }

    /** The part of the image under [frame], at the image's own resolution. */
    fun crop(frame: RectF): Bitmap {
        // A drawable that is not a BitmapDrawable, or no drawable at all, throws here;
        // CropLayout.crop reports that as a failure.
        val bitmap = (drawable as BitmapDrawable).bitmap
        val area = RectF(frame).also { Matrix().apply { imageMatrix.invert(this) }.mapRect(it) }
        if (!area.intersect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())) throw IllegalStateException("The image is outside the frame")
        // Sizes are truncated and kept at least 1 px, because createBitmap refuses a zero width or
        // height.
        return Bitmap.createBitmap(bitmap, area.left.toInt(), area.top.toInt(), maxOf(area.width().toInt(), 1), maxOf(area.height().toInt(), 1))
    }
}
