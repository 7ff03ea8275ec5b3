/*
 * Tracks one touch gesture on a TextView. At ACTION_DOWN it remembers the span under the finger
 * and posts a delayed runnable that marks a long press and fires the long click listeners.
 * ACTION_UP then clicks only if no long press fired and the finger is still on the same span.
 * Every URL handed to a listener goes through urlOf, which lengthens a link cut short by a
 * trailing ellipsis; that works only once setOriginalText and setEllipsis have been called.
 */
package app.quanonex.church.common.ui.android

import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * Reports clicks and long clicks on the links of a text (with their URL) and on the rest of it. A
 * link that the ellipsis of an ellipsized text cut short gets its full URL from the original text.
 */
class BetterLinkMovementMethod : LinkMovementMethod() {

    private var onLinkClickListener: ((TextView, String) -> Boolean)? = null
    private var onLinkLongClickListener: ((TextView, String) -> Boolean)? = null
    private var onTextClickListener: ((TextView) -> Unit)? = null
    private var onTextLongClickListener: ((TextView) -> Unit)? = null
    private var originalText: CharSequence? = null
    private var ellipsis: CharSequence = ""

    /**
     * Gesture state that lasts from ACTION_DOWN until ACTION_UP or ACTION_CANCEL: the pressed
     * span, whether the long press has fired, and the pending long press runnable.
     */
    private var pressedSpan: ClickableSpan? = null
    private var isLongPressed = false
    private var longPress: Runnable? = null

    /** The listener returns true when it handled the click; otherwise the link opens. */
    fun setOnLinkClickListener(listener: (TextView, String) -> Boolean) {
        onLinkClickListener = listener
    }

    fun setOnLinkLongClickListener(listener: (TextView, String) -> Boolean) {
        onLinkLongClickListener = listener
    }

    fun setOnTextClickListener(listener: (TextView) -> Unit) {
        onTextClickListener = listener
    }

    fun setOnTextLongClickListener(listener: (TextView) -> Unit) {
        onTextLongClickListener = listener
    }

    fun setOriginalText(text: CharSequence?) {
        originalText = text
    }

    fun setEllipsis(ellipsis: CharSequence) {
        this.ellipsis = ellipsis
    }

    private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        val layout = widget.layout ?: return null
        // The touch point is made relative to the text by removing the padding and adding the
        // scroll, then turned into a line and a character offset; the first clickable span
        // covering that offset wins.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
        return buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }

    private fun urlOf(span: URLSpan, text: Spanned): String {
        val end = text.getSpanEnd(span)
        val original = originalText
        // Applies only when the shown text ends with the ellipsis and the link ends just before
        // it. Example: a span URL abc ending at offset 10 of an 11-character text with a
        // one-character ellipsis, where the original text continues with def ghi from offset 10,
        // gives abcdef.
        return if (original != null && ellipsis.isNotEmpty() && text.endsWith(ellipsis) && end == text.length - ellipsis.length) {
            span.url + original.drop(end).takeWhile { !it.isWhitespace() }
        } else span.url
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // The span from ACTION_DOWN, read before any reset, so ACTION_UP and the final return both
        // refer to the span that was pressed.
        val span = pressedSpan
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = spanAt(widget, buffer, event)
                isLongPressed = false
                // Runs after the system long press timeout unless ACTION_UP or ACTION_CANCEL
                // removes it first; a long press on a clickable span that is not a URLSpan calls
                // no listener but still stops the click.
                longPress = Runnable {
                    isLongPressed = true
                    when (val pressed = pressedSpan) {
                        null -> onTextLongClickListener?.invoke(widget)
                        is URLSpan -> onLinkLongClickListener?.invoke(widget, urlOf(pressed, buffer))
                    }
                }.also { widget.postDelayed(it, ViewConfiguration.getLongPressTimeout().toLong()) }
                return pressedSpan != null
            }
            MotionEvent.ACTION_UP -> {
                widget.removeCallbacks(longPress)
                pressedSpan = null
                if (isLongPressed) return span != null
                when {
                    span == null -> onTextClickListener?.invoke(widget)
                    // Releasing over another span, or over none, clicks nothing.
                    span != spanAt(widget, buffer, event) -> Unit
                    span !is URLSpan -> span.onClick(widget)
                    // With no link listener, or one that returns false, a new URLSpan opens the
                    // full URL instead of the shortened one.
                    onLinkClickListener?.invoke(widget, urlOf(span, buffer)) != true -> URLSpan(urlOf(span, buffer)).onClick(widget)
                }
                return span != null
            }
            MotionEvent.ACTION_CANCEL -> {
                widget.removeCallbacks(longPress)
                pressedSpan = null
            }
        }
        return span != null
    }
}
