package app.quanonex.church.common.ui.android

import android.text.style.ForegroundColorSpan

/**
 * Colours the text it spans, to make a match stand out (e.g. a search term).
 */
class HighlightSpan(color: Int) : ForegroundColorSpan(color)
