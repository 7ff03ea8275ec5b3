/*
 * Holds the data for one giving-information row: a plain or spannable title, an optional
 * description and a substring of it to highlight.
 */
package app.quanonex.church.main.giving

import android.text.SpannableString
import android.widget.TextView

data class GivingInfoItem(
    val title: String? = null,
    val getSpannableTitle: ((TextView) -> SpannableString)? = null,
    val description: String? = null,
    val partOfDescriptionToHighlight: String? = null
)
