/*
 * Edits a TextView's input filters and rebuilds its text as a SpannableString with highlight,
 * bold, color, click, URL, margin or image spans. Several helpers copy the current text, whose
 * spans the SpannableString constructor keeps, so successive calls stack spans. Spans are added
 * through the shared setSpan extension, keyed by substring, and the result is set back. The click
 * and URL helpers also install LinkMovementMethod.
 */
package app.quanonex.church.common.extension.widget

import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan.ALIGN_CENTER
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.TextView
import android.widget.TextView.BufferType

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.ui.android.BetterClickableSpan
import app.quanonex.church.common.ui.android.BetterURLSpan
import app.quanonex.church.common.ui.android.HighlightSpan

var TextView.allCaps: Boolean
    get() = this.filters.any { it is InputFilter.AllCaps }
    set(value) {
        // Enabling appends a new AllCaps filter to the existing array; disabling keeps every
        // filter except AllCaps ones.
        filters =
            if (value) filters.plus(InputFilter.AllCaps())
            else filters.filter { it !is InputFilter.AllCaps }.toTypedArray()
    }

// Replaces any existing LengthFilter with a new one
var TextView.maxLength: Int
    get() =
        filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: Int.MAX_VALUE
    set(value) {
        // Other filters keep their order and the new LengthFilter goes last; with no LengthFilter
        // the getter reports Int.MAX_VALUE.
        filters =
            filters
                .filter { it !is InputFilter.LengthFilter }
                .toTypedArray()
                .plus(InputFilter.LengthFilter(value))
    }

fun TextView.highlight(
    text: String,
    textsToHighlight: Set<String>,
) {
    val spannableString = SpannableString(text)
    // An empty set skips resolving the color, but the plain text is still set.
    if (textsToHighlight.isNotEmpty()) {
        val color = color(R.color.churchSpecificColor)
        textsToHighlight.forEach {
            spannableString.setSpan(it, HighlightSpan(color))
        }
    }
    setText(spannableString, BufferType.SPANNABLE)
}

fun TextView.makeBold(vararg boldTexts: String) {
    val spannableString = SpannableString(this.text)
    boldTexts.forEach {
        spannableString.setSpan(it, StyleSpan(Typeface.BOLD))
    }
    setText(spannableString, BufferType.SPANNABLE)
}

fun TextView.makeClickable(vararg links: ClickableLink) {
    val spannableString = SpannableString(this.text)
    links.forEach {
        spannableString.setSpan(it.text, BetterClickableSpan(it.onClickListener, it.isUnderlineText))
    }
    setText(spannableString, BufferType.SPANNABLE)
    // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
    setMovementMethod(LinkMovementMethod.getInstance())
}

fun TextView.makeDisabled(
    disabledTexts: Array<String>,
    disabledTextColor: Int,
) {
    // Runs before the copy below, so BetterClickableSpan spans removed here are absent from the
    // rebuilt text.
    this.removeClickableSpans()
    val spannableString = SpannableString(this.text)
    disabledTexts.forEach {
        spannableString.setSpan(it, ForegroundColorSpan(disabledTextColor))
    }
    setText(spannableString, BufferType.SPANNABLE)
}

fun TextView.makeUrl(vararg links: UrlLink) {
    val spannableString = SpannableString(this.text)
    links.forEach {
        spannableString.setSpan(it.text, BetterURLSpan(it.url))
    }
    setText(spannableString, BufferType.SPANNABLE)
    setMovementMethod(LinkMovementMethod.getInstance())
}

private fun TextView.removeClickableSpans() {
    // valueOf returns text itself when it is already a SpannableString, so removals change the
    // displayed text; any other text is copied and only the copy changes.
    val spannableString = SpannableString.valueOf(text)
    spannableString
        .getSpans(0, text.length, BetterClickableSpan::class.java)
        .forEach { spannableString.removeSpan(it) }
}

fun TextView.setLeadingMargin(
    text: String,
    margin: Int,
) {
    val spannableString = SpannableString(text)
    // The margin indents only the first line, with 0 for later lines, and the span is keyed by the
    // full string.
    spannableString.setSpan(text, LeadingMarginSpan.Standard(margin, 0))
    setText(spannableString, BufferType.SPANNABLE)
}

fun TextView.setTextColor(
    texts: Array<String>,
    textColor: Int,
) {
    val spannableString = SpannableString(this.text)
    texts.forEach {
        spannableString.setSpan(it, ForegroundColorSpan(textColor))
    }
    setText(spannableString)
}

@Suppress("DEPRECATION")
fun TextView.setTextColorFromResource(
    @ColorRes colorId: Int,
) {
    // This calls TextView's member setTextColor(Int), since a member wins over an extension; the
    // extension above takes an array.
    setTextColor(color(colorId))
}

fun TextView.stripUnderlines() {
    try {
        // An existing SpannableString is edited in place; other text is copied and assigned back
        // below.
        val string =
            when (text) {
                is SpannableString -> text as SpannableString
                else -> SpannableString(text)
            }
        val spans = string.getSpans(0, string.length, URLSpan::class.java)
        spans.forEach { span ->
            val start = string.getSpanStart(span)
            val end = string.getSpanEnd(span)
            string.removeSpan(span)
            // Each URLSpan is replaced by a BetterURLSpan with the same URL over the same range.
            val strippedSpan = BetterURLSpan(url = span.url)
            string.setSpan(strippedSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Non-Spannable text was copied, so the copy must be set for the changes to show.
        if (text !is Spannable) {
            setText(string, BufferType.SPANNABLE)
        }
    } catch (_: IndexOutOfBoundsException) {
        // Leave the text unchanged if the span ranges are invalid
    }
}

fun TextView.withQuanoNexLogo(@StringRes textId: Int, gravity: Int = ALIGN_CENTER) {
    val text = resources.getString(textId)
    // textSize is in pixels, so the logo is a square as tall as the text size.
    val realSize = textSize.toInt()
    val drawable = drawable(R.drawable.ic_donkey_mobile_logo)?.apply {
        setTint(currentTextColor)
        setBounds(0, 0, realSize, realSize)
    }

    // With no drawable, the placeholder and the space before it are removed from the text instead.
    val formattedText = drawable?.let {
        val wrappedText = SpannableString(text)
        // ImageSpan draws the drawable in place of the characters it covers, here those matched by
        // the placeholder.
        wrappedText.setSpan(DONKEY_MOBILE_LOGO_PLACEHOLDER, ImageSpan(it, gravity))
        wrappedText
    } ?: text.replace(" $DONKEY_MOBILE_LOGO_PLACEHOLDER", "")

    setText(formattedText)
}

private const val DONKEY_MOBILE_LOGO_PLACEHOLDER = "%s"
