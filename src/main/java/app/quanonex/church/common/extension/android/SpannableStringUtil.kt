/*
 * Attaches spans by matching text, by explicit indexes, or by an inclusive IntRange, using
 * exclusive-exclusive bounds. Out-of-range positions are silently skipped, and other exceptions
 * still propagate.
 */
package app.quanonex.church.common.extension.android

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.UpdateAppearance

// ******************************
// SpannableStringUtil
// ******************************

fun SpannableString.setSpan(text: String, span: UpdateAppearance, ignoreCase: Boolean = false): SpannableString {
    try {
        // Only the first match is spanned. With no match, indexOf gives -1, setSpan throws
        // IndexOutOfBoundsException, and the string comes back unchanged.
        indexOf(text, 0, ignoreCase).also {
            setSpan(span, it, it + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } catch (e: Exception) {
        if (e !is IndexOutOfBoundsException) throw e
    }
    return this
}

fun SpannableString.setSpan(start: Int, end: Int, span: UpdateAppearance) {
    try {
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        if (e !is IndexOutOfBoundsException) throw e
    }
}

fun SpannableString.setSpan(text: String, span: LeadingMarginSpan) {
    // The span always starts at 0 and runs for text's length, wherever text occurs.
    setSpan(span, 0, text.length, 0)
}

fun SpannableString.setSpan(range: IntRange, span: UpdateAppearance) {
    try {
        // Ranges are inclusive, so 2..4 becomes start 2 and end 5.
        setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        if (e !is IndexOutOfBoundsException) throw e
    }
}
