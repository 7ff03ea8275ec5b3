/*
 * A clickable text span that runs a callback on click and is underlined only when asked to be.
 */
package app.quanonex.church.common.ui.android

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class BetterClickableSpan(private val onClickListener: () -> Unit, private val isUnderlineText: Boolean = false) : ClickableSpan() {

    /**
     * Expects a TextView with Spannable text. Moving the selection to 0 clears the click highlight
     * before the callback runs.
     */
    override fun onClick(view: View) {
        (view as TextView).let { textView ->
            Selection.setSelection(textView.text as Spannable, 0)
            onClickListener.invoke()
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = isUnderlineText
    }
}
