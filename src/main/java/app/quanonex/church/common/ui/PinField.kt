/*
 * Draws the PIN as a row of pinSize dots instead of showing its text. A dot is painted in the
 * accent colour where a character exists at that index and in grey otherwise. A length filter caps
 * the text at pinSize characters, and the pinSize setter rebuilds that filter and redraws. The
 * caret is always moved to the end of the text.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp

class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BetterEditText(context, attrs, defStyleAttr) {

    private val fieldPaint = Paint()
    private val textPaint = Paint()
    private val radius = dp(10)

    /**
     * Makes the view draw itself and sets it up for display only: TYPE_NULL input, no focus, no
     * clicks and no cursor, so its text comes from code that sets it.
     */
    init {
        setWillNotDraw(false)
        inputType = InputType.TYPE_NULL
        maxLines = 1
        setSingleLine(true)
        isClickable = false
        isFocusable = false
        isCursorVisible = false

        fieldPaint.apply {
            color = this@PinField.color(R.color.grey_2)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        textPaint.apply {
            color = this@PinField.color(R.color.churchSpecificColor)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    var pinSize = 5
        set(value) {
            field = value
            setMaxLength()
            invalidate()
        }

    /**
     * This block runs after pinSize is initialised. The first init block sits above the
     * declaration, where pinSize would still read 0, so the filter is built here.
     */
    init {
        setMaxLength()
    }

    override fun onCheckIsTextEditor() = true

    override fun onDraw(canvas: Canvas) {
        val width = width
        val pinSize = pinSize
        // The integer division splits the width into pinSize + 1 parts so the dots sit on the
        // inner dividers. For width 600 and pinSize 5, seg is 100 and the centres fall at 100,
        // 200, 300, 400 and 500, each moved right by radius / 2.
        val seg = (width / (pinSize + 1)).toFloat()
        for (i in 0 until pinSize) {
            val xPos = seg + i * seg + radius / 2
            val yPos = (height / 2).toFloat()
            val charAt: Char? = text?.getOrNull(i)
            val paint = if (charAt == null) fieldPaint else textPaint
            canvas.drawCircle(xPos, yPos, radius.toFloat(), paint)
        }
    }

    /**
     * The measured height is one circle diameter plus dp(8) of padding, whatever height the parent
     * offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val circleSize = radius * 2
        val topBottomPadding = dp(8)
        val fullSize = circleSize + topBottomPadding
        setMeasuredDimension(widthMeasureSpec, fullSize)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Puts the caret back at the end after every selection change, so it can't stay inside the
        // PIN.
        setSelection(text!!.length)
    }

    private fun setMaxLength() {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pinSize))
    }
}
