/*
 * A URL span with no underline by default; showUnderline turns it back on.
 */
package app.quanonex.church.common.ui.android

import android.text.TextPaint
import android.text.style.URLSpan

class BetterURLSpan(url: String) : URLSpan(url) {
    var showUnderline = false

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = showUnderline
    }
}
